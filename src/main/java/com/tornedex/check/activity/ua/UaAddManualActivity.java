/*
 * Screen for typing in a uric acid result by hand. It reuses the instrument testing screen, sets
 * its own title and hides the lab row. It then fills the testing frame with a result-entry
 * fragment that gets this activity's intent extras as its arguments.
 */
package com.tornedex.check.activity.ua;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.ua.UaAddResultFragment;

/**
 * @Description:尿酸手动输入
 */

public class UaAddManualActivity extends InstrumentTestingActivity {

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("尿酸输入");
        LabLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();
        UaAddResultFragment mFragment = new UaAddResultFragment();
        mFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add, mFragment);
        // The replace call removes any fragment already in the testing frame before adding the
        // entry fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }
}
