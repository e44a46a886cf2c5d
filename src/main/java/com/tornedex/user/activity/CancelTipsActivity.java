/*
 * Shows the cancellation notice and moves on to CancelVerifyActivity when the cancel button is
 * pressed.
 */
package com.tornedex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.R;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 申请注销提示
 */
public class CancelTipsActivity extends BaseActivity {

    TextView title;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_tips);
    }

    @Override
    public void click(int id) {
        if (id == R.id.cancel_bt) {
            // Finishing here takes the notice off the back stack, so Back from the verification
            // screen does not return to it.
            startActivity(new Intent(this, CancelVerifyActivity.class));
            finish();
        }
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText(R.string.cancel_account);
        findViewById(R.id.cancel_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int what, String[] value, String msg, RequestMethod requestMethod) {

    }

}
