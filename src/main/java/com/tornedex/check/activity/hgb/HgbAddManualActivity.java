/*
 * Manual haemoglobin entry: it reuses the inherited testing screen with a fixed title and no lab
 * row, and places only an add-result fragment, given the launch extras, in the testing frame.
 */
package com.tornedex.check.activity.hgb;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.HgbData;
import com.tornedex.check.fragment.hgb.HgbAddResultFragment;

/**
 * 血红蛋白测量-手动录入血红蛋白
 */
public class HgbAddManualActivity extends InstrumentTestingActivity {
    /**
     * Public and created empty with the activity; this class never reads or writes it.
     */
    public HgbData hgbData = new HgbData();

    @Override
    public void initView() {
        super.initView();
        // The title is a literal string here, while the other screens use string resources.
        titelTextView.setText("血红蛋白输入");//设置头部
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        HgbAddResultFragment hgbAddResultFragment = new HgbAddResultFragment();
        hgbAddResultFragment.setArguments(getIntent().getExtras());
        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add, hgbAddResultFragment);
        // replace leaves the add-result fragment as the only content of the testing frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add))
                .commit();
    }
}
