/*
 * Launch screen that waits one second, then routes to the consent screen or the home screen. The
 * choice reads isShowHottip, which defaults to true so a first launch goes to HottipActivity; the
 * home route initializes the SDK first, and either way the splash finishes.
 */
package com.tornedex.health.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.health.R;
import com.yanzhenjie.nohttp.RequestMethod;

public class SplashActivity extends BaseActivity {
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Restores the stored online setting, keeping the current Constant.ONLINE when none is
        // stored.
        Constant.ONLINE = SPUtils.getInstance().getBoolean("online", Constant.ONLINE);
        // Posting on a view delays the routing by 1000 ms on the main thread.
        findViewById(R.id.imageView).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity();
            }
        }, 1000);
    }

    /**
     * This private no-argument overload is separate from Activity.startActivity(Intent), which it
     * calls.
     */
    private void startActivity() {

        if (SPUtils.getInstance().getBoolean("isShowHottip", true)) {
            startActivity(new Intent(mContext, HottipActivity.class));
        } else {
            ((BaseApplication) getApplication()).initSdk();
            startActivity(new Intent(mContext, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void click(int viewId) {

    }

    @Override
    public void loadData(int what, String[] data, String path, RequestMethod requestMethod) {

    }
}
