package com.tornedex.common.base;

/**
 * The tests' Application (robolectric.properties): the app's own, but each test starts its screen as
 * if Splash had opened the task, so PreventProcessKill lets it be. Tests of the start use BaseApplication.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        isKilled = false;
    }
}
