/*
 * Result screen for glucose, uric acid and total cholesterol tests. It reuses the inherited
 * testing layout, hides the data icon and removes the lab row. It then fills the testing frame
 * with an add-result fragment built from the launch extras.
 */
package com.tornedex.check.activity.gut;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.gut.GluUaTcAddResultFragment;

/**
 * 血糖/尿酸/总胆固醇测量-检测结果界面
 */
public class GluUaTcTestingResultActivity extends InstrumentTestingActivity {


    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.gut_testing);
        // INVISIBLE keeps the icon's space in the layout, unlike GONE on the lab row below, which
        // frees it.
        dataImageView.setVisibility(View.INVISIBLE);
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        //管理fragment的初始化
        mFragmentSparseArray = new SparseArray<>();

        GluUaTcAddResultFragment gluUaTcAddResultFragment = new GluUaTcAddResultFragment();
        gluUaTcAddResultFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray.append(R.id.add, gluUaTcAddResultFragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add))
                .commit();
    }

    @Override
    public void click(int id) {
        super.click(id);
        // This runs after the base handling, only for R.id.data.
        if (id == R.id.data) {
            startActivity(new Intent(mContext, GluUaTcDataManageActivity.class));
        }
    }

}
