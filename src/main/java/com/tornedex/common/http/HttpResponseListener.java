/*
 * Adapts NoHttp's response callbacks to HttpListener and an optional loading dialog. The dialog is
 * built in the constructor, shown in onStart and dismissed in onFinish. onSucceed parses the body
 * into a JSONObject and forwards it, while onFailed shows a toast for the error kind and forwards
 * the raw response. A "0003" status in a successful body is handled here instead: loginOut clears
 * the saved session and the callback is not called.
 */
package com.tornedex.common.http;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tornedex.common.R;
import com.tornedex.common.utils.LogUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseListener<T> implements OnResponseListener<T> {
    /**
     * Dialog.
     */
    private LoadingDailog dialog;

    /**
     * Callback.
     */
    private HttpListener callback;

    private Context mContext;

    private boolean dialogIsShow = true;

    public boolean isDialogIsShow() {
        return dialogIsShow;
    }

    public void setDialogIsShow(boolean dialogIsShow) {
        this.dialogIsShow = dialogIsShow;
    }


    /**
     * @param context     context for the loading dialog.
     * @param callback    result callback.
     * @param showMessage loading message; no dialog when empty.
     */
    public HttpResponseListener(Context context, HttpListener callback, String showMessage) {
        this.mContext = context;
        // No dialog is made without both a context and a non-empty message, so onStart and
        // onFinish then do nothing.
        if (context != null && !TextUtils.isEmpty(showMessage)) {

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }

            dialog = new LoadingDailog.Builder(mContext)
                    .setMessage(showMessage)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();

        }
        this.callback = callback;
    }

    /**
     * Start.
     */
    @Override
    public void onStart(int what) {
        // Errors from showing the dialog are printed and swallowed, so the request goes on without
        // it.
        try {
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finish.
     */
    @Override
    public void onFinish(int what) {
        try{
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Succeed.
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        if (null != callback) {
            try {
                LogUtils.json(response.get().toString());
                JSONObject jsonObject = new JSONObject(response.get().toString());
                // The body must be a JSON object; e.g. {"status":"0003"} triggers loginOut and
                // neither callback runs, while any other or absent status reaches onSucceed.
                // optString gives "" when status is missing, so equals never sees null.
                if (jsonObject.optString("status").equals("0003")){
                    loginOut();
                }else {
                    callback.onSucceed(what, jsonObject);
                }
            } catch (JSONException e) {
                // A body that is not a JSON object goes to the failure callback.
                e.printStackTrace();
                // The raw cast lets the Response<T> be passed where Response<JSONObject> is
                // expected; it is unchecked.
                callback.onFailed(what, (Response) response);
            }
        }
    }

    /**
     * Failed.
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        // Checks run in order and pick the first matching type; an exception matching none of them
        // gets the generic unknown-error toast.
        if (exception instanceof NetworkError) {
            ToastUtils.showShort(R.string.error_please_check_network);
        } else if (exception instanceof TimeoutError) {
            ToastUtils.showShort(R.string.error_timeout);
        } else if (exception instanceof UnKnownHostError) {
            ToastUtils.showShort(R.string.error_not_found_server);
        } else if (exception instanceof URLError) {
            ToastUtils.showShort(R.string.error_url_error);
        } else if (exception instanceof NotFoundCacheError) {
            // 无缓存时不提示
        } else {
            ToastUtils.showShort(R.string.error_unknow);
        }
        Logger.e("错误：" + exception.getMessage());
        // The toast is shown whether or not a callback exists; the callback comes after it.
        if (null != callback) {
            callback.onFailed(what, (Response) response);
        }
    }

    // 清除登录信息并退出登录
    public void loginOut() {
        // Clears the session token, member profile fields and IM settings in shared storage and
        // logs out of the JMessage client; the strings are overwritten with empty text and
        // imVerifyTip with false.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("memberNo", "");
        SPUtils.getInstance().put("imUserName", "");
        SPUtils.getInstance().put("imVerifyTip", false);
        JMessageClient.logout();

        SPUtils.getInstance().put("memberNo", "");
        SPUtils.getInstance().put("memberName", "");
        SPUtils.getInstance().put("memberPic", "");
        SPUtils.getInstance().put("memberGender", "");
        SPUtils.getInstance().put("memberIsSportsMan","");
        SPUtils.getInstance().put("memberHeight","");
        SPUtils.getInstance().put("targetWeight","");
        SPUtils.getInstance().put("memberAge", "");
    }
}
