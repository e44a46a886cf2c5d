/*
 * Uric acid measurement screen built on the instrument testing activity. It sets the measurement
 * title, hides the lab row and puts a testing fragment into the testing frame, handing it this
 * activity's intent extras as its arguments.
 */
package com.tornedex.check.activity.ua;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.ua.UaTestingFragment;

/**
 * @Description:尿酸测量
 */

public class UaTestingActivity extends InstrumentTestingActivity {

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.ua_testing);
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        UaTestingFragment mFragment = new UaTestingFragment();
        mFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.testing, mFragment);
        // The replace call removes any fragment already in the testing frame before the testing
        // fragment is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing)).commit();
    }
}
