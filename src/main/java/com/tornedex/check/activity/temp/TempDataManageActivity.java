/*
 * Fills the data-management base with a temperature journal fragment and a curve fragment, and
 * sets its title.
 */
package com.tornedex.check.activity.temp;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.temp.TempCurveFragment;
import com.tornedex.check.fragment.temp.TempJournalFragment;

public class TempDataManageActivity extends InstrumentDataManageActivity {
    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.temp_data_trend);
        mFragmentSparseArray = new SparseArray<Fragment>();
        mFragmentSparseArray.append(R.id.journal, new TempJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new TempCurveFragment());
        // Only the journal is attached now, matching the journal tab the base marks as activated.
        // The base's click adds the curve fragment the first time that tab is selected.
        getSupportFragmentManager().beginTransaction().add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal)).commit();
    }
}
