/*
 * Data screen for glucose, uric acid and total cholesterol readings: after the inherited setup it
 * sets the title, registers a journal fragment and a curve fragment under view ids, and attaches
 * the journal one first.
 */
package com.tornedex.check.activity.gut;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.gut.GluUaTcCurveFragment;
import com.tornedex.check.fragment.gut.GluUaTcJournalFragment;

/**
 * 血糖/尿酸/总胆固醇数据管理
 */
public class GluUaTcDataManageActivity extends InstrumentDataManageActivity {

    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.gut_data_trend);//设置头部
        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new GluUaTcJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new GluUaTcCurveFragment());
        // add is used and only the journal fragment is attached here; the curve fragment is only
        // stored in the array at this point.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal))
                .commit();
    }

}
