/*
 * Registers a new account from a phone number, an SMS code and a password. The code button
 * validates the phone and calls loadData with request 1, which asks health/sendSmsCode for a code.
 * On success it starts a 60-second CountDownTimer that disables the button and shows the seconds
 * left. The register button validates all three fields and calls register, which RSA-encrypts the
 * password and posts to health/register. On a returned token it logs in through LoginUtils, loads
 * standards via StandardAnalysis and closes the screen. The timer field is shared by the success
 * callback, onFinish and onDestroy.
 */
package com.tornedex.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.utils.LoginUtils;
import com.tornedex.user.utils.RSAUtils;
import com.tornedex.user.utils.StandardAnalysis;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserActivity extends BaseActivity {

    TextView title;
    EditText register_phone_text;
    EditText register_pwd_text;
    EditText register_code_text;
    TextView register_code_btn;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_user);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        register_phone_text = (EditText) findViewById(R.id.register_phone_text);
        register_pwd_text = (EditText) findViewById(R.id.register_pwd_text);
        register_code_text = (EditText) findViewById(R.id.register_code_text);
        register_code_btn = (TextView) findViewById(R.id.register_code_btn);
        register_code_btn.setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        title.setText(getString(R.string.new_user_register));
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int requestId, String[] params, String loadingMsg, RequestMethod requestMethod) {
        try {
            String url = "";
            JSONObject body = new JSONObject();
            if (requestId == 1) {
                String phone = register_phone_text.getText().toString().trim();
                // The length is checked here as well as in click, so an SMS request is never sent
                // for a number that is not exactly 11 characters, whoever calls this.
                if (phone.length() != 11) {
                    ToastUtils.showShort(getString(R.string.phone_number_format_wrong));
                    return;
                }
                body.put("phone", phone);
                body.put("type", "01");
                url = "health/sendSmsCode";
            }
            NetHelper.getInstance().request(mContext, requestId, url, body, requestMethod, loadingMsg, new HttpListener() {
                @Override
                public void onSucceed(int requestId, JSONObject response) {
                    try {
                        if (response.getInt("status") == 0) {
                            response.getJSONObject("result");
                            if (requestId == 1) {
                                // The null check keeps a second successful send from starting
                                // another countdown while one is running.
                                if (timer == null) {
                                    timer = new CountDownTimer(60000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            register_code_btn.setEnabled(false);
                                            register_code_btn.setBackground(getResources().getDrawable(R.drawable.backgroud_color_btn_bg));
                                            // Integer division rounds down, e.g. 59500 ms
                                            // remaining shows "59s".
                                            register_code_btn.setText((millisUntilFinished / 1000) + "s");
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Re-enables the button and restores its colour and
                                            // label once the 60 seconds are up.
                                            register_code_btn.setEnabled(true);
                                            register_code_btn.setBackground(getResources().getDrawable(R.drawable.main_color_btn_bg));
                                            register_code_btn.setText("获取验证码");
                                            // Nulling the field lets the next successful send
                                            // create a new timer.
                                            timer.cancel();
                                            timer = null;
                                        }
                                    };
                                    timer.start();
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int requestId, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from calling onTick on this activity's views after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Null when no countdown is running; set only after a successful code request and cleared by
     * onFinish or onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public void click(int viewId) {
        if (viewId == R.id.register_code_btn) {
            // Both branches check the phone in the same order: empty first, then exactly 11
            // characters after trimming, each with its own message.
            if (TextUtils.isEmpty(register_phone_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
                return;
            }
            if (register_phone_text.getText().toString().trim().length() != 11) {
                ToastUtils.showShort(getString(R.string.phone_number_not_right));
                return;
            }
            loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
        } else if (viewId == R.id.register_btn) {
            if (TextUtils.isEmpty(register_phone_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
                return;
            }
            if (register_phone_text.getText().toString().trim().length() != 11) {
                ToastUtils.showShort(getString(R.string.phone_number_not_right));
                return;
            }
            // The SMS code must be exactly 6 characters and the password at least 6 after
            // trimming, so e.g. "  12345 " counts as 5 and is rejected.
            if (register_code_text.getText().toString().trim().length() != 6) {
                ToastUtils.showShort(getString(R.string.verification_code_input_length));
                return;
            }
            if (register_pwd_text.getText().toString().trim().length() < 6) {
                ToastUtils.showShort(getString(R.string.password_input_length));
                return;
            }
            register();
        }
    }

    public void register() {
        try {
            String url = "health/register";
            JSONObject body = new JSONObject();
            String phone = register_phone_text.getText().toString().trim();
            if (phone.length() != 11) {
                ToastUtils.showShort(getString(R.string.phone_number_format_wrong));
                return;
            }
            body.put("phone", phone);
            // Only the trimmed password is RSA-encrypted with Constant.RSA_KEY before sending; the
            // phone and authCode go as entered.
            body.put("password", RSAUtils.encrypt(Constant.RSA_KEY, register_pwd_text.getText().toString().trim()));
            body.put("authCode", register_code_text.getText().toString().trim());
            // The fixed request id 1 is only echoed back to the listener, which does not check it.
            NetHelper.getInstance().request(mContext, 1, url, body, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                @Override
                public void onSucceed(int requestId, JSONObject response) {
                    try {
                        if (response.getInt("status") == 0) {
                            JSONObject respJson = response.getJSONObject("result");
                            String token = respJson.getString("token");
                            // Login runs only when the result carries a non-empty token; otherwise
                            // nothing further happens and the screen stays open.
                            if (!TextUtils.isEmpty(token)) {
                                LoginUtils.getInstance().login(token, respJson.getString("username"));
                                StandardAnalysis.loadStandard(BaseApplication.getContex());
                                // Closes the registration screen once the session is set up.
                                finish();
                            }
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int requestId, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
