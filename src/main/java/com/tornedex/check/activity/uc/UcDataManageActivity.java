/*
 * UC data screen built on the shared data-management activity: it sets the UC trend title and
 * registers journal and curve fragments under their view ids, showing the journal first.
 */
package com.tornedex.check.activity.uc;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.uc.UcCurveFragment;
import com.tornedex.check.fragment.uc.UcJournalFragment;

/**
 * @Description:UC数据管理
 */

public class UcDataManageActivity extends InstrumentDataManageActivity {
    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.uc_data_trend);
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new UcJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new UcCurveFragment());
        // Only the journal is added to the frame; the curve fragment stays in the array and is not
        // added here.
        getSupportFragmentManager().beginTransaction().add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();

    }
}
