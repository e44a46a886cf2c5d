/*
 * Shows the user's profile in a form, checks the user's edits and posts them back to the server,
 * and lets the user replace the avatar from the camera or the gallery. initView binds the widgets
 * and sends their clicks to click. initData fetches the profile through loadData with tag 1. A
 * single response listener branches on the echoed id: id 1 fills the form and caches name, gender
 * and age in SPUtils, and id 2 confirms the save and fetches again. For the avatar, permissions
 * are checked, a bottom dialog starts the camera or the gallery, and onActivityResult passes the
 * image to pressPicture, which compresses and uploads it; the returned path waits in picUrl until
 * the next submit. The gender field is written by the radio listener and by the fetch, and read on
 * submit.
 */
package com.tornedex.user.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.PermissionCallback;
import com.tornedex.common.base.PermissionRequestActivity;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.AgeUtil;
import com.tornedex.common.utils.AppUtils;
import com.tornedex.common.utils.FileUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.net.RequestUrl;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The layout, view setup and click routing plug into hooks that PermissionRequestActivity calls,
 * and requestPermission and applyPermissionDialog are inherited from it.
 */
public class UserInfoActivity extends PermissionRequestActivity {

    /**
     * Request codes let onActivityResult tell a camera result from a gallery result.
     */
    public static final int RC_TAKE_PHOTO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;

    private LoadingDailog uploadDialog;
    /**
     * Set when the camera is launched and read again in onActivityResult, so it must still hold
     * the same file path when the camera returns.
     */
    private String picPath;
    TextView name_edit;

    TextView nick_edit;

    TextView email_edit;

    RadioGroup gender_radio_group;
    ImageView user_img;

    TextView birthday_text;
    /**
     * Stays null until an avatar upload succeeds; submit sends userPic only when this is non-null,
     * so an unchanged avatar is never overwritten.
     */
    private String picUrl;

