/*
 * Opens the temperature measuring screen on the shared testing layout with a single testing
 * fragment, which receives this activity's intent extras as its arguments.
 */
package com.tornedex.check.activity.temp;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.fragment.temp.TempTestingFragment;

public class TempTestingActivity extends InstrumentTestingActivity {
    public GluData gluData = new GluData();
    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("体温测量");
        // The base's lab layout is hidden on this screen.
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        TempTestingFragment fm = new TempTestingFragment();
        fm.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<Fragment>();
        mFragmentSparseArray.append(R.id.testing, fm);
        // replace puts the fragment into testingFrame and removes any fragment already held there.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.testing)).commit();
    }
}
