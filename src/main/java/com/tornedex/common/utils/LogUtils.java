package com.tornedex.common.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's log; json() indents JSON text so that a request or answer reads line by line.
 */
public class LogUtils {
    private static final String TAG = "tornedex";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void json(String json) {
        json(TAG, json);
    }

    public static void json(String tag, String json) {
        Log.i(tag, indent(json));
    }

    private static String indent(String json) {
        try {
            String text = json.trim();
            if (text.startsWith("{")) return new JSONObject(text).toString(2);
            if (text.startsWith("[")) return new JSONArray(text).toString(2);
        } catch (JSONException notJson) {
            // logged as it is
        }
        return json;
    }
}
