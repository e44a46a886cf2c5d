/*
 * Provides the weight measurement result screen. It hides the lab row and hosts one
 * WeightAddResultFragment in the testing frame. When the activity is recreated, it reuses the
 * fragment the fragment manager has already re-attached instead of adding a second one.
 */
package com.tornedex.check.activity.weight;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.weight.WeightAddResultFragment;

public class WeightTestingResultActivity extends InstrumentTestingActivity {
    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("体重测量");
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // After recreation, the fragment manager puts the earlier fragment back into testingFrame;
        // finding it here keeps its state and avoids stacking a duplicate.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.testingFrame);
        boolean isRestored = restored instanceof WeightAddResultFragment;
        WeightAddResultFragment addFragment = isRestored ? (WeightAddResultFragment) restored : new WeightAddResultFragment();
        if (!isRestored) {
            // Arguments are set only on a new fragment; a restored one keeps the arguments it was
            // saved with.
            addFragment.setArguments(getIntent().getExtras());
        }
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add,addFragment);
        if (!isRestored) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.testingFrame,mFragmentSparseArray.get(R.id.add)).commit();
        }
    }
}
