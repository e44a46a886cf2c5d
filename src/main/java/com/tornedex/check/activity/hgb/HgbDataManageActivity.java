/*
 * Haemoglobin trend screen: after the inherited setup it sets the title, stores a journal fragment
 * and a curve fragment by view id, and attaches the journal one to the data management frame.
 */
package com.tornedex.check.activity.hgb;

import android.util.SparseArray;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentDataManageActivity;
import com.tornedex.check.fragment.hgb.HgbCurveFragment;
import com.tornedex.check.fragment.hgb.HgbJournalFragment;

/**
 * 血红蛋白数据趋势及其统计
 */
public class HgbDataManageActivity extends InstrumentDataManageActivity {

    @Override
    public void initData() {
        super.initData();
        titelTextView.setText(R.string.hgb_data_trend);//设置头部
        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.journal, new HgbJournalFragment());
        mFragmentSparseArray.append(R.id.curve, new HgbCurveFragment());

        // Only the journal fragment is attached; the curve fragment is just kept in the array.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.dataManagementFrame, mFragmentSparseArray.get(R.id.journal))
                .commit();
    }

}
