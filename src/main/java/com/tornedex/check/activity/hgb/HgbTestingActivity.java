/*
 * Haemoglobin measurement screen: it reuses the inherited testing layout with its own title and no
 * lab row, and shows a testing fragment that receives the launch extras in the testing frame.
 */
package com.tornedex.check.activity.hgb;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.HgbData;
import com.tornedex.check.fragment.hgb.HgbTestingFragment;

/**
 * 血红蛋白测量-测量界面
 */
public class HgbTestingActivity extends InstrumentTestingActivity {

    /**
     * Public and created empty with the activity; this class never reads or writes it.
     */
    public HgbData hgbData = new HgbData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.hgb_testing);//设置头部
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        HgbTestingFragment hgbTestingFragment = new HgbTestingFragment();
        //指定Fragment接受activity传来的值
        hgbTestingFragment.setArguments(getIntent().getExtras());
        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();
        // Only the testing entry is stored, while the glucose screen also stores an add-result
        // fragment.
        mFragmentSparseArray.append(R.id.testing, hgbTestingFragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing))
                .commit();
    }

}
