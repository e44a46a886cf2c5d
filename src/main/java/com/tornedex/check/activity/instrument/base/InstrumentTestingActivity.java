/*
 * Base for the testing and add-entry screens, which swap fragments inside testingFrame when the
 * testing or add button is tapped. Subclasses must create mFragmentSparseArray in initData, keyed
 * by those button ids, because click passes the ids to switchFragment and the base never fills the
 * array. The bars under each button switch between the yellow and green colors to mark the
 * selected side.
 */
package com.tornedex.check.activity.instrument.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class InstrumentTestingActivity extends BaseActivity {
    protected ImageView gobackImageView;
    protected TextView titelTextView;
    protected Button testingButton;
    protected Button addButton;
    protected ImageView dataImageView;

    private View viewAdd;
    private View viewTesting;

    protected SparseArray<Fragment> mFragmentSparseArray;
    /**
     * Exposed so subclasses can hide it, and every temperature screen here sets it to GONE.
     */
    protected LinearLayout LabLinearLayout;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instrument_testing);
    }

    @Override
    public void initView() {
        testingButton = findViewById(R.id.testing);
        testingButton.setOnClickListener(this);
        testingButton.setActivated(true);
        addButton = findViewById(R.id.add);
        addButton.setOnClickListener(this);
        dataImageView = findViewById(R.id.data);
        dataImageView.setOnClickListener(this);
        titelTextView = findViewById(R.id.title);
        LabLinearLayout = findViewById(R.id.LabLinear);
        viewTesting = findViewById(R.id.viewTesting);
        viewAdd = findViewById(R.id.viewAdd);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int what, String[] params, String json, RequestMethod method) {

    }

    @Override
    public void click(int id) {
        if (id == R.id.testing) {
            switchFragment(R.id.add, R.id.testing);
            viewTesting.setBackgroundColor(mContext.getResources().getColor(R.color.mainYellow));
            viewAdd.setBackgroundColor(mContext.getResources().getColor(R.color.mainGreen));
        } else if (id == R.id.add) {
            switchFragment(R.id.testing, R.id.add);
            viewTesting.setBackgroundColor(mContext.getResources().getColor(R.color.mainGreen));
            viewAdd.setBackgroundColor(mContext.getResources().getColor(R.color.mainYellow));
        }
    }

    /**
     * prev and cur serve both as fragment keys and as view ids. They must be keys in
     * mFragmentSparseArray and ids of views in the layout, because the same values pick the
     * fragments and the buttons whose activated state flips.
     */
    public void switchFragment(int prev, int cur) {
        Fragment prevFragment = mFragmentSparseArray.get(prev);
        Fragment fragment = mFragmentSparseArray.get(cur);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(prevFragment).add(R.id.testingFrame, fragment).commit();
        } else if (fragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(prevFragment).show(fragment).commit();
        }
        findViewById(prev).setActivated(false);
        findViewById(cur).setActivated(true);
    }
}
