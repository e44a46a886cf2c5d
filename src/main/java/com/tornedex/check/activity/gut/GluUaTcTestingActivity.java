/*
 * Measurement screen for glucose, uric acid and total cholesterol. It builds a testing fragment
 * and an add-result fragment and hands both the same launch extras. Both are stored under view ids
 * in the inherited fragment array, and the testing one is shown first. Clicks go to the inherited
 * handler first, and the data button also opens the data management screen.
 */
package com.tornedex.check.activity.gut;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.fragment.gut.GluUaTcAddResultFragment;
import com.tornedex.check.fragment.gut.GluUaTcTestingFragment;

/**
 * 血糖/尿酸/总胆固醇测量-测量界面
 */
public class GluUaTcTestingActivity extends InstrumentTestingActivity {

    /**
     * Public and created with the activity, so it exists before any fragment runs; this class
     * itself never reads or writes it.
     */
    public GluData gluData = new GluData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.glu_ua_tc_testing);
    }

    @Override
    public void initData() {
        super.initData();
        GluUaTcTestingFragment gluUaTcTestingFragment = new GluUaTcTestingFragment();
        GluUaTcAddResultFragment gluUaTcAddResultFragment = new GluUaTcAddResultFragment();
        // getExtras returns null when the activity was started without extras, and both fragments
        // then get null arguments.
        Bundle bundle = getIntent().getExtras();
        gluUaTcTestingFragment.setArguments(bundle);
        gluUaTcAddResultFragment.setArguments(bundle);
        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.testing, gluUaTcTestingFragment);
        mFragmentSparseArray.append(R.id.add, gluUaTcAddResultFragment);
        // replace removes whatever the testing frame held; the add-result fragment is only stored
        // in the array here.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing))
                .commit();
    }

    @Override
    public void click(int id) {
        super.click(id);
        // Checked after super.click, so the base handling for the same id always runs first.
        if (R.id.data == id) {
            startActivity(new Intent(mContext, GluUaTcDataManageActivity.class));
        }
    }

}
