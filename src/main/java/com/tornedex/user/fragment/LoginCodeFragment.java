/*
 * Runs login by phone and SMS code: click checks the inputs and calls loadData with request id 1
 * to send a code or 2 to log in. loadData builds the JSON body and endpoint from that id and posts
 * it through NetHelper, and the shared listener branches on the same id when the reply arrives. A
 * successful send starts a 60-second countdown on the code button; a successful login stores the
 * token and username with LoginUtils, loads standards through StandardAnalysis and finishes the
 * host activity. The timer field links the reply callback, the countdown itself and onDestroy.
 */
package com.tornedex.user.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.utils.LoginUtils;
import com.tornedex.user.utils.StandardAnalysis;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodeFragment extends BaseFragment {
    EditText login_phone_text;//手机号内容
    EditText login_code_text;//验证码内容
    TextView login_code_btn;//获取验证码
    /**
     * Null whenever no countdown runs; it is set only after a successful send and cleared by
     * onFinish or onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_login_code, null);
    }

    @Override
    public void initView() {
        login_phone_text = (EditText) rootView.findViewById(R.id.login_phone_text);
        login_code_text = (EditText) rootView.findViewById(R.id.login_code_text);
        login_code_btn = (TextView) rootView.findViewById(R.id.login_code_btn);
        login_code_btn.setOnClickListener(this);
        rootView.findViewById(R.id.login_btn).setOnClickListener(this);
    }

    /**
     * Cancelling here stops ticks that would otherwise keep updating the button and calling
     * getResources after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * whatUrl selects both body and endpoint: 1 posts the phone with type "02" to
     * health/sendSmsCode, 2 posts phone and code with type "1" to health/login.
     */
    @Override
    public void loadData(int whatUrl, String[] keys, String message, RequestMethod method) {
        try {
            JSONObject json = new JSONObject();
            String url = "";
            if (whatUrl == 1) {
                json.put("phone", login_phone_text.getText().toString().trim());
                json.put("type", "02");
                url = "health/sendSmsCode";
            } else if (whatUrl == 2) {
                json.put("phone", login_phone_text.getText().toString().trim());
                json.put("authCode", login_code_text.getText().toString().trim());
                json.put("type", "1");//type 0-密码登录，1-验证码登录，02-发验证码
                url = "health/login";
            }
            // The same whatUrl goes into the request and comes back in onSucceed, which is how one
            // listener tells the two replies apart; an exception while building the body is only
            // logged, with no request and no toast.
            NetHelper.getInstance().request(mContext, whatUrl, url, json, method, message, new HttpListener() {
                @Override
                public void onSucceed(int whatUrl, JSONObject json) {
                    try {
                        // Status 0 is success, any other status shows the server's errorMsg;
                        // result is read before branching, so a success reply without it shows
                        // error_http even for a send.
                        if (json.getInt("status") == 0) {
                            JSONObject result = json.getJSONObject("result");
                            if (whatUrl == 1) {
                                // The null check stops a second countdown from starting while one
                                // is still running.
                                if (timer == null) {
                                    timer = new CountDownTimer(60000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            login_code_btn.setEnabled(false);
                                            login_code_btn.setBackground(getResources().getDrawable(R.drawable.backgroud_color_btn_bg));
                                            // Integer division gives whole seconds left, e.g.
                                            // 59400 ms shows "59s".
                                            login_code_btn.setText(millisUntilFinished / 1000 + "s");
                                        }

                                        @Override
                                        public void onFinish() {
                                            login_code_btn.setEnabled(true);
                                            login_code_btn.setBackground(getResources().getDrawable(R.drawable.main_color_btn_bg));
                                            login_code_btn.setText(BaseApplication.getContex().getString(R.string.get_verification_code));
                                            // Clearing the field lets the guard above start a new
                                            // countdown on the next successful send.
                                            timer.cancel();
                                            timer = null;
                                        }
                                    };
                                    timer.start();
                                }
                            } else if (whatUrl == 2) {
                                // An empty token leaves the user on this screen with no message.
                                // The username is read before login is called, so a reply missing
                                // it throws, shows error_http and stores nothing.
                                String accessToken = result.getString("token");
                                if (!TextUtils.isEmpty(accessToken)) {
                                    LoginUtils.getInstance().login(accessToken,result.getString("username"));
                                    StandardAnalysis.loadStandard(BaseApplication.getContex());
                                    getLifecycleActivity().finish();
                                }
                            }
                        } else {
                            ToastUtils.showShort(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int whatUrl, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first failure: phone not empty, phone exactly 11
     * characters after trimming, and for login a code of exactly 6 characters.
     */
    @Override
    public void click(int resId) {
        if (resId == R.id.login_code_btn) {//获取验证码
            if (TextUtils.isEmpty(login_phone_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
                return;
            }
            if (login_phone_text.getText().toString().trim().length() != 11) {
                ToastUtils.showShort(getString(R.string.phone_number_not_right));
                return;
            }
            loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
        } else if (resId == R.id.login_btn) {//登录
            if (TextUtils.isEmpty(login_phone_text.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.phone_number_cannot_empty));
                return;
            }
            if (login_phone_text.getText().toString().trim().length() != 11) {
                ToastUtils.showShort(getString(R.string.phone_number_not_right));
                return;
            }
            if (login_code_text.getText().toString().trim().length() != 6) {
                ToastUtils.showShort(getString(R.string.verification_code_input_length));
                return;
            }
            loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
        }
    }
}
