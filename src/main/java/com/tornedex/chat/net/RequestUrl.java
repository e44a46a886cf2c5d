/*
 * newInstance creates the object on its first call and keeps the first context it receives; later
 * calls return that same object and ignore their own context. The URL methods read nothing from
 * that context.
 */
package com.tornedex.chat.net;

import android.content.Context;

import com.tornedex.common.constant.Constant;

/**
 * Builds the chat area's server endpoint URLs only, like check.http.RequestUrl: each method joins
 * Constant.BASE_URL with a fixed path at call time.
 */
public class RequestUrl {
    private static RequestUrl requestUrl;
    private Context context;

    private RequestUrl(Context context) {
        this.context = context;
    }

    public static RequestUrl newInstance(Context context) {
        if (requestUrl == null) {
            requestUrl = new RequestUrl(context);
        }
        return requestUrl;
    }

    //聊天历史记录
    public String historyMessage() {
        // Each path begins with a slash, so a BASE_URL that ends in one gives a double slash.
        return Constant.BASE_URL + "/health/historyMessage";
    }

    //数据权限
    public String detectPermissionQuery() {
        return Constant.BASE_URL + "/health/detectPermissionQuery";
    }

    public String detectPermissionSet() {
        return Constant.BASE_URL + "/health/detectPermissionSet";
    }

    //医生
    public String queryDoctorList() {
        return Constant.BASE_URL + "/health/queryDoctorList";
    }

    public String queryDoctorDetail() {
        return Constant.BASE_URL + "/health/queryDoctorDetail";
    }

    //好友验证消息
    public String friendNotifyEvent() {
        return Constant.BASE_URL + "/health/friendNotifyEvent";
    }

    public String friendNotifyList() {
        return Constant.BASE_URL + "/health/friendNotifyList";
    }
}
