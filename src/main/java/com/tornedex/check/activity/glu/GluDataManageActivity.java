/*
 * Opens the glucose data screen by registering a journal fragment and a curve fragment in
 * mFragmentSparseArray, keyed by R.id.journal and R.id.curve.
 */
package com.tornedex.check.activity.glu;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.glu.GluCurveFragment;
import com.tornedex.check.fragment.glu.GluJournalFragment;

public class GluDataManageActivity extends InstrumentDataManageActivity {

    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.glu_data_trend);
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new GluJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new GluCurveFragment());
        // Only the journal fragment is attached at start, and with add rather than replace; the
        // curve fragment is registered but not attached here.
        getSupportFragmentManager().beginTransaction().add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();
    }

}
