/*
 * Runs a camera screen that scans a test strip inside a masked frame, takes a cropped picture,
 * shows it in a preview dialog and, when the user saves it, writes it as a JPEG to external
 * storage, sends a media-scan broadcast, runs Native_NDK.DetectHcgCheck on the bitmap and opens
 * PaperResultHcgActivity with the outcome. onCreate wires the views, requests any missing
 * permissions, shows the strip name stored under "paper", styles the mask, registers the camera
 * callback and then starts scanning at once. A countdown thread and the Handler share the status
 * and isCountDown fields, and reaching zero also starts scanning. isStartScan, ifScanner and
 * alertDialog link the lifecycle methods, the dialog and the click handlers.
 */
package com.tornedex.check.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.cameraview.CameraImpl;
import com.tornedex.check.R;
import com.tornedex.check.bean.Paper;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.util.DensityUtil;
import com.tornedex.check.util.Native_NDK;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.pqpo.smartcameralib.MaskView;
import me.pqpo.smartcameralib.SmartCameraView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaperScanningHcgActivity extends AppCompatActivity implements View.OnClickListener {
    private SmartCameraView mCameraView;
    private MaskView maskView;
    /**
     * Written in onCreate from the display metrics. Because the field is static, every instance
     * shares the latest values.
     */
    private static int screenWidth;
    private static int screenHeight;
    private Bitmap bitmapSrc ;
    private TextView tv_time;
    private Button btn_scan;
    private Button btn_reclock;
    private ImageView goback;
    private TextView tv_tips;
    private ImageView testc;
    private RelativeLayout scan;
    private List<Paper> paperList = new ArrayList<>();
    /**
     * Handler created during construction on the main thread, so startTime's worker thread posts
     * here to touch views. Message 0x111 shows the current status in tv_time, and message 0x222
     * calls startScan.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                tv_time.setText(status + "");
            } else if (msg.what == 0x222) {
                startScan();
            }
        }
    };
    /**
     * Seconds left on the countdown. The startTime thread decrements it, and the reclock button
     * resets it to 61.
     */
    private int status = 60;
    /**
     * Loop condition for the startTime thread. startScan and onStop clear it, which ends the loop
     * early and skips the 0x222 message.
     */
    private boolean isCountDown = true;
    /**
     * 0 while a preview dialog is open, set back to 1 when the user saves or cancels.
     */
    int ifScanner =1;
    private int[] imageValue = new int[84];
    /**
     * Incremented only in upload, for its log line.
     */
    private int count = 0;
    private int scanCount = 0;
    /**
     * Set by startScan, and gates the camera restart in onResume and the stop in onStop.
     */
    private boolean isStartScan = false;
    private TextView tv_testPaper_name;
    /**
     * Holds the most recent preview dialog so onStop can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_scanning_cdv);
        tv_time = (TextView) findViewById(R.id.tv_time);
        testc = (ImageView) findViewById(R.id.testc);
        tv_testPaper_name = (TextView) findViewById(R.id.tv_testPaper_name);
        btn_scan = (Button) findViewById(R.id.btn_scan);
        btn_reclock = (Button) findViewById(R.id.btn_reclock);
        btn_scan.setOnClickListener(this);
        btn_reclock.setOnClickListener(this);
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        tv_tips = (TextView) findViewById(R.id.tips);
        mCameraView = (SmartCameraView) findViewById(R.id.scv_cameraview);
        // Kept hidden until startScan makes it visible and hides the scan layout.
        mCameraView.setVisibility(View.INVISIBLE);
        scan = findViewById(R.id.scan);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The permission request is asynchronous, so the rest of onCreate runs without waiting for
        // the user's answer.
        requestPermissions();
        initData();
        initMaskView();
        mCameraView.addCallback(new CameraImpl.Callback() {
            @Override
            public void onCameraOpened(CameraImpl camera) {
                super.onCameraOpened(camera);

            }

            @Override
            public void onPictureTaken(CameraImpl camera, final byte[] data) {
                super.onPictureTaken(camera, data);
                // 获取裁剪后的区域图片
                mCameraView.cropJpegImage(data, new SmartCameraView.CropCallback() {
                    @Override
                    public void onCropped(final Bitmap cropBitmap) {
                        // The worker thread only builds the file name and posts back, because
                        // showPicture creates a dialog and must run on the UI thread. A null crop
                        // is ignored and no dialog appears.
                        new Thread() {
                            @Override
                            public void run() {
                                if (cropBitmap != null) {
                                        // Names the file with the current epoch milliseconds plus
                                        // ".jpg", which keeps separate captures from sharing a
                                        // name.
                                        String fileName = System.currentTimeMillis() + ".jpg";
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPicture(cropBitmap, fileName);
                                            }
                                        });
                                }
                            }
                        }.start();
                    }
                });
            }

            @Override
            public void onPicturePreview(CameraImpl camera, final byte[] data) {
                super.onPicturePreview(camera, data);
            }
        });
        // Scanning starts here directly, without waiting for the countdown to reach zero.
        startScan();

    }

    /**
     * Finds the TipsEnum entry whose value matches and shows its message. Entries with an empty
     * message, and values with no entry, leave the current tip unchanged.
     */
    private void displayTips(int value) {
        for (TipsEnum tips: TipsEnum.values()){
            if(tips.getValue() == value){
                if(!tips.getMessage().equals("") ){
                    tv_tips.setText(tips.getMessage());
                }
                break;
            }
        }
    }


    /**
     * Reads the strip JSON that PaperSelectActivity stores under "paper". With nothing stored it
     * shows a placeholder label. Malformed JSON or a missing "name" only prints the exception and
     * keeps the layout's text.
     */
    private void initData() {
        String paperMessage = SPUtils.getInstance().getString("paper", "");
        if(paperMessage.equals("")){
            tv_testPaper_name.setText("未选择\n试纸");
        }else{
            try {
                JSONObject o = new JSONObject(paperMessage);
                String name = o.getString("name");
                tv_testPaper_name.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Styles the scan frame and attaches it to the camera view.
     */
    private void initMaskView(){
        maskView = (MaskView) mCameraView.getMaskView();
        maskView.setMaskLineColor(0xff00adb5);
        maskView.setShowScanLine(true);
        maskView.setScanLineGradient(0xff00adb5, 0x0000adb5);
        maskView.setMaskLineWidth(2);
        maskView.setMaskRadius(40);
        maskView.setScanSpeed(4);
        maskView.setScanGradientSpread(80);
        // Posted to run after layout, because getWidth returns 0 before the view is measured. The
        // frame is the view width minus a 20 dp margin and 120 dp tall.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                int width = mCameraView.getWidth();
                maskView.setMaskSize(width - DensityUtil.dip2px(PaperScanningHcgActivity.this, 20),DensityUtil.dip2px(PaperScanningHcgActivity.this, 120)); // 设置截取框尺寸
            }
        });
        mCameraView.setMaskView(maskView);
    }
    /**
     * Each loop pass sleeps one second, sends 0x111 and then decrements status. Only when the loop
     * ends with status at 0, and not because isCountDown was cleared, does it send 0x222 to start
     * scanning.
     */
    public void startTime() {
        new Thread() {
            @Override
            public void run() {
                while (status > 0 && isCountDown) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0x111);
                    status--;
                }
                if (status == 0) {
                    handler.sendEmptyMessage(0x222);

                }
            }
        }.start();
    }

    /**
     * Handles request code 1 from requestPermissions and shows a toast naming each denied
     * permission. It does not ask again or close the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, permissions[i] + "权限被拒绝了", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }
    /**
     * Collects only the permissions that are not yet granted out of the four checked, and sends no
     * request when all of them are granted.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 1);
        }
    }

    /**
     * Reads the "memberNo" value from SPUtils.
     */
    public String getMemberName() {
        return SPUtils.getInstance().getString("memberNo");
    }
    /**
     * Turns off the scanner's preview mode and installs a scan-result listener. The listener
     * fetches the preview bitmap without keeping it and returns true.
     */
    private void showPreviewPicture(){
        mCameraView.getSmartScanner().setPreview(false);
        mCameraView.setOnScanResultListener(new SmartCameraView.OnScanResultListener() {
            @Override
            public boolean onScanResult(SmartCameraView view, int state, byte[] data) {
                    view.getPreviewBitmap();
                return true;
            }
        });

    }

    /**
     * Must be called on the UI thread, because it inflates a layout and shows a dialog.
     */
    private void showPicture(final Bitmap bitmap, final String fileName) {
        ifScanner = 0;
        //加载自定义的布局文件
        LayoutInflater inflater = LayoutInflater.from(this);

        View imgEntryView = inflater.inflate(R.layout.layout_dialog, null);
        ImageView iv = (ImageView) imgEntryView.findViewById(R.id.iv_previewx);
        Button btnSave = (Button) imgEntryView.findViewById(R.id.btn_save);
        Button btnCancel = (Button) imgEntryView.findViewById(R.id.btn_cancel);
        iv.setImageBitmap(bitmap);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // savePhoto runs before recycle because it reaches the native check through
                // runOnUiThread. That call executes immediately on the UI thread, so the bitmap is
                // still valid while it is read.
                savePhoto(bitmap, fileName);
                alertDialog.dismiss();
                ifScanner =1;
                bitmap.recycle();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap.recycle();
                alertDialog.dismiss();
                ifScanner =1;
            }
        });
        alertDialog = new AlertDialog.Builder(PaperScanningHcgActivity.this)
                .setView(imgEntryView).create();
        // Scanning restarts whenever the dialog is dismissed, except for the dismiss done in
        // onStop.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal by Save or Cancel restarts scanning.
                mCameraView.startScan();
            }
        });
        alertDialog.show();
    }

    /**
     * saveImage returns a File even when writing fails and deletes any partial file, so exists()
     * tells success from failure. A null bitmap only shows a toast.
     */
    public void savePhoto(Bitmap bitmap, String fileName) {
        if(bitmap != null){
            File f = saveImage(PaperScanningHcgActivity.this, bitmap, fileName);
            if (!f.exists()) {
                Toast.makeText(PaperScanningHcgActivity.this,"照片保存失败。",Toast.LENGTH_SHORT).show();
                return;
            }
            updatePhotoMedia(f, PaperScanningHcgActivity.this);

            distemperTestFinal(bitmap,f.getAbsolutePath());
        }else{
            Toast.makeText(PaperScanningHcgActivity.this,"未获取到照片。",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the native check and opens the result screen whatever the return code. result[0], the
     * code as a string, and the image path are passed as extras, and a code of 0 is also printed
     * to stdout.
     */
    public void distemperTestFinal(final Bitmap bitmap, final String path) {
        PaperScanningHcgActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] result = new String[2];
                int error = Native_NDK.DetectHcgCheck(getAssets(), bitmap, true, result);
                if (error == 0) {
                    System.out.println("DistemperTestFinal error:" + error + "titel:" + result[0] + "result:" + result[1]);
                }
                Intent intent = new Intent(PaperScanningHcgActivity.this, PaperResultHcgActivity.class);
                intent.putExtra(PaperResultHcgActivity.RESULT, result[0]);
                intent.putExtra(PaperResultHcgActivity.ERROR, ""+error);
                intent.putExtra(PaperResultHcgActivity.IMAGE_PATH, path);
                startActivity(intent);
            }
        });
    }


    /**
     * Linear search of paperList by its img field. Returns the first match, or null when none
     * matches.
     */
    private Paper getPaperbyFileName(String fileName) {
        for (Paper paper : paperList) {
            if (paper.getImg().equals(fileName)) {
                return paper;
            }
        }
        return null;
    }

    /**
     * 保存图片到指定路径
     *
     * @param photo    图片的bitmap
     * @param fileName 文件名
     * @return 返回保存的图片文件
     */
    public static File saveImage(Context context, Bitmap photo, String fileName) {
        // Uses the UritTestImages folder at the root of external storage. mkdir creates only that
        // last level, and its boolean result is not checked.
        File file = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        if (!file.exists()) {
            file.mkdir();
        }
        File f = new File(file, fileName);
        // A write failure is logged and the partial file is deleted. The File is still returned.
        try {
            FileOutputStream fo = new FileOutputStream(f);
            try {
                // JPEG at quality 100. The finally block closes the stream even if compress or
                // flush throws.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                fo.flush();
            } finally {
                fo.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            f.delete();
        }
        return f;
    }

    /**
     * Builds the same folder and file path as saveImage and creates the folder if needed, but does
     * not create the file.
     */
    public static File getImageFile(Context context, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        if (!file.exists()) {
            file.mkdir();
        }
        File f = new File(file, fileName);
        return f;
    }


    //通知媒体库扫描文件
    private static void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    private void upload(Paper paper, File file) {
        System.out.println("count:" + (++count));
        System.out.println("file:" + file.getPath());
        // The img field is cleared before the paper is serialized, so the JSON body carries no
        // file name and the file goes as the separate part of the mixed request.
        paper.setImg("");
        NetHelper.getInstance().requestMix(this, 1,
                RequestUrl.newInstance(this).addDetect(), JsonUtils.bennToJson(paper), file,
                RequestMethod.POST, "", new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject response) {
                        try {
                            // This local status shadows the countdown field, and a value of 0
                            // counts as success. Otherwise errorMsg is shown, and both parse
                            // errors and network failures show the generic error_http text.
                            int status = response.getInt("status");
                            if (status == 0) {
                                JSONObject data = response.getJSONObject("result");
                            } else {
                                String error = response.getString("errorMsg");
                                ToastUtils.showShort(error);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    protected void onResume() {
        // Restarts the camera and scanner only after startScan has run once.
        super.onResume();
        if (isStartScan) {
            mCameraView.start();
            mCameraView.startScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dismiss listener is cleared first so it cannot restart scanning after the camera is
        // stopped below; onResume restarts it.
        if(alertDialog != null){
            alertDialog.setOnDismissListener(null);
            alertDialog.dismiss();
        }
        // Ends the countdown loop, so it does not start scanning while the activity is stopped.
        isCountDown = false;
        if (isStartScan) {
            mCameraView.stop();
            mCameraView.stopScan();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_scan) {
            mCameraView.takePicture();
        } else if (id == R.id.btn_reclock) {
            if (status == 0) {
                status = 61;
                startTime();
            } else {
                status = 61;
            }
        } else if (id == R.id.goback) {
            finish();
        }

    }

    /**
     * Called from onCreate and from message 0x222. It starts the camera and scanner, shows the
     * camera in place of the scan layout, marks scanning as started, stops the countdown and
     * installs the preview listener.
     */
    public void startScan() {
        mCameraView.start();
        mCameraView.startScan();
        scan.setVisibility(View.INVISIBLE);
        mCameraView.setVisibility(View.VISIBLE);
        isStartScan = true;
        isCountDown = false;
        showPreviewPicture();
    }

    /**
     * Maps a numeric scan code to a hint string for displayTips. Codes 0, 10 and 12 have empty
     * text, and codes 3 and 4 share the same text.
     */
    enum TipsEnum {
        TIPS1(0,""),
        TIPS2(-1,"未扫描到图像"),
        TIPS3(1,"请将扫描框调整到能完全扫描到试纸条"),
        TIPS4(2,"请将扫描框调整到合适位置"),
        TIPS5(3,"请选择合适的光线"),
        TIPS6(4,"请选择合适的光线"),
        TIPS7(5,"请保持手机稳定"),
        TIPS8(6,"请选择合适的试纸条"),
        TIPS9(7,"请选择白色纯洁背景"),
        TIPS10(8,"请保持手机与试纸条平面水平"),
        TIPS11(9,"请放置好试纸条"),
        TIPS12(10,""),
        TIPS13(11,"请放置试纸条"),
        TIPS14(12,""),
        ;

        private TipsEnum(int value, String message) {
            this.value = value;
            this.message = message;
        }

        private int value;
        private String message;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
