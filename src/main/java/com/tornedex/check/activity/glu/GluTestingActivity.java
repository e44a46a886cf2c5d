/*
 * Shows the glucose testing screen by putting a GluTestingFragment into the base class's
 * testingFrame container, with the title set to the glucose testing string and LabLinearLayout
 * hidden.
 */
package com.tornedex.check.activity.glu;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.fragment.glu.GluTestingFragment;

public class GluTestingActivity extends InstrumentTestingActivity {

    /**
     * A fresh, empty GluData is created with each activity instance.
     */
    public GluData gluData = new GluData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.glu_testing);
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        GluTestingFragment detectResultFragment = new GluTestingFragment();
        // The fragment gets the launching intent's extras as its arguments, so any data the caller
        // sent reaches it.
        detectResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        // Registered under R.id.testing, the key used to fetch it for the transaction below.
        mFragmentSparseArray.append(R.id.testing, detectResultFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing)).commit();
    }



}