    /**
     * 1 means man and 0 means woman, matching the radio listener and the fetch branch.
     */
    private int gender = 0;
    /**
     * Directory on shared storage where the camera writes its full-size photo.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";

    /**
     * Both are requested together before the photo dialog opens.
     */
    private String[] permissions = new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private boolean isEditPic = false;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
    }

    TextView title;

    EditText height_edit;
    EditText weight_edit;
    RadioButton gender_radio_man,gender_radio_woman;
    @Override
    public void initView() {

        title = findViewById(R.id.title);

        user_img = findViewById(R.id.user_img);
        name_edit = findViewById(R.id.name_edit);
        nick_edit = findViewById(R.id.nick_edit);
        email_edit = findViewById(R.id.email_edit);
        height_edit = findViewById(R.id.height_edit);
        weight_edit = findViewById(R.id.weight_edit);

        birthday_text = findViewById(R.id.birthday_text);

        gender_radio_group = findViewById(R.id.gender_radio_group);
        gender_radio_man = findViewById(R.id.gender_radio_man);
        gender_radio_woman = findViewById(R.id.gender_radio_woman);

        user_img.setOnClickListener(this);

        findViewById(R.id.user_info_submit).setOnClickListener(this);
        birthday_text.setOnClickListener(this);

        title.setText(getString(R.string.master_account_editing));
    }

    @Override
    public void initData() {
        // Tag 1 is a GET of the profile with an empty JSON body.
        loadData(1,null,getString(R.string.string_loading),RequestMethod.GET);

        // The setChecked calls in the fetch callback also fire this listener, which writes back
        // the gender value that was just loaded.
        gender_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.gender_radio_man){
                    gender = 1;
                }else if(checkedId == R.id.gender_radio_woman){
                    gender = 0;
                }
            }
        });


    }

    /**
     * Tag 1 only sets the URL, while tag 2 first validates the form and then builds the JSON body.
     * Any failed check shows a toast and returns without sending a request. A JSONException from
     * put is caught below and only printed.
     */
    @Override
    public void loadData(int tag, String[] ids, String msg, RequestMethod requestMethod) {

        try{
            String url = "";
            JSONObject object = new JSONObject();
            if(tag == 1){
                url = "health/userInfo";
            }else if(tag == 2){

                if(TextUtils.isEmpty(name_edit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.realname_cannot_empty));
                    return;
                }

                // The length is counted after trimming, so a 9-character name padded with spaces
                // is still rejected, while 8 characters pass.
                if(name_edit.getText().toString().trim().length() > 8) {
                    ToastUtils.showShort(getString(R.string.realname_exceeds_length_limit));
                    return;
                }

                if(TextUtils.isEmpty(nick_edit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.nickname_cannot_empty));
                    return;
                }

                if(nick_edit.getText().toString().trim().length() > 8) {
                    ToastUtils.showShort(getString(R.string.nickname_exceeds_length_limit));
                    return;
                }

                String birthday = birthday_text.getText().toString().trim();
                String email = email_edit.getText().toString().trim();

                // Email is optional: an empty value skips the format check and is sent as an empty
                // string.
                if(!TextUtils.isEmpty(email)){
                    if(!AppUtils.isEmail(email)){
                        ToastUtils.showShort(getString(R.string.email_format_error));
                        return;
                    }
                }

                object.put("realName", name_edit.getText().toString().trim());
                object.put("nickName", nick_edit.getText().toString().trim());
                object.put("email",email_edit.getText().toString().trim());
                // Sent exactly as displayed, either the picker's yyyy-MM-dd text or whatever the
                // last fetch put there.
                object.put("birthday",birthday);

                object.put("gender",gender);
                if(picUrl != null){
                    object.put("userPic", picUrl);
                }
                url = "health/modifyUserInfo";
            }

            // Both tags share this listener, and the id it receives is the tag passed in, which
            // selects the branch below.
            NetHelper.getInstance().request(mContext, tag, url, object, requestMethod, msg, new HttpListener() {
                @Override
                public void onSucceed(int id, JSONObject json) {
                    try {
                        // A status of 0 means success, and any other status shows the server's
                        // errorMsg.
                        if (json.getInt("status") == 0) {
                            JSONObject result = json.getJSONObject("result");
                            if (id == 1) {
                                // getString throws when a key is missing, so all five keys are
                                // read before any view is touched; a missing key jumps to the
                                // catch and leaves the form unchanged. Gender uses optInt and
                                // falls back to 0.
                                String userPic = result.getString("userPic");
                                String realName = result.getString("realName");
                                String nickName = result.getString("nickName");
                                String email = result.getString("email");
                                String birthday = result.getString("birthday");
                                gender = result.optInt("gender");
                                if (!TextUtils.isEmpty(userPic)) {
                                    Glide.with(mContext)
                                            .load(userPic)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .into(user_img);

                                } else {
                                    Glide.with(mContext)
                                            .load(R.mipmap.ic_head)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .into(user_img);

                                }

                                // Empty server values leave the current text in place instead of
                                // clearing it.
                                if(!TextUtils.isEmpty(realName)){
                                    name_edit.setText(realName);
                                }

                                if (!TextUtils.isEmpty(nickName)) {
                                    nick_edit.setText(nickName);
                                }

                                if (!TextUtils.isEmpty(email)) {
                                    email_edit.setText(email);
                                }

                                // Any gender other than 0 selects the man button.
                                if(gender == 0){
                                    gender_radio_woman.setChecked(true);
                                }else{
                                    gender_radio_man.setChecked(true);
                                }

                                if (!"".equals(birthday)) {
                                    birthday_text.setText(birthday);
                                }

                                // Cached under fixed keys, and the real name is stored even when
                                // it is empty.
                                SPUtils.getInstance().put("userRealName",realName);//真实姓名
                                SPUtils.getInstance().put("userGender",""+gender);//性别

                                // An empty or malformed birthday makes parse throw, and the catch
                                // then stores an empty age instead of a stale one.
                                try{
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = sdf.parse(birthday);
                                    int age = AgeUtil.getAge(date);

                                    SPUtils.getInstance().put("userAge",""+age);//年龄
                                } catch (Exception e) {
                                    SPUtils.getInstance().put("userAge","");//年龄
                                    e.printStackTrace();
                                }
                            } else if (id == 2) {
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.modified_success));

                                // Fetches again with an empty message so the form shows what the
                                // server saved.
                                loadData(1,null,"",RequestMethod.GET);

                            }
                        }else {
                            ToastUtils.showShort(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int id, Response response) {
                    // Network failures for both the fetch and the submit end here with a generic
                    // error toast.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void click(int id) {
        if (id == R.id.user_info_submit) {
            // Submit reuses loadData with tag 2 and POST, so validation happens there.
            loadData(2,null,getString(R.string.string_loading), RequestMethod.POST);
        } else if (id == R.id.user_img) {
            // The photo dialog opens only once camera and storage access are both granted.
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onAllow() {
                    showBottomDialog();
                }

                @Override
                public void onRefuse() {
                }

                @Override
                public void onRefuseNotAsking() {
                    // When the user has chosen not to be asked again, a dialog explains that both
                    // permissions are needed.
                    applyPermissionDialog("相机权限、存储权限");
                }
            });
        }else if (id == R.id.birthday_text){
            // The picker opens on today's date, not on the stored birthday.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(mContext, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The month arrives 0-based, so 1 is added and both parts are padded to two
                    // digits; for example month index 4 and day 7 give "-05-07", which matches the
                    // yyyy-MM-dd format parsed after a fetch.
                    birthday_text.setText(year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", dayOfMonth));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            dialog.show();
        }
    }

    /**
     * Builds a bottom sheet with three actions: camera, gallery and cancel. Each action dismisses
     * the sheet.
     */
    private void showBottomDialog() {

        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_custom_layout, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Gravity and full width make the dialog sit like a sheet at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);

        //设置窗口宽高
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();

        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                String year = String.valueOf(now.get(Calendar.YEAR));
                // Each part is zero-padded to two digits, so a month index of 2 becomes "03" and a
                // second of 5 becomes "05".
                String month = now.get(Calendar.MONTH) + 1 > 9 ? String.valueOf(now.get(Calendar.MONTH) + 1) : "0" + (now.get(Calendar.MONTH) + 1);
                String day = now.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(now.get(Calendar.DAY_OF_MONTH)) : "0" + now.get(Calendar.DAY_OF_MONTH);

                String hour = now.get(Calendar.HOUR_OF_DAY) > 9 ? String.valueOf(now.get(Calendar.HOUR_OF_DAY)) : "0" + now.get(Calendar.HOUR_OF_DAY);
                String minute = now.get(Calendar.MINUTE) > 9 ? String.valueOf(now.get(Calendar.MINUTE)) : "0" + now.get(Calendar.MINUTE);
                String second = now.get(Calendar.SECOND) > 9 ? String.valueOf(now.get(Calendar.SECOND)) : "0" + now.get(Calendar.SECOND);

                // The name follows the pattern IMG_yyyyMMdd_HHmmss.jpg, so two shots taken within
                // the same second map to the same file.
                picPath = path + "IMG_" + year + month + day + "_" + hour + minute + second + ".jpg";

                File file = new File(picPath);
                Uri outputFileUri = Uri.fromFile(file);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //第二个参数为 包名.fileprovider
                    outputFileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                    // Grants the camera app access to the content Uri that it is handed.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // With EXTRA_OUTPUT set, the camera writes the full image to picPath, so the
                // result intent's data is not needed.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(intent, RC_TAKE_PHOTO);
                dialog.dismiss();
            }
        });
        //相册选择图片
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePhoto();
                dialog.dismiss();
            }
        });
        //取消
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择照片
     */
    private void choosePhoto() {
        // Opens the media gallery filtered to images, and the chosen item's Uri comes back in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //相机
            case RC_TAKE_PHOTO:
                // A cancelled shot leaves no picture to compress or upload.
                if (resultCode != RESULT_OK) {
                    return;
                }
                //要刷新相册，否则拍照成功后相册里找不到图片
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.picPath)));
                pressPicture(picPath);
                break;
            case RC_CHOOSE_PHOTO:
                // The gallery result is usable only when it carries an intent with the picked Uri.
                if (data == null) {
                    return;
                }
                Uri imageUri = data.getData();
                // Converts the content Uri into a file path, because pressPicture loads the image
                // by path.
                String imagePath = FileUtils.getFilePathByUri(this, imageUri);
                pressPicture(imagePath);
                break;
            default:break;
        }
    }

    /**
     * Compresses the image into a hidden folder on external storage, then uploads the result. A
     * successful upload only updates picUrl and the preview; the profile itself changes on the
     * next submit.
     */
    private void pressPicture(String imagePath) {

        //压缩路径
        String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.urit";
        // Luban writes into this directory, so it is created first if it is missing.
        if(!new File(parentPath).exists()){
            new File(parentPath).mkdirs();
        }
        //压缩开始
        Luban.with(mContext)
                .load(imagePath)                    //传入要压缩的图片路径
                .ignoreBy(100)                      //如果小于100k，就不压缩了
                .setTargetDir(parentPath)  //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可做启动加载
                    }
                    @Override
                    public void onSuccess(final File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        NetHelper.getInstance().requestFile(UserInfoActivity.this, 1, RequestUrl.newInstance(UserInfoActivity.this).upload(), file, RequestMethod.POST, "", new HttpListener() {
                            @Override
                            public void onSucceed(int id, JSONObject json) {
                                try{
                                    // A missing result or path throws and lands in the catch, and
                                    // an empty path is rejected explicitly; in both cases picUrl
                                    // keeps its previous value.
                                    JSONObject result = json.getJSONObject("result");
                                    String uploadedPath = result.getString("path");

                                    if(TextUtils.isEmpty(uploadedPath)){
                                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_failed_try_later));
                                        return;
                                    }
                                    picUrl = uploadedPath;

                                    // The preview shows the local compressed file, not the
                                    // uploaded copy.
                                    Glide.with(mContext)
                                            .load(file)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .into(user_img);

                                    isEditPic = true;
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_failed_try_later));
                                }
                            }

                            @Override
                            public void onFailed(int id, Response response) {
                                // The request failed, so nothing about the avatar changes.
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_failed_try_later));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩出现问题时调用
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.upload_failed_try_later));
                    }
                }).launch();       //启动压缩
    }
}
