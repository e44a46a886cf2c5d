/*
 * Hosts a two-tab data screen that swaps a journal fragment and a curve fragment inside
 * dataManagementFrame. The base class never fills mFragmentSparseArray. A subclass's initData must
 * store fragments under the tab view ids R.id.journal and R.id.curve and attach the first one,
 * because click and getCurrentFragment both read the array. A tab click hides whichever fragment
 * is visible, adds the chosen one on first use or shows it on later clicks, then moves the
 * activated state, the colored indicator and the delete icon to match.
 */
package com.tornedex.check.activity.instrument.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornedex.check.R;
import com.tornedex.check.fragment.base.InstrumentJournalFragment;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class InstrumentDataManageActivity extends BaseActivity {

    protected TextView titelTextView;
    private ImageView gobackImageView;
    private LinearLayout journal;
    private LinearLayout curve;
    private View journalView;
    private View curveView;
    private ImageView shareImageView;
    private ImageView deleteImageView;

    /**
     * Keys are the clickable tab view ids, so click can look up a fragment directly by the id it
     * receives.
     */
    protected SparseArray<Fragment> mFragmentSparseArray;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instrument_data_manage);
    }

    @Override
    public void initView() {
        journal = findViewById(R.id.journal);
        journal.setOnClickListener(this);
        journal.setActivated(true);
        curve = findViewById(R.id.curve);
        curve.setOnClickListener(this);
        shareImageView = findViewById(R.id.share);
        shareImageView.setOnClickListener(this);
        deleteImageView = findViewById(R.id.delete);
        deleteImageView.setOnClickListener(this);
        titelTextView = findViewById(R.id.title);
        journalView = findViewById(R.id.journalView);
        curveView = findViewById(R.id.curveView);
    }

    @Override
    public void initData() {

    }

    /**
     * Scans in key order and returns the first fragment that is both added and visible. If none
     * is, it falls back to the entry at index 0, which in a SparseArray holds the smallest key.
     */
    public Fragment getCurrentFragment() {
        for (int i = 0; i < mFragmentSparseArray.size(); i++) {
            Fragment f = mFragmentSparseArray.valueAt(i);
            if (f != null && f.isAdded() && f.isVisible()) {
                return f;
            }
        }
        return mFragmentSparseArray.valueAt(0);
    }

    @Override
    public void loadData(int what, String[] params, String json, RequestMethod method) {

    }

    @Override
    public void click(int id) {
        if(id == R.id.journal) {
            Fragment fm = mFragmentSparseArray.get(R.id.journal);
            // A fragment may be added to the manager only once, so the first click adds it and
            // later clicks only show it again.
            if(!fm.isAdded()){
                getSupportFragmentManager().beginTransaction().hide(getCurrentFragment()).add(R.id.dataManagementFrame, fm).commit();
            }else {
                getSupportFragmentManager().beginTransaction().hide(getCurrentFragment()).show(fm).commit();
            }
            journal.setActivated(true);
            curve.setActivated(false);
            journalView.setVisibility(View.VISIBLE);
            journalView.setBackgroundColor(mContext.getResources().getColor(R.color.mainColor));
            curveView.setVisibility(View.INVISIBLE);
            // The delete icon appears only on the journal tab, since the delete click acts on the
            // journal fragment.
            deleteImageView.setVisibility(View.VISIBLE);
        }else if(id == R.id.curve){
            Fragment fm = mFragmentSparseArray.get(R.id.curve);
            if(!fm.isAdded()){
                getSupportFragmentManager().beginTransaction().hide(getCurrentFragment()).add(R.id.dataManagementFrame, fm).commit();
            }else {
                getSupportFragmentManager().beginTransaction().hide(getCurrentFragment()).show(fm).commit();
            }
            journal.setActivated(false);
            curve.setActivated(true);
            journalView.setVisibility(View.INVISIBLE);
            curveView.setVisibility(View.VISIBLE);
            curveView.setBackgroundColor(mContext.getResources().getColor(R.color.mainColor));
            deleteImageView.setVisibility(View.INVISIBLE);
        }else if(id == R.id.delete){
            ((InstrumentJournalFragment)mFragmentSparseArray.get(R.id.journal)).setShowCheckBox(true);
        }else if(id == R.id.share){

        }
    }
}
