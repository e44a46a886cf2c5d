/*
 * Resets a password in two requests that share one listener. Request 1 asks the server to text a
 * verification code to the typed phone number and starts a 60-second countdown on the code button.
 * Request 2 sends the phone, the code and the RSA-encrypted new password, and closes the screen on
 * success. click validates the fields before either request. The timer field is shared by the
 * listener, its own onFinish and onDestroy, and it keeps at most one countdown running.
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
import com.tornedex.user.utils.RSAUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password by phone number and SMS verification code, both to change it from the
 * settings and to reset a forgotten one from the password login. Request 1 sends the code and
 * request 2 saves the password.
 */
public class UpdatePwdActivity extends BaseActivity {

    TextView title;
    EditText register_phone_text;
    EditText register_pwd_text;
    EditText register_code_text;
    TextView register_code_btn;
    /**
     * Non-null only while a countdown runs; onFinish and onDestroy both cancel it and set it back
     * to null.
     */
    private CountDownTimer timer;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_pwd);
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
        title.setText(getString(R.string.update_password));
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int requestId, String[] params, String loadingMsg, RequestMethod requestMethod) {
        try {
            String url;
            JSONObject body = new JSONObject();
            // The phone goes into both requests. click has already checked that it has 11
            // characters.
            body.put("phone", register_phone_text.getText().toString().trim());
            if (requestId == 1) {
                body.put("type", "03");
                url = "health/sendSmsCode";
            } else {
                body.put("authCode", register_code_text.getText().toString().trim());
                // Only the password is encrypted, with RSAUtils and Constant.RSA_KEY; the phone
                // and code are put in as typed, trimmed.
                body.put("password", RSAUtils.encrypt(Constant.RSA_KEY, register_pwd_text.getText().toString().trim()));
                url = "health/updatePwd";
            }
            NetHelper.getInstance().request(mContext, requestId, url, body, requestMethod, loadingMsg, new HttpListener() {
                @Override
                public void onSucceed(int requestId, JSONObject response) {
                    try {
                        if (response.getInt("status") == 0) {
                            // The value is discarded, but the call throws when result is absent,
                            // which sends such a reply to the error toast even on status 0.
                            response.getJSONObject("result");
                            if (requestId == 1) {
                                // A countdown starts only when none is running, so a repeated
                                // success cannot start a second timer over the button.
                                if (timer == null) {
                                    timer = new CountDownTimer(60000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            register_code_btn.setEnabled(false);
                                            register_code_btn.setBackground(getResources().getDrawable(R.drawable.backgroud_color_btn_bg));
                                            // Shows whole seconds left by integer division, e.g.
                                            // 59,400 ms shows 59s. The button stays disabled until
                                            // onFinish.
                                            register_code_btn.setText((millisUntilFinished / 1000) + "s");
                                        }

                                        @Override
                                        public void onFinish() {
                                            register_code_btn.setEnabled(true);
                                            register_code_btn.setBackground(getResources().getDrawable(R.drawable.main_color_btn_bg));
                                            register_code_btn.setText(getString(R.string.get_verification_code));
                                            // Clearing the field lets the next code request start
                                            // a fresh countdown.
                                            timer.cancel();
                                            timer = null;
                                        }
                                    };
                                    timer.start();
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.modified_success));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so no tick or finish touches the views after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void click(int viewId) {
        // Both buttons share the phone checks below; clicks on other views are ignored.
        if (viewId != R.id.register_code_btn && viewId != R.id.register_btn) {
            return;
        }
        if (TextUtils.isEmpty(register_phone_text.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
            return;
        }
        // This checks length only: any 11 characters pass, while 10 digits fail with the not-right
        // message.
        if (register_phone_text.getText().toString().trim().length() != 11) {
            ToastUtils.showShort(getString(R.string.phone_number_not_right));
            return;
        }
        if (viewId == R.id.register_code_btn) {
            // Sending a code needs only a valid phone; the code and password checks apply to
            // saving alone.
            loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
            return;
        }
        // Saving needs exactly 6 code characters and a password of at least 6 after trimming.
        // loadData trims the password the same way before encrypting it.
        if (register_code_text.getText().toString().trim().length() != 6) {
            ToastUtils.showShort(getString(R.string.verification_code_input_length));
            return;
        }
        if (register_pwd_text.getText().toString().trim().length() < 6) {
            ToastUtils.showShort(getString(R.string.password_input_length));
            return;
        }
        loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
    }
}
