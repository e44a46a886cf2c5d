package com.example.ExceptionUtils;

import android.util.Log;

/**
 * Uncaught-exception handler: logs the crash, finishes the activities ActivityManager keeps, then hands the
 * exception on to the handler that was installed before (on Android, the one that ends the process).
 */
public class MyErrorHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyErrorHandler";
    private static MyErrorHandler instance = new MyErrorHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private MyErrorHandler() {

    }

    public static MyErrorHandler getInstance() {
        return instance;
    }

    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
        ActivityManager.getInstance().finishAll();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
