/*
 * Hosts the blood-lipid measuring screen: it relabels the base testing activity and hides its lab
 * row. It then puts one BfTestingFragment, given this activity's intent extras, into the testing
 * frame.
 */
package com.tornedex.check.activity.bf;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.BfData;
import com.tornedex.check.fragment.bf.BfTestingFragment;

public class BfTestingActivity extends InstrumentTestingActivity {
    public BfData bfData =new BfData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.bf_testing);
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        BfTestingFragment bfTestingFragment =new BfTestingFragment();
        // The launching intent's extras are passed on as the fragment's arguments.
        bfTestingFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray =new SparseArray<>();
        mFragmentSparseArray.append(R.id.testing,bfTestingFragment);
        // The fragment is stored under R.id.testing and read back by that key for the replace.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing)).commit();
    }

}
