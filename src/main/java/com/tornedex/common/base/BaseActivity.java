package com.tornedex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Every screen: setContent, initView and initData run in that order in onCreate; views that get
 * this activity as click listener reach click with their id.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContent(savedInstanceState);
        initView();
        initData();
    }

    public abstract void setContent(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    public abstract void click(int viewId);

    /** One request of the screen, told apart by what. */
    public abstract void loadData(int what, String[] args, String msg, RequestMethod method);

    @Override
    public void onClick(View v) {
        click(v.getId());
    }

    /** The title bar's back button (android:onClick="back"). */
    public void back(View view) {
        finish();
    }
}
