/*
 * Shows a static tutorial page: it only inflates its layout, and every other BaseActivity hook is
 * left empty because the page needs no view binding, data, network reply or click handling.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 贴片教程
 */
public class TempCourseActivity extends BaseActivity {

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_course);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int what, String[] result, String errMsg, RequestMethod requestMethod) {
    }

    @Override
    public void click(int id) {
    }
}
