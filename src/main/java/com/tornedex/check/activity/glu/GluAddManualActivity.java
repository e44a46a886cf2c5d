/*
 * Shows the manual blood-glucose entry screen by putting a GluAddResultFragment into the base
 * class's testingFrame container, after setting the title and hiding LabLinearLayout.
 */
package com.tornedex.check.activity.glu;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.fragment.glu.GluAddResultFragment;

public class GluAddManualActivity extends InstrumentTestingActivity {

    public GluData gluData = new GluData();

    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("血糖输入");
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        GluAddResultFragment detectResultFragment = new GluAddResultFragment();
        // The fragment gets the launching intent's extras unchanged as its arguments, so whatever
        // the caller put in the intent reaches it.
        detectResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add, detectResultFragment);
        // replace drops any fragment already in testingFrame before this one is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }

}
