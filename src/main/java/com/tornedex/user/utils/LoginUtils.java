/*
 * Keeps the user's login state in SPUtils under "token" and runs a one-tap phone-number login.
 * oneKeyLogin sets up PhoneNumberAuthHelper and asks for a carrier token. loadData sends that
 * token to "health/oneKeyLogin", and login stores the server's token and username and signs in to
 * JMessageClient with them. Failures fall back to the "LoginActivity" intent. The helper and
 * listener fields are shared state that oneKeyLogin assigns, and configAuthPage, loginSuccess,
 * loginClose and loginFail dereference the helper, so oneKeyLogin must run before any of them.
 */
package com.tornedex.user.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.event.RefreshOnResumeEvent;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    private static LoginUtils instance;

    /**
     * The instance is created on the first call and the same one is returned afterwards; the
     * private constructor stops other classes from making more.
     */
    public static LoginUtils getInstance() {
        if (null == instance)
            instance = new LoginUtils();
        return instance;
    }

    private LoginUtils() {
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // TextUtils.isEmpty treats both null and "" as logged out, so the empty string that
        // loginOut writes is enough to end the session.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("token"));
    }


    /**
     * 判断是否登录 未登录跳转登录界面
     */
    public boolean checkLoginStatus(Context mContext) {
        // Same test as isLogin, but a missing token also starts one-tap login, and the false
        // result tells the caller to stop its own action.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            getInstance().oneKeyLogin(mContext);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 保存token
     *
     * @param token        token
     */
    public void login(String token, String userName) {
        // The token is stored before the IM login is attempted, so isLogin is already true even if
        // jmessageLogin later reports failure.
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("imUserName", userName);
        // The app session's token is the IM password (the IM server checks it against the session).
        jmessageLogin(userName, token);
    }

    /**
     * 退出登录 清理所有用户数据
     */
    public void loginOut() {
        // Clearing the token is what flips isLogin and checkLoginStatus to logged out; the
        // remaining keys wipe the cached profile and IM state.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("memberNo", "");
        SPUtils.getInstance().put("imUserName", "");
        SPUtils.getInstance().put("imVerifyTip", false);
        JMessageClient.logout();
        SPUtils.getInstance().put("memberNo", "");
        SPUtils.getInstance().put("memberName", "");
        SPUtils.getInstance().put("memberPic", "");
        SPUtils.getInstance().put("memberGender", "");
        SPUtils.getInstance().put("memberIsSportsMan", "");
        SPUtils.getInstance().put("memberHeight", "");
        SPUtils.getInstance().put("targetWeight", "");
        SPUtils.getInstance().put("memberAge", "");
    }

    /**
     * Each call builds a new listener and replaces both fields, so callbacks from an earlier
     * attempt can no longer reach loginSuccess or loginFail through them.
     */
    public void oneKeyLogin(Context mContext) {
        // 获取token回调
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only code 600000 leads on to the server exchange, as loadData type 1 with
                    // the carrier token as obj[0]. 600011 goes to loginFail, and any other code
                    // reported here does nothing.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        loadData(mContext, 1, new String[]{tokenRet.getToken()}, "", RequestMethod.POST);
                    } else if ("600011".equals(tokenRet.getCode())) {
                        loginFail(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail(mContext);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 700000 closes the page quietly with no toast or fallback. Every other
                    // failure code shows the failure toast and opens the fallback screen. A JSON
                    // parse error here is only printed.
                    if ("700000".equals(tokenRet.getCode())) {
                        loginClose();
                    } else {
                        loginFail(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The helper is fetched with the new listener on every call and kept in the field that the
        // close, success and fail helpers use.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener);
        //设置调试模式
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SECRET");
        // When the environment check fails, the fallback screen opens at once, and no page is
        // configured and no token is requested.
        if (!mPhoneNumberAuthHelper.checkEnvAvailable()) {
            mContext.startActivity(new Intent("LoginActivity"));
            return;
        }
        // The custom page must be registered before getLoginToken opens it; 5000 is passed as the
        // timeout argument.
        configAuthPage(mContext);
        //获取token，开始加载动画
        mPhoneNumberAuthHelper.getLoginToken(mContext, 5000);
    }

    /**
     * 授权页面自定义配置
     */
    public void configAuthPage(Context mContext) {
        // Earlier XML and view registrations are removed first, so repeated oneKeyLogin calls
        // start from a clean set instead of adding to the previous one.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Sensor portrait is the default; only on API 26 (Android O) is SCREEN_ORIENTATION_BEHIND
        // used instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        //自定义授权页面样式及控件点击事件
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_onekey_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Back closes the page through loginClose, with no toast and no fallback
                        // screen.
                        findViewById(R.id.btn_back)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loginClose();
                                    }
                                });
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The auth page is quit before the fallback screen starts, but
                                // unlike the helper methods this path leaves the auth listener
                                // attached.
                                mPhoneNumberAuthHelper.quitLoginPage();
                                mContext.startActivity(new Intent("LoginActivity"));
                            }
                        });
                    }
                })
                .build());

        // The SDK's nav bar, logo, slogan and switch-account link are hidden, and the layout's own
        // tv_switch offers switching. The privacy checkbox is shown unchecked, and colours come
        // from R.color.mainColor.
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, mContext.getResources().getColor(R.color.mainColor))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setWebNavColor(mContext.getResources().getColor(R.color.mainColor))
                .setWebViewStatusBarColor(mContext.getResources().getColor(R.color.mainColor))
                .setStatusBarColor(mContext.getResources().getColor(R.color.mainColor))
                .setLightColor(false)
                .setNumberColor(mContext.getResources().getColor(R.color.mainColor))
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnHeight(50)
                .setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.onekey_bg))
                .setScreenOrientation(authPageOrientation)
                .create());
    }


    /**
     * 阿里云token一键登录
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Assigned together with the helper in each oneKeyLogin. The helper field stays null until
     * that first call.
     */
    private TokenResultListener mTokenResultListener;

    //阿里云授权信息
    public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";

    public void LoginDialog(Context mContext) {
        // One dialog at a time, though both chat fragments ask on resume.
        if (Constant.loginDialogShowing) {
            return;
        }
        // The shared flag is set before show and cleared by the dismiss listener, which runs after
        // either button or a back press, so a later call can show the dialog again.
        Constant.loginDialogShowing = true;
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("请先登录")
                .setPositiveButton("登录", (dialog, which) -> oneKeyLogin(mContext))
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> Constant.loginDialogShowing = false)
                .show();
    }


    /**
     * type is also passed as the request code that comes back as what. Type 1 maps to the one-tap
     * endpoint with obj[0] sent as accessToken; other types leave the path and parameters empty.
     */
    public void loadData(Context mContext, int type, String[] obj, String entry, RequestMethod method) {
        try {
            JSONObject paramObj = new JSONObject();
            String pathUrl = "";

            if (type == 1) {
                pathUrl = "health/oneKeyLogin";
                paramObj.put("accessToken", obj[0]);
            }
            NetHelper.getInstance().request(mContext, type, pathUrl, paramObj, method, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        String status = response.getString("status");
                        // A status of "0" means success. A non-zero status shows the server's
                        // errorMsg and then loginFail's own toast, so the user sees two messages.
                        if ("0".equals(status)) {
                            JSONObject data = response.getJSONObject("result");
                            if (what == 1) {
                                String token = data.getString("token");
                                // An empty token is treated as failure. Otherwise login stores the
                                // session before loginSuccess quits the page, so isLogin is
                                // already true when the page closes.
                                if (TextUtils.isEmpty(token)) {
                                    loginFail(mContext);
                                } else {
                                    login(token, data.getString("username"));
                                    StandardAnalysis.loadStandard(mContext);
                                    loginSuccess();
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                            loginFail(mContext);
                        }
                    } catch (JSONException e) {
                        // A missing key in the response lands here and shows the generic HTTP
                        // error before falling back.
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        loginFail(mContext);
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    // Network-level failure: the fallback screen opens and the generic HTTP error
                    // toast is shown.
                    loginFail(mContext);
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as an empty obj array, are printed and
            // nothing else runs, so the auth page is not closed from here.
            e.printStackTrace();
        }
    }

    /**
     * Success, close and fail all hide the loading state and detach the auth listener. Success
     * also shows a toast and quits the page.
     */
    private void loginSuccess() {
        mPhoneNumberAuthHelper.hideLoginLoading();
        mPhoneNumberAuthHelper.setAuthListener(null);
        ToastUtils.showShort("一键登录成功");
        mPhoneNumberAuthHelper.quitLoginPage();
    }

    private void loginClose() {
        mPhoneNumberAuthHelper.hideLoginLoading();
        mPhoneNumberAuthHelper.setAuthListener(null);
        mPhoneNumberAuthHelper.quitLoginPage();
    }

    /**
     * Unlike loginClose, this does not call quitLoginPage. It shows a toast and starts the
     * fallback login screen instead.
     */
    private void loginFail(Context mContext) {
        mPhoneNumberAuthHelper.hideLoginLoading();
        mPhoneNumberAuthHelper.setAuthListener(null);
        ToastUtils.showShort("一键登录失败,请更换其他方式登录");
        mContext.startActivity(new Intent("LoginActivity"));
    }

    public void jmessageLogin(String username, String password) {
        // responseCode 0 posts RefreshOnResumeEvent so subscribers can reload. Any other code only
        // shows a toast, and the app token saved by login stays in place.
        JMessageClient.login(username, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String desc) {
                if (responseCode == 0) {
                    ToastUtils.showShort("登录成功");
                    EventBus.getDefault().post(new RefreshOnResumeEvent());
                } else {
                    ToastUtils.showShort("登录失败，请检查用户名和密码");
                }
            }
        });
    }
}
