package com.tornedex.common.http;

import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * Success receives the parsed body; failure receives the raw response.
 */
public interface HttpListener {
    /**
     * Success.
     *
     * @param what     tag.
     * @param response response.
     */
    void onSucceed(int what, JSONObject response);

    /**
     * Failed.
     *
     * @param what     tag.
     * @param response response.
     */
    void onFailed(int what, Response<JSONObject> response);
}
