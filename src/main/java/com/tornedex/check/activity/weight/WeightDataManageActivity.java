/*
 * Sets up the body-fat data screen with two fragments, a journal list and a curve chart, keyed in
 * the inherited sparse array by their menu ids, and shows the journal first.
 */
package com.tornedex.check.activity.weight;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.weight.WeightCurveFragment;
import com.tornedex.check.fragment.weight.WeightJournalFragment;

public class WeightDataManageActivity extends InstrumentDataManageActivity {

    @Override
    public void initData() {
        super.initData();
        titelTextView.setText("体脂数据");
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new WeightJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new WeightCurveFragment());
        // Only the journal is attached now; the curve fragment stays unattached in the array until
        // looked up by R.id.curve.
        getSupportFragmentManager().beginTransaction().
                add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();
    }
}
