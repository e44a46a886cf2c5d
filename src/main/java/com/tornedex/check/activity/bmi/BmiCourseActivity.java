/*
 * Shows the static activity_bmi_course layout and nothing more: it loads no data, handles no
 * clicks and ignores the network callback, so all of its content comes from the layout.
 */
package com.tornedex.check.activity.bmi;

import android.os.Bundle;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class BmiCourseActivity extends BaseActivity {

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bmi_course);
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData(int what, String[] data, String errorMessage, RequestMethod net) {
    }
}
