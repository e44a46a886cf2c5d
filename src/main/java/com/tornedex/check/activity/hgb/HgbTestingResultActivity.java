/*
 * Haemoglobin result screen: on the inherited testing layout it sets the haemoglobin testing
 * title, removes the lab row and hides the data icon. It then fills the testing frame with an
 * add-result fragment built from the launch extras.
 */
package com.tornedex.check.activity.hgb;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.hgb.HgbAddResultFragment;

/**
 * 血红蛋白测量-检测结果界面
 */
public class HgbTestingResultActivity extends InstrumentTestingActivity {


    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.hgb_testing);//设置头部
        LabLinearLayout.setVisibility(View.GONE);
        // INVISIBLE keeps the icon's space, while GONE on the lab row frees its space.
        dataImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();

        HgbAddResultFragment hgbAddResultFragment = new HgbAddResultFragment();
        hgbAddResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray.append(R.id.add, hgbAddResultFragment);
        // replace leaves the add-result fragment as the only content of the testing frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add))
                .commit();
    }

}
