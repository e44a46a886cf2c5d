/*
 * Hands out one shared RequestUrl whose methods each join a fixed /health path to the base URL.
 */
package com.tornedex.user.net;

import android.content.Context;

import com.tornedex.common.constant.Constant;

/**
 * Builds the account area's server endpoint URLs from Constant.BASE_URL at call time.
 */
public class RequestUrl {
    private static RequestUrl requestUrl;
    private Context context;

    private RequestUrl(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily; the context from the first call is kept, and contexts passed in
     * later calls are ignored.
     */
    public static RequestUrl newInstance(Context context) {
        if (requestUrl == null) {
            requestUrl = new RequestUrl(context);
        }
        return requestUrl;
    }

    public String upload() {
        return Constant.BASE_URL + "/health/upload";
    }

    public String queryStandard() {
        return Constant.BASE_URL + "/health/queryStandard";
    }

    public String setStandard() {
        return Constant.BASE_URL + "/health/setStandard";
    }
}
