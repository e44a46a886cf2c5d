/*
 * Runs the error handler's one-time setup when the application process starts.
 */
package com.example.ExceptionUtils;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        MyErrorHandler.getInstance().init();
    }
}
