/*
 * Opens the manual temperature entry screen on the shared testing layout, with a single add-result
 * fragment that receives this activity's intent extras as its arguments.
 */
package com.tornedex.check.activity.temp;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.temp.TempAddResultFragment;

public class TempAddManualActivity extends InstrumentTestingActivity {
    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("温度输入");
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        TempAddResultFragment fm = new TempAddResultFragment();
        fm.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<Fragment>();
        mFragmentSparseArray.append(R.id.add, fm);
        // replace removes any fragment already in testingFrame before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }
}
