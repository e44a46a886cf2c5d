/*
 * Shows a BpAddResultFragment, built from the launching Intent's extras, in the testing frame
 * under the BP testing title, with the lab row hidden.
 */
package com.tornedex.check.activity.bp;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.bp.BpAddResultFragment;

public class BpTestingResultActivity extends InstrumentTestingActivity {

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.bp_testing);
        LabLinearLayout.setVisibility(View.GONE);
        // INVISIBLE hides the image but keeps its layout space, unlike the GONE used for the lab
        // row.
        dataImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        mFragmentSparseArray = new SparseArray<>();
        BpAddResultFragment mBpAddResultFragment = new BpAddResultFragment();
        mBpAddResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray.append(R.id.add, mBpAddResultFragment);
        // The fragment is stored and fetched under R.id.add, and replace removes any fragment
        // already in testingFrame.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }




}
