package com.tornedex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Every fragment: setContent makes rootView, then initView and initData run; views that get this
 * fragment as click listener reach click with their id.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setContent(inflater, container, savedInstanceState);
        initView();
        initData();
        return rootView;
    }

    /** The activity this fragment is attached to. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public abstract View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    public abstract void click(int viewId);

    public abstract void loadData(int what, String[] args, String msg, RequestMethod method);

    @Override
    public void onClick(View v) {
        click(v.getId());
    }
}
