/*
 * Shows a fixed "report sent" screen. setContent inflates the layout and initView puts the title
 * text from a string resource on the bar. The other BaseActivity hooks are left empty, so the
 * screen loads nothing and handles no clicks of its own.
 */
package com.tornedex.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tornedex.common.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Tells the user that a report was sent; the title bar's back closes it.
 */
public class ReportResultActivity extends BaseActivity {

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_result);
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.title);
        title.setText(R.string.report_result_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }
}
