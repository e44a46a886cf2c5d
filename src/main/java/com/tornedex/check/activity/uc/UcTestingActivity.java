/*
 * Shows the UC testing screen on the shared instrument testing layout. After the base setup,
 * initView sets the title and hides the lab row. initData places a UcTestingFragment, given this
 * activity's extras as arguments, into testingFrame, and the data button opens
 * UcDataManageActivity after the base click handling.
 */
package com.tornedex.check.activity.uc;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.uc.UcTestingFragment;

public class UcTestingActivity extends InstrumentTestingActivity {

    @Override
    public void initView() {
        super.initView();

        titelTextView.setText(R.string.uc_testing);
        LabLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();

        UcTestingFragment fragment = new UcTestingFragment();
        fragment.setArguments(getIntent().getExtras());
        // The fragment is registered under R.id.testing before the transaction, which reads it
        // back by that key.
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.testing, fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame,mFragmentSparseArray.get(R.id.testing)).commit();
    }

    @Override
    public void click(int id) {
        super.click(id);

        switch (id) {
            case R.id.data:
                UcTestingActivity.this.startActivity(new Intent(mContext, UcDataManageActivity.class));
                break;
            default:
                break;
        }
    }
}
