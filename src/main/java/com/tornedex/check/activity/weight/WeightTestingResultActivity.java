package com.tornedex.check.activity.weight;

import android.util.SparseArray;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.activity.instrument.base.InstrumentTestingActivity;
import com.tornedex.check.fragment.weight.WeightAddResultFragment;

public class WeightTestingResultActivity extends InstrumentTestingActivity {
    @Override
    public void initView() {
        super.initView();
        titelTextView.setText("体重测量");
        LabLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        WeightAddResultFragment addFragment = new WeightAddResultFragment();
        addFragment.setArguments(getIntent().getExtras());
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.add,addFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.testingFrame,mFragmentSparseArray.get(R.id.add)).commit();
    }
}
