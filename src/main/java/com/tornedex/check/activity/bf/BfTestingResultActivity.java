/*
 * Shows a blood-lipid result through BfAddResultFragment under the testing title. It hides the lab
 * row and makes the data icon invisible, then places the fragment, given the intent's extras, in
 * the testing frame.
 */
package com.tornedex.check.activity.bf;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.bf.BfAddResultFragment;

public class BfTestingResultActivity extends InstrumentTestingActivity {
    @Override
    public void initView() {
        super.initView();
        titelTextView.setText(R.string.bf_testing);
        LabLinearLayout.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout while hiding it.
        dataImageView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void initData() {
        super.initData();
        mFragmentSparseArray =new SparseArray<>();
        BfAddResultFragment bfAddResultFragment =new BfAddResultFragment();
        bfAddResultFragment.setArguments(getIntent().getExtras());
        // Stored under R.id.add, the same key the manual entry screen uses for this fragment type.
        mFragmentSparseArray.append(R.id.add, bfAddResultFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.testingFrame, mFragmentSparseArray.get(R.id.add)).commit();
    }
}
