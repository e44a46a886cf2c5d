/*
 * Builds and sends a new post. initData asks for the topic list (request 1), which fills typeList
 * for the topic dialog. Each gallery pick is copied to a cache file and uploaded (request 2), and
 * the path the server returns is added to imgList and shown as a thumbnail. Submit checks the
 * content, the topic and the login state, then sends the title, content, typeNo and imgList
 * (request 3). All three responses go through the one shared listener, which branches on the
 * request number, and a successful send closes the screen.
 */
package com.tornedex.circle.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tornedex.circle.R;
import com.tornedex.circle.databinding.ActivityCirclePostingBinding;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖: a title, the text, pictures picked from the gallery (each uploaded as it is picked) and a
 * topic, sent together.
 */
public class CirclePostingActivity extends BaseActivity {
    /**
     * Request code for the gallery intent; onActivityResult drops results that carry any other
     * code.
     */
    private static final int PICK_IMAGE = 1;
    private ActivityCirclePostingBinding binding;
    /** Uploaded picture paths, in the order they were picked. */
    private final ArrayList<String> imgList = new ArrayList<>();
    /**
     * Topic objects from request 1: "typeName" labels the dialog and "typeNo" goes out with the
     * post. Each successful load replaces the contents rather than adding to them.
     */
    private final List<JSONObject> typeList = new ArrayList<>();
    /**
     * Stays empty until a topic is picked, and submit refuses while it is empty.
     */
    private String typeNo = "";

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityCirclePostingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("发帖");
        binding.circlePostingCameraBtn.setOnClickListener(this);
        binding.circlePostingSelectLayout.setOnClickListener(this);
        binding.circlePostingSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Fetches topics up front, with no loading message, so the first tap on the topic row can
        // open the dialog straight away.
        loadData(1, null, "", RequestMethod.GET);
    }

    @Override
    public void click(int id) {
        if (id == R.id.circle_posting_camera_btn) {
            // The picked image comes back in onActivityResult under PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else if (id == R.id.circle_posting_select_layout) {
            selectType();
        } else if (id == R.id.circle_posting_submit_btn) {
            // Checks run in order: non-blank content, then a chosen topic, then login. The title
            // is not checked, so it may be sent as an empty string.
            if (binding.circlePostingContentEdit.getText().toString().trim().isEmpty()) {
                ToastUtils.showShort("请输入内容");
            } else if (TextUtils.isEmpty(typeNo)) {
                ToastUtils.showShort("请选择话题");
            } else if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                // The post is sent only when checkLoginStatus returns true.
                loadData(3, null, getString(R.string.string_loading), RequestMethod.POST);
            }
        }
    }

    private void selectType() {
        // If topics have not arrived yet, because the first load failed or is still running, a tap
        // only retries the load; the user must tap again after it succeeds.
        if (typeList.isEmpty()) {
            loadData(1, null, "", RequestMethod.GET);
            return;
        }
        // Labels are built in typeList order, so the dialog's which index points into names and
        // typeList alike.
        String[] names = new String[typeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = typeList.get(i).optString("typeName");
        }
        new AlertDialog.Builder(mContext).setTitle("选择话题").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeNo = typeList.get(which).optString("typeNo");
                binding.circlePostingSelectText.setText(names[which]);
            }
        }).show();
    }

    /**
     * The picked picture is copied to a cache file, which is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an intent with no URI ends here, and nothing is uploaded.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The millisecond timestamp gives each pick its own file name in the cache directory.
        File file = new File(getCacheDir(), "posting_" + System.currentTimeMillis() + ".jpg");
        // Both streams close on exit. Any exception while opening or copying shows a toast and
        // returns before the upload.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("图片读取失败");
            return;
        }
        // Uploaded under request number 2, so the listener's what 2 branch adds the returned path.
        // Pictures are added in the order their upload responses succeed.
        NetHelper.getInstance().requestFile(mContext, 2, "health/upload", file, RequestMethod.POST, getString(R.string.string_loading), listener);
    }

    /**
     * what 1 loads the topics, what 3 sends the post. Uploads (what 2) go through requestFile.
     */
    @Override
    public void loadData(int what, String[] args, String message, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String path = "";
            if (what == 1) {
                path = "health/bbsType";
            } else if (what == 3) {
                jsonObject.put("title", binding.circlePostingTitleEdit.getText().toString().trim());
                jsonObject.put("content", binding.circlePostingContentEdit.getText().toString().trim());
                jsonObject.put("typeNo", typeNo);
                // Holds only the paths already uploaded when submit is tapped; a picture still
                // uploading is left out.
                jsonObject.put("imgList", new JSONArray(imgList));
                path = "health/addBbsArticle";
            }
            // Every request shares one listener, and the listener tells them apart by what.
            NetHelper.getInstance().request(mContext, what, path, jsonObject, method, message, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private final HttpListener listener = new HttpListener() {
        @Override
        public void onSucceed(int what, JSONObject response) {
            try {
                // A non-zero status shows the server's errorMsg and keeps the screen open, so a
                // failed send can be submitted again.
                if (response.getInt("status") != 0) {
                    ToastUtils.showShort(response.getString("errorMsg"));
                    return;
                }
                // Every successful branch needs "result"; if it is missing, the JSONException goes
                // to the generic error toast.
                JSONObject result = response.getJSONObject("result");
                if (what == 1) {
                    JSONArray list = result.getJSONArray("list");
                    // Cleared first so a retry from selectType does not list topics twice.
                    typeList.clear();
                    for (int i = 0; i < list.length(); i++) {
                        typeList.add(list.getJSONObject(i));
                    }
                } else if (what == 2) {
                    // The upload reply carries the stored path of the picture.
                    addImage(result.getString("path"));
                } else if (what == 3) {
                    ToastUtils.showShort("发布成功");
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        }

        @Override
        public void onFailed(int what, Response response) {
            // A transport failure only shows a toast: the picture is not added, and the form is
            // kept.
            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
        }
    };

    private void addImage(String path) {
        imgList.add(path);
        ImageView imageView = new ImageView(mContext);
        // Uses the camera button's layout width for both sides, so thumbnails are square and the
        // same width as the button.
        int size = binding.circlePostingCameraBtn.getLayoutParams().width;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // setMarginStart takes pixels, so this gap is 8 px and not 8 dp.
        params.setMarginStart(8);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the path string exactly as the server returned it.
        Glide.with(mContext).load(path).into(imageView);
        binding.circlePostingImgLayout.addView(imageView);
    }
}
