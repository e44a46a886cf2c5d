/*
 * Stand-in for NoHttp 1.1.x (not served by Maven Central): the members the app calls, sending real
 * HTTP through HttpURLConnection on worker threads and calling back on the main thread.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

public class NoHttp {
    private static Context context;

    public static void initialize(Context context) {
        NoHttp.context = context.getApplicationContext();
    }

    /** A started queue; NoHttp must be initialised first, as with the library. */
    public static RequestQueue newRequestQueue() {
        if (context == null) {
            throw new IllegalStateException("Call NoHttp.initialize(Context) before making a request queue");
        }
        return new RequestQueue(3);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(byte[] body) {
                return new String(body, StandardCharsets.UTF_8);
            }
        };
    }

    public static DownloadRequest createDownloadRequest(String url, String folder, String fileName,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, folder, fileName, isDeleteOld);
    }
}
