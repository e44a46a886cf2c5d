/*
 * Sets up the blood-lipid data screen with a journal fragment and a curve fragment, keyed in
 * mFragmentSparseArray by R.id.journal and R.id.curve. Only the journal is put on screen at start.
 */
package com.tornedex.check.activity.bf;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.bf.BfCurveFragment;
import com.tornedex.check.fragment.bf.BfJournalFragment;

/**
 * 血脂管理
 */
public class BfDataManageActivity extends InstrumentDataManageActivity {

    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.bf_data_trend);
        mFragmentSparseArray =new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal,new BfJournalFragment());
        mFragmentSparseArray.append(R.id.curve,new BfCurveFragment());
        // add, not replace, is used here, and only the journal fragment is attached; the curve
        // fragment is created but not placed.
        getSupportFragmentManager().beginTransaction().add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();
    }
}
