/*
 * Verifies and submits an account cancellation. Each resume fetches the user's phone from userInfo
 * into the phone field. The code button sends that phone to sendSmsCode and, on success, starts a
 * 60 second countdown that disables the button. The submit button sends only the typed code to
 * closeUser, and on success logs out locally, closes this screen and opens CancelSuccessActivity.
 * The countdown lives in the timer field, which onDestroy cancels.
 */
package com.tornedex.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请注销验证
 */
public class CancelVerifyActivity extends BaseActivity {


    /**
     * register_code_btn is both the send-code button and the countdown display.
     */
    TextView title, register_phone_text, register_code_text, register_code_btn;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_verify);
    }

    @Override
    public void click(int id) {
        if (id == R.id.register_code_btn) {
            // The phone field is checked even though getUserPhone fills it, since that lookup may
            // fail or return an empty phone.
            if (TextUtils.isEmpty(register_phone_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
                return;
            }
            //获取验证码
            loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
        } else if (id == R.id.register_btn) {
            // Both fields must be non-empty, yet the closeUser body carries only the code; the
            // phone is checked but not sent.
            if (TextUtils.isEmpty(register_phone_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
                return;
            } else if (TextUtils.isEmpty(register_code_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.verification_code_cannot_empty));
                return;
            }

            //提交注销
            loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
        }
    }


    @Override
    public void initView() {
        title = findViewById(R.id.title);
        register_phone_text = findViewById(R.id.register_phone_text);
        register_code_text = findViewById(R.id.register_code_text);
        register_code_btn = findViewById(R.id.register_code_btn);
        register_code_btn.setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);

        title.setText(getString(R.string.cancel_account));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the phone again and
        // overwrites the field whenever the reply holds a non-empty phone.
        getUserPhone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching the views after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Non-null only while a countdown runs; onFinish and onDestroy set it back to null.
     */
    private CountDownTimer timer;

    @Override
    public void loadData(final int what, String[] value, String msg, RequestMethod requestMethod) {
        try {
            JSONObject jsonObject = new JSONObject();
            String url = "";
            if (what == 1) {
                //获取验证码
                jsonObject.put("phone", register_phone_text.getText().toString().trim());
                jsonObject.put("type", "09");
                url = "health/sendSmsCode";
            } else if (what == 2) {
                //用户注销
                jsonObject.put("authCode", register_code_text.getText().toString().trim());
                url = "health/closeUser";
            }

            NetHelper.getInstance().request(mContext, what, url, jsonObject, requestMethod, msg,
                    new HttpListener() {
                        @Override
                        public void onSucceed(int what1, JSONObject respond) {
                            try {
                                int status = respond.getInt("status");
                                if (status == 0) {
                                    // The result is read but not used; a reply without it falls
                                    // into the JSONException path and shows the generic error.
                                    respond.getJSONObject("result");
                                    if (what1 == 1) {
                                        // The null check stops a second successful send from
                                        // starting another countdown while one is running.
                                        if (timer == null) {
                                            // Runs 60000 ms in 1000 ms ticks, and the label shows
                                            // whole seconds left by integer division, e.g. 45500
                                            // ms shows 45s.
                                            timer = new CountDownTimer(60 * 1000, 1000) {
                                                public void onTick(long millisUntilFinished) {
                                                    register_code_btn.setEnabled(false);
                                                    register_code_btn.setBackgroundColor(Color.parseColor("#d8d8d8"));
                                                    register_code_btn.setText(millisUntilFinished / 1000 + "s");
                                                }

                                                public void onFinish() {
                                                    // At zero the button is enabled and relabelled, and
                                                    // the timer is cleared so the next successful send
                                                    // can create a new one.
                                                    register_code_btn.setEnabled(true);
                                                    register_code_btn.setBackgroundColor(Color.parseColor("#3ea0e0"));
                                                    register_code_btn.setText(BaseApplication.getContex().getString(R.string.get_verification_code));
                                                    timer.cancel();
                                                    timer = null;
                                                }
                                            }.start();
                                        }
                                    } else if (what1 == 2) {
                                        // Local login state is cleared only after closeUser
                                        // replies with status 0; this screen finishes before the
                                        // success screen starts.
                                        LoginUtils.getInstance().loginOut();
                                        finish();
                                        Intent intent = new Intent(CancelVerifyActivity.this, CancelSuccessActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtils.showShort(respond.getString("errorMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                            }
                        }

                        @Override
                        public void onFailed(int what1, Response error) {
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserPhone() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This request passes its own listener, so its reply is handled here even though it
            // uses code 1, the same code as the SMS request.
            NetHelper.getInstance().request(mContext, 1, "health/userInfo", jsonObject, RequestMethod.POST,
                    getString(R.string.string_loading), new HttpListener() {
                        @Override
                        public void onSucceed(int what, JSONObject respond) {
                            try {
                                int status = respond.getInt("status");
                                if (status == 0) {
                                    String phone = respond.getJSONObject("result").getString("phone");
                                    // An empty phone in the reply leaves the field as it was.
                                    if (!TextUtils.isEmpty(phone)) {
                                        register_phone_text.setText(phone);
                                    }
                                } else {
                                    ToastUtils.showShort(respond.getString("errorMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                            }
                        }

                        @Override
                        public void onFailed(int what, Response error) {
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
