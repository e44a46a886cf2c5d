package com.tornedex.common.base;

import com.tornedex.common.constant.Constant;

/**
 * The tests' Application (robolectric.properties): the app's own, but each test starts its screen as
 * if Splash had opened the task, so PreventProcessKill lets it be, and as a new process, so no
 * sign-in dialog of an earlier test counts as showing. Tests of the start use BaseApplication.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        isKilled = false;
        Constant.loginDialogShowing = false;
    }
}
