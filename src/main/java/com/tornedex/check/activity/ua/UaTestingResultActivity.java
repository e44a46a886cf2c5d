/*
 * Screen for a uric acid measurement result. It has the same title as the measurement screen,
 * hides the lab row and makes the data icon invisible. It puts the result-entry fragment also used
 * for manual input into the testing frame, with this activity's intent extras as its arguments.
 */
package com.tornedex.check.activity.ua;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.ua.UaAddResultFragment;

/**
 * @Description:尿酸测量结果
 */

public class UaTestingResultActivity extends InstrumentTestingActivity {

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.ua_testing);
        LabLinearLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the header does not
        // shift.
        dataImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        mFragmentSparseArray = new SparseArray<>();
        UaAddResultFragment mFragment = new UaAddResultFragment();
        mFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray.append(R.id.add, mFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }
}
