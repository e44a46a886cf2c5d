/*
 * Shows a doctor's profile for an IM user name from the launching intent and offers two ways on:
 * open a chat with that doctor or open the data-permission screen. initData reads the name into
 * imUserName. If the name is not empty, loadData posts it to the doctor-detail endpoint and fills
 * the header views from the returned Doctor. click later reuses imUserName as the chat target, so
 * the name read at start drives both the profile request and the message screen.
 */
package com.tornedex.chat.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.DataPermissionActivity;
import com.tornedex.chat.activity.MessageListActivity;
import com.tornedex.chat.bean.Doctor;
import com.tornedex.chat.net.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetailsActivity extends BaseActivity {

    /**
     * Name of the intent extra carrying the doctor's IM user name; initData reads the value stored
     * under it.
     */
    public static String IM_USER_NAME;
    private String imUserName;
    //界面对象
    private ImageView avatarImage;
    private TextView nameText;
    private TextView professionalTitleText;
    private TextView departmentText;
    private TextView hospitalText;

    @Override
    public void setContent(Bundle savedInstanceState){
        setContentView(R.layout.activity_doctor_details);
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("医生详情");

        avatarImage = (ImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        professionalTitleText = (TextView) findViewById(R.id.professional_title);
        departmentText = (TextView) findViewById(R.id.department);
        hospitalText = (TextView) findViewById(R.id.hospital_name);

        // Both views report taps to click, which tells them apart by view id.
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.data_permission_linear).setOnClickListener(this);
    }

    /**
     * Renders the same header as the add screen without the introduction and expertise fields; the
     * avatar is circle-cropped, with ic_head for loading, a null URL and a load failure.
     */
    private void setDoctorInfoView(Doctor doctor){
        nameText.setText(doctor.getRealName());
        professionalTitleText.setText(doctor.getTitle());
        departmentText.setText(doctor.getDepartment());
        hospitalText.setText(doctor.getHospital());
        Glide.with(mContext).load(doctor.getUserPic())
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head)
                        .fallback(R.mipmap.ic_head)
                        .error(R.mipmap.ic_head))
                .into(avatarImage);
    }

    @Override
    public void initData() {

        imUserName = getIntent().getStringExtra(IM_USER_NAME);
        System.out.println("imUserName:"+imUserName);
        // A null or empty name skips the request and leaves the views blank; the chat button
        // checks the name again before using it.
        if(imUserName != null && !imUserName.equals("")){
            loadData(imUserName);
        }
    }

    /**
     * Posts {"username": username}; status 0 means "result" holds the doctor, and anything else is
     * shown from "errorMsg". Problems with the JSON shape fall to the catch and show the generic
     * network error.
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
                                Doctor doctor = JsonUtils.stringToBenn(retObj.toString(), Doctor.class);
                                setDoctorInfoView(doctor);
                            } else {
                                String message = jsObj.getString("errorMsg");
                                ToastUtils.showShort(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what,Response response) {
                        // A network failure leaves the profile empty and only shows a toast.
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.data_permission_linear) {
            // Opens the data-permission screen without passing the doctor's name.
            startActivity(new Intent(mContext,DataPermissionActivity.class));
        } else if (viewId == R.id.send) {

            // Same validity check as initData, so an empty name never reaches the chat screen.
            if(imUserName == null || imUserName.equals("")){
                ToastUtils.showShort("请确认有效的医生账号");
            }else{
                Intent intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra(MessageListActivity.TARGET_ID,imUserName);
                // With CLEAR_TOP, any activities above an existing MessageListActivity in its task
                // are closed, so the chat screen comes to the top instead of a second copy
                // stacking up.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty; this screen's request goes through the private loadData(String).
     */
    @Override
    public void loadData(int flag, String[] var, String url, RequestMethod method){}
}
