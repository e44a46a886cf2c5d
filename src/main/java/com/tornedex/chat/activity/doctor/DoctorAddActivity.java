/*
 * Shows a doctor's profile for an IM user name passed in the launching intent and lets the user
 * send that doctor a friend invitation. initData reads the name into imUserName. When the name is
 * not empty, loadData posts it to the doctor-detail endpoint and fills the views from the returned
 * Doctor. Tapping the add button calls sendInvitationRequest, which asks the IM ContactManager to
 * invite imUserName. Only a zero result goes on to friendNotify, which reports the invitation to
 * the app server and closes the screen once the server answers. imUserName is the state both
 * network paths share, so both depend on the value initData read.
 */
package com.tornedex.chat.activity.doctor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.chat.R;
import com.tornedex.chat.bean.Doctor;
import com.tornedex.chat.bean.FriendInvitation;
import com.tornedex.chat.net.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorAddActivity extends BaseActivity {

    /**
     * Name of the intent extra that carries the doctor's IM user name; DoctorSearchActivity puts
     * the value under it and initData reads it back.
     */
    public static String IM_USER_NAME;
    /**
     * Doctor's IM user name read in initData; a null or empty value blocks both the profile load
     * and the invitation.
     */
    private String imUserName;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView professionalTitleText;
    private TextView departmentText;
    private TextView hospitalText;
    private EditText introduceEdit;
    private EditText expertiseEdit;

    private Button addButton;

    @Override
    public void setContent(Bundle savedInstanceState){
        setContentView(R.layout.activity_doctor_add);
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("添加医生");

        avatarImage = (ImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        professionalTitleText = (TextView) findViewById(R.id.professional_title);
        departmentText = (TextView) findViewById(R.id.department);
        hospitalText = (TextView) findViewById(R.id.hospital_name);
        introduceEdit = (EditText) findViewById(R.id.introduce_edit);
        expertiseEdit = (EditText) findViewById(R.id.expertise_edit);

        addButton = (Button) findViewById(R.id.add_button);
        // Taps on the add button reach click, which starts the invitation.
        addButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        imUserName = getIntent().getStringExtra(IM_USER_NAME);
        // A missing or empty name skips the request and leaves the profile views blank; the add
        // button then only shows the invalid-account toast.
        if(imUserName != null && !imUserName.equals("")){
            loadData(imUserName);
        }
    }

    /**
     * Copies the server's doctor fields into the views; the introduction and expertise go into
     * EditText fields, so they appear in editable boxes.
     */
    private void setDoctorInfoView(Doctor doctor){
        nameText.setText(doctor.getRealName());
        professionalTitleText.setText(doctor.getTitle());
        departmentText.setText(doctor.getDepartment());
        hospitalText.setText(doctor.getHospital());
        // Loads the avatar as a circle; ic_head shows while loading, when the URL is null and when
        // loading fails.
        Glide.with(mContext).load(doctor.getUserPic())
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head)
                        .fallback(R.mipmap.ic_head)
                        .error(R.mipmap.ic_head))
                .into(avatarImage);
        introduceEdit.setText(doctor.getIntroduce());
        expertiseEdit.setText(doctor.getExpertise());
    }

    /**
     * Posts {"username": username} to the doctor-detail endpoint; a status of 0 means "result"
     * holds the doctor, and any other status carries a server message in "errorMsg".
     */
    private void loadData(String username) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1,
                RequestUrl.newInstance(mContext).queryDoctorDetail(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsObj) {
                        try {
                            int status = jsObj.getInt("status");
                            if (status == 0) {
                                JSONObject retObj = jsObj.getJSONObject("result");
                                // Builds a Doctor by passing the result object through its JSON
                                // text.
                                Doctor doctor = JsonUtils.stringToBenn(retObj.toString(), Doctor.class);
                                setDoctorInfoView(doctor);
                            } else {
                                String message = jsObj.getString("errorMsg");
                                ToastUtils.showShort(message);
                            }

                        } catch (JSONException e) {
                            // A missing "status", "result" or "errorMsg" field lands here and is
                            // reported with the generic network error text.
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what,Response response) {
                        // Transport-level failure only shows a toast; the profile stays empty.
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Sends the IM friend invitation, and the callback's result code decides what follows: zero
     * moves on to friendNotify, which closes the screen after the server replies, while every
     * other code shows a toast and closes the screen immediately.
     */
    private void sendInvitationRequest(){
        if(imUserName != null && !imUserName.equals("")){
            ContactManager.sendInvitationRequest(imUserName, Constant.TARGET_APPKEY, "添加好友请求", new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    // The server is notified with the INVITED type, and the success toast shows at
                    // once without waiting for friendNotify's reply.
                    if(i==0){
                        friendNotify(imUserName, Constant.TARGET_APPKEY, "请求添加好友", FriendInvitation.INVITED.getValue());
                        ToastUtils.showShort("好友请求发送成功");
                    }else if(i==805002){
                        ToastUtils.showShort("对方已经是好友");
                        finish();
                    }else if(i==899070){
                        ToastUtils.showShort("添加的好友，已经存在列表中");
                        finish();
                    }else{
                        ToastUtils.showShort("好友请求发送失败");
                        finish();
                    }
                }
            });
        }else{
            ToastUtils.showShort("请确认有效的医生账号");
        }
    }

    /**
     * Posts {type, targetUsername, targetAppkey, reason} to the friend-notify endpoint. The screen
     * is finished after any reply that arrives, parsed or not, but a transport failure in onFailed
     * leaves it open with only a toast.
     */
    private void friendNotify(String targetUsername, String targetAppkey, String reason, String type) {
        if(targetUsername != null && !targetUsername.equals("")){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", type);
                jsonObject.put("targetUsername", targetUsername);
                jsonObject.put("targetAppkey", targetAppkey);
                jsonObject.put("reason", reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetHelper.getInstance().request(mContext, 1,
                    RequestUrl.newInstance(mContext).friendNotifyEvent(), jsonObject, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                        @Override
                        public void onSucceed(int what, JSONObject jsObj) {
                            try {
                                int status = jsObj.getInt("status");
                                if (status == 0) {
                                    jsObj.getJSONObject("result");
                                } else {
                                    String message = jsObj.getString("errorMsg");
                                    ToastUtils.showShort(message);
                                }
                                // Finishing here covers both the success branch and the
                                // server-error branch.
                                finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(int what,Response response) {
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    });
        }else{
            ToastUtils.showShort("请确认有效的医生账号");
        }
    }

    @Override
    public void click(int viewId) {
        // Only the add button is handled; any other view id is ignored.
        if (viewId == R.id.add_button) {
            sendInvitationRequest();
        }
    }

    /**
     * Left empty; requests on this screen go through the private loadData(String) instead.
     */
    @Override
    public void loadData(int flag, String[] var, String url, RequestMethod method){}
}
