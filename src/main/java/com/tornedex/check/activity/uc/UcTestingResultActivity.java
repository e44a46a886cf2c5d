/*
 * Hosts the screen for adding a UC test result on the shared instrument testing layout. After the
 * base setup, it sets the title and hides the data icon and lab row. It then places a
 * UcAddResultFragment, given this activity's extras as arguments, into testingFrame.
 */
package com.tornedex.check.activity.uc;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.uc.UcAddResultFragment;

public class UcTestingResultActivity extends InstrumentTestingActivity {

    @Override
    public void initView() {
        super.initView();

        titelTextView.setText(R.string.uc_testing);
        // INVISIBLE hides the icon but keeps its space in the layout, whereas GONE, used for the
        // lab row, removes the row's space too.
        dataImageView.setVisibility(View.INVISIBLE);
        LabLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();

        mFragmentSparseArray = new SparseArray<>();
        UcAddResultFragment fragment = new UcAddResultFragment();
        fragment.setArguments(getIntent().getExtras());
        // Registered under R.id.add, the key the transaction below reads back.
        mFragmentSparseArray.append(R.id.add, fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame,mFragmentSparseArray.get(R.id.add)).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class; nothing here acts on it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void click(int id) {
        super.click(id);
        // A click on the data icon opens UcDataManageActivity once the base class
        // has handled it.
        if (id == dataImageView.getId()) {
            UcTestingResultActivity.this.startActivity(new Intent(mContext, UcDataManageActivity.class));
        }
    }
}
