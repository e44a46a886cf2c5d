/*
 * Runs login by phone and password: click validates the fields and calls login, which RSA-encrypts
 * the trimmed password with Constant.RSA_KEY through RSAUtils and posts phone, cipher text and
 * type "0" to health/login. A successful reply with a token stores it with the username through
 * LoginUtils, loads standards via StandardAnalysis and finishes the host activity. The same click
 * handler also toggles password visibility and opens UpdatePwdActivity.
 */
package com.tornedex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.activity.UpdatePwdActivity;
import com.tornedex.user.utils.LoginUtils;
import com.tornedex.user.utils.RSAUtils;
import com.tornedex.user.utils.StandardAnalysis;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPwdFragment extends BaseFragment {
    EditText login_phone_text;//手机号内容
    EditText login_pwd_text;//密码内容

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_login_pwd, null);
    }

    @Override
    public void initView() {
        login_phone_text=(EditText)rootView.findViewById(R.id.login_phone_text);
        login_pwd_text=(EditText)rootView.findViewById(R.id.login_pwd_text);
        ivEditPassword = (ImageView) rootView.findViewById(R.id.iv_edit_password);
        rootView.findViewById(R.id.login_btn).setOnClickListener(this);
        rootView.findViewById(R.id.forget_pwd_btn).setOnClickListener(this);
        ivEditPassword.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData(int whatUrl, String[] keys, String message, RequestMethod method) {

    }

    /**
     * Sends with request id 1, but the listener does not branch on it. The password is trimmed
     * before encryption, matching the trimmed length check in click. An exception while building
     * the body, encryption included, is only logged: no request goes out and no toast appears.
     */
    public void login(){
        try {
            JSONObject json = new JSONObject();
            json.put("phone", login_phone_text.getText().toString().trim());
            json.put("password", RSAUtils.encrypt(Constant.RSA_KEY,login_pwd_text.getText().toString().trim()));
            json.put("type", "0");
            NetHelper.getInstance().request(mContext, 1, "health/login", json, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                @Override
                public void onSucceed(int whatUrl, JSONObject json) {
                    try {
                        // Status 0 is success; any other status shows the server's errorMsg, and a
                        // reply missing result, token or username shows error_http instead.
                        if (json.getInt("status")==0) {
                            JSONObject result = json.getJSONObject("result");
                            String accessToken = result.getString("token");
                            // An empty token leaves the user here with no message; the username is
                            // read before login runs, so a missing one stores nothing.
                            if (!TextUtils.isEmpty(accessToken)) {
                                LoginUtils.getInstance().login(accessToken,result.getString("username"));
                                StandardAnalysis.loadStandard(BaseApplication.getContex());
                                getLifecycleActivity().finish();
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    ImageView ivEditPassword;
    /**
     * Tracks which of the two modes the icon and input type are in; it starts false, so the first
     * tap switches to the visible mode.
     */
    private boolean isShowPassword = false;
    @Override
    public void click(int resId) {
        if(resId == R.id.login_btn){
            if(TextUtils.isEmpty(login_phone_text.getText().toString().trim())){
                ToastUtils.showShort( getString(R.string.phone_number_cannot_empty));
                return;
            }
            // The phone must be exactly 11 characters after trimming; the checks stop at the first
            // failing field.
            if(login_phone_text.getText().toString().trim().length()!=11){
                ToastUtils.showShort( getString(R.string.phone_number_not_right));
                return;
            }
            // Only a minimum of 6 trimmed characters is enforced here.
            if(login_pwd_text.getText().toString().trim().length()<6){
                ToastUtils.showShort( getString(R.string.password_input_length));
                return;
            }
            login();
        }else  if(resId == R.id.forget_pwd_btn){
            // Opens the password screen on top of this one; this activity is not finished.
            startActivity(new Intent(mContext,UpdatePwdActivity.class));
        }else  if(resId == R.id.iv_edit_password){
            // Each tap flips the flag and updates the icon and input type together so the three
            // stay in step.
            if (!isShowPassword) {
                isShowPassword = true;
                ivEditPassword.setImageResource(R.drawable.signin_password_on);
                // Visible mode combines TYPE_CLASS_TEXT with the visible-password variation; hidden
                // mode combines TYPE_CLASS_TEXT with the web-password variation.
                login_pwd_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                login_pwd_text.setSelection(login_pwd_text.getText().toString().length()); //将光标移至文字末尾
            } else {
                isShowPassword = false;
                ivEditPassword.setImageResource(R.drawable.signin_password_off);
                login_pwd_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                login_pwd_text.setSelection(login_pwd_text.getText().toString().length()); //将光标移至文字末尾
            }
        }
    }
}
