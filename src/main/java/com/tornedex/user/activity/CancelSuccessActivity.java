/*
 * Final screen of account cancellation, showing a title and a confirm button that only closes the
 * screen.
 */
package com.tornedex.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.R;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 申请注销成功
 */
public class CancelSuccessActivity extends BaseActivity {

    TextView title;


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_success);
    }

    @Override
    public void click(int id) {
        // Confirm only finishes this screen; CancelVerifyActivity has already finished itself
        // before opening it.
        if (id == R.id.confirm_bt) {
            finish();
        }
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText(R.string.cancel_account);
        findViewById(R.id.confirm_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int what, String[] value, String msg, RequestMethod requestMethod) {

    }

}
