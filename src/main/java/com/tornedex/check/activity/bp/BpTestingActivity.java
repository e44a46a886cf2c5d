/*
 * Hosts a BpTestingFragment in the shared instrument testing screen, with the BP testing title and
 * the lab row hidden. initData passes the launching Intent's extras to the fragment and shows it
 * in testingFrame.
 */
package com.tornedex.check.activity.bp;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.fragment.bp.BpTestingFragment;

public class BpTestingActivity extends InstrumentTestingActivity {

    public BpData bpData = new BpData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.bp_testing);
        LabLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();
        BpTestingFragment mBpTestingFragment = new BpTestingFragment();
        mBpTestingFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.testing, mBpTestingFragment);
        // The fragment is fetched back by the R.id.testing key it was stored under, and replace
        // removes anything already in testingFrame.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing)).commit();
    }


}
