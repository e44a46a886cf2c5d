/*
 * Hosts the manual blood-lipid entry screen: after the base testing activity builds its views, it
 * retitles the screen and hides the lab row. It then shows a single BfAddResultFragment in the
 * testing frame.
 */
package com.tornedex.check.activity.bf;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.BfData;
import com.tornedex.check.fragment.bf.BfAddResultFragment;

public class BfAddManualActivity extends InstrumentTestingActivity {
    public BfData bfData =new BfData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("血脂输入");
        LabLinearLayout.setVisibility(View.GONE);
        LabLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();
        BfAddResultFragment bfTestingFragment =new BfAddResultFragment();
        // The fragment gets the launching intent's extras unchanged, so any values the caller put
        // in the intent reach it.
        bfTestingFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray =new SparseArray<>();
        mFragmentSparseArray.append(R.id.add,bfTestingFragment);
        // The fragment is looked up by the R.id.add key it was just stored under; replace swaps
        // out whatever already sits in testingFrame.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }
}
