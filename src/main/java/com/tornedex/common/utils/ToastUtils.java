/*
 * Shows short or long toasts through the application context, so callers need no activity. The
 * resource-id variant first turns the id into its text, then shows it like any other text.
 */
package com.tornedex.common.utils;

import android.widget.Toast;

import com.tornedex.common.base.BaseApplication;

/**
 * Toasts on the application context, from the main thread.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(BaseApplication.getContex(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(BaseApplication.getContex().getText(resId));
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(BaseApplication.getContex(), text, Toast.LENGTH_LONG).show();
    }
}
