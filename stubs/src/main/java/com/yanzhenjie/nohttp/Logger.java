/* Stand-in for NoHttp's Logger: writes to the Android log under the tag "NoHttp". */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    public static void e(Object message) {
        Log.e("NoHttp", String.valueOf(message));
    }
}
