/*
 * Wraps one private preferences file named "tornedex". Each getInstance call builds a new wrapper
 * over that same file, so wrappers never hold their own copies of values. Each put writes a single
 * key through its own editor.
 */
package com.tornedex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornedex.common.base.BaseApplication;

/**
 * The app's settings store. A missing string reads as "" and a missing flag as false, so callers
 * can compare the value directly.
 */
public class SPUtils {
    private static final String NAME = "tornedex";

    private final SharedPreferences preferences;

    private SPUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SPUtils getInstance() {
        return new SPUtils(BaseApplication.getContex().getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        // apply returns at once and writes to disk in the background, but the next read through
        // any wrapper already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Example: a key never written returns "", not null, so getString(key).isEmpty() is how
        // callers test for "not set".
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
