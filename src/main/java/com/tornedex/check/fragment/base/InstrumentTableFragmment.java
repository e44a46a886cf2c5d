/*
 * Minimal fragment that only inflates the instrument table layout; its view setup, data, click and
 * network hooks are all empty.
 */
package com.tornedex.check.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseFragment;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 测量表格基类
 */
public class InstrumentTableFragmment extends BaseFragment {
    @Override
    public View setContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root element's layout parameters are not applied
        // against a container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_instrument_table, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int viewId) {

    }

    @Override
    public void loadData(int what, String[] urlKey, String url, RequestMethod method) {

    }

}
