/*
 * Shows a temperature measurement result on the shared testing layout through an add-result
 * fragment built from this activity's intent extras.
 */
package com.tornedex.check.activity.temp;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.temp.TempAddResultFragment;

public class TempTestingResultActivity extends InstrumentTestingActivity {
    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("体温测量");
        // INVISIBLE hides the data icon but keeps its space in the layout, unlike the GONE used
        // for the lab layout.
        dataImageView.setVisibility(View.INVISIBLE);
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        mFragmentSparseArray = new SparseArray<Fragment>();
        TempAddResultFragment fm = new TempAddResultFragment();
        fm.setArguments(getIntent().getExtras());
        // Registered under R.id.add, the same key TempAddManualActivity uses for this fragment
        // type.
        mFragmentSparseArray.append(R.id.add, fm);
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }
}
