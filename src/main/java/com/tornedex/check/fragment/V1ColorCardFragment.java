/*
 * A fragment that only inflates a fixed color-card layout. Every other BaseFragment hook is empty,
 * so it handles no views, data, clicks or responses.
 */
package com.tornedex.check.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class V1ColorCardFragment extends BaseFragment {
    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout parameters on the XML root are ignored.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_color_card_1v,null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int res) {

    }

    @Override
    public void loadData(int what, String[] rspString, String serverDate, RequestMethod requestMethod) {

    }
}
