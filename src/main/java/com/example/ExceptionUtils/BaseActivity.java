package com.example.ExceptionUtils;

import android.app.Activity;

public class BaseActivity extends Activity {

    // 0 = plain BaseActivity, 1 = ManagedActivity, 2 = SingleInstanceActivity
    int type = 0;

    // Activities of this package between onStart and onStop; the app is in the foreground while it is above 0.
    private static int startedCount = 0;

    @Override
    protected void onStart() {
        super.onStart();
        if (startedCount++ == 0) {
            ActivityManager.getInstance().setIsForeGround(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().setCurrActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--startedCount == 0) {
            ActivityManager.getInstance().setIsForeGround(false);
        }
    }
}
