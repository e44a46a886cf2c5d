/*
 * Shows a glucose result screen by putting a GluAddResultFragment, the same fragment the manual
 * entry screen uses, into testingFrame, with the glucose testing title and the intent's extras
 * passed on as arguments.
 */
package com.tornedex.check.activity.glu;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.glu.GluAddResultFragment;

public class GluTestingResultActivity extends InstrumentTestingActivity {


    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.glu_testing);
        // INVISIBLE hides dataImageView but keeps its space in the layout, while GONE on
        // LabLinearLayout removes it from the layout.
        dataImageView.setVisibility(View.INVISIBLE);
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        mFragmentSparseArray = new SparseArray<>();
        GluAddResultFragment detectResultFragment = new GluAddResultFragment();
        detectResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray.append(R.id.add, detectResultFragment);
        // replace drops any fragment already in testingFrame before this one is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }


}
