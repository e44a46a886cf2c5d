/*
 * Uric acid data screen built on the shared data-management activity: it sets the trend title and
 * registers a journal fragment and a curve fragment under their view ids, showing the journal
 * first.
 */
package com.tornedex.check.activity.ua;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.ua.UaCurveFragment;
import com.tornedex.check.fragment.ua.UaJournalFragment;

/**
 * @Description:UA数据管理
 */

public class UaDataManageActivity extends InstrumentDataManageActivity {
    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.ua_data_trend);
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new UaJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new UaCurveFragment());
        // Only the journal is added to the frame; the curve fragment is registered in the array
        // but not added here.
        getSupportFragmentManager().beginTransaction().add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();

    }
}
