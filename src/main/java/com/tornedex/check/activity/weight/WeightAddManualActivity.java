/*
 * Provides the manual weight-entry screen on top of the shared instrument testing layout. It hides
 * the lab row and titles the screen. It then places one WeightAddResultFragment in the testing
 * frame and passes it the extras this activity was started with.
 */
package com.tornedex.check.activity.weight;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.weight.WeightAddResultFragment;

public class WeightAddManualActivity extends InstrumentTestingActivity {


    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("体重输入");
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        WeightAddResultFragment addFragment = new WeightAddResultFragment();
        // The fragment gets the same Bundle the caller put in the intent; if no extras were sent,
        // its arguments are null.
        addFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add,addFragment);
        // replace swaps out whatever fragment already occupies testingFrame, and no lookup for a
        // fragment kept from an earlier instance is done first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.testingFrame,mFragmentSparseArray.get(R.id.add)).commit();
    }
}
