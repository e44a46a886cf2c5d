/*
 * Hosts a BpAddResultFragment in the shared instrument testing screen. initView sets the blood
 * pressure input title and hides the lab row, and initData hands the launching Intent's extras to
 * the fragment and shows it in testingFrame.
 */
package com.tornedex.check.activity.bp;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.fragment.bp.BpAddResultFragment;

public class BpAddManualActivity extends InstrumentTestingActivity {

    public BpData bpData = new BpData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("血压输入");
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        BpAddResultFragment mBpAddResultFragment = new BpAddResultFragment();
        mBpAddResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add, mBpAddResultFragment);
        // replace drops any fragment already in testingFrame, and the lookup uses the same
        // R.id.add key the fragment was stored under.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }


}
