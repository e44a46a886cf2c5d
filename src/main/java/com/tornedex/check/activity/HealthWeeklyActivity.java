/*
 * Displays the health weekly layout and nothing more: every other hook of the base activity is
 * empty, so no views are bound, no data is read and no request results are handled.
 */
package com.tornedex.check.activity;

import android.os.Bundle;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

public class HealthWeeklyActivity extends BaseActivity {
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_health_weekly);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int what, String[] parameter, String responseStr, RequestMethod requestMethod) {

    }
}
