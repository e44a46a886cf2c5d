/*
 * Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth), a sign-in service
 * that is not rebuilt here. getLoginToken shows the app's own auth page layout (from
 * AuthRegisterXmlConfig) with this machine's number and a sign-in button; the button hands the
 * listener code 600000 and a token for that number, which the backend stand-in's oneKeyLogin
 * resolves. Back reports 700000 (closed by the user). The machine's number is the setting
 * machineNumber (system property "gatewayauth.number"); when it is unset the machine has no SIM,
 * checkEnvAvailable() is false and the app falls back to its own login screen.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static String machineNumber = System.getProperty("gatewayauth.number");

    private static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    private AuthPage page;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** The vendor checks the app's secret on its own servers; there is none here to check it. */
    public void setAuthSDKInfo(String secret) {
    }

    public boolean checkEnvAvailable() {
        return machineNumber != null && !machineNumber.isEmpty();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        Intent intent = new Intent(context, AuthPage.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** This stand-in takes no single-view registrations, so there is none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Ends the "signing in" state of the page's button. */
    public void hideLoginLoading() {
        if (page != null) page.loginButton.setEnabled(true);
    }

    public void quitLoginPage() {
        if (page != null) page.finish();
        page = null;
    }

    private void report(boolean success, String code, String token) {
        if (listener == null) return;
        try {
            String ret = new JSONObject().put("code", code).put("token", token).toString();
            if (success) listener.onTokenSuccess(ret);
            else listener.onTokenFailed(ret);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Collects the SDK's own log switch. */
    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }

    /** The auth page: the app's layout, the masked number and the sign-in button. */
    public static class AuthPage extends Activity {
        private Button loginButton;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PhoneNumberAuthHelper helper = instance;
            helper.page = this;
            AuthUIConfig ui = helper.uiConfig;
            FrameLayout root = new FrameLayout(this);
            LinearLayout center = new LinearLayout(this);
            center.setOrientation(LinearLayout.VERTICAL);
            center.setGravity(Gravity.CENTER);
            center.setPadding(48, 0, 48, 0);
            TextView number = new TextView(this);
            number.setText(machineNumber.substring(0, 3) + "****" + machineNumber.substring(machineNumber.length() - 4));
            number.setTextColor(ui.numberColor);
            number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ui.numberSizeDp);
            number.setGravity(Gravity.CENTER);
            center.addView(number);
            loginButton = new Button(this);
            loginButton.setText("本机号码一键登录");
            loginButton.setTextColor(Color.WHITE);
            if (ui.logBtnBackground != null) loginButton.setBackground(ui.logBtnBackground);
            loginButton.setOnClickListener(v -> {
                v.setEnabled(false);
                helper.report(true, "600000", machineNumber + "-" + UUID.randomUUID());
            });
            center.addView(loginButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ui.logBtnHeightDp, getResources().getDisplayMetrics())));
            if (helper.xmlConfig != null) {
                View custom = getLayoutInflater().inflate(helper.xmlConfig.layoutId, root, false);
                root.addView(custom);
                helper.xmlConfig.delegate.attach(custom);
            }
            root.addView(center, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setContentView(root);
            if (ui.statusBarColor != 0) getWindow().setStatusBarColor(ui.statusBarColor);
            setRequestedOrientation(ui.screenOrientation);
        }

        @Override
        public void onBackPressed() {
            instance.report(false, "700000", null);
            finish();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (instance.page == this) instance.page = null;
        }
    }
}
