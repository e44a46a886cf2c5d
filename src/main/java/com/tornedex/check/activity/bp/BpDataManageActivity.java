/*
 * Sets the trend title and registers a journal fragment and a curve fragment under R.id.journal
 * and R.id.curve in mFragmentSparseArray.
 */
package com.tornedex.check.activity.bp;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.bp.BpCurveFragment;
import com.tornedex.check.fragment.bp.BpJournalFragment;

public class BpDataManageActivity extends InstrumentDataManageActivity {

    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.bp_data_trend);
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new BpJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new BpCurveFragment());
        // Only the journal fragment is added to dataManagementFrame here; the curve fragment is
        // just kept in the array.
        getSupportFragmentManager().beginTransaction().add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();
    }


}
