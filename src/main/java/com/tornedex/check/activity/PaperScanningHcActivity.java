/*
 * Runs a test-strip scan screen: a 60-second countdown or the scan button swaps the intro layout
 * for a live camera view with a mask frame. While recognition is enabled, every twentieth preview
 * frame is cropped to the mask and checked by the native library on a worker thread. A zero result
 * takes a full photo, which is cropped and analysed again to fill value, adsorb and gear arrays. A
 * successful analysis becomes a Hc12taPaper kept in paperList and is shown in a preview dialog.
 * Saving writes the JPEG under UritTestImages, asks the media scanner to index it, and posts the
 * record with the file to the detect endpoint. The ifScanner flag, shared by the frame listener,
 * worker threads and dialog, pauses new checks while one is in progress or the dialog is open.
 */
package com.tornedex.check.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.tornedex.check.bean.Hc12taPaper;
import com.tornedex.check.bean.Paper;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.util.DateUtils;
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
import java.util.Arrays;
import java.util.List;

import me.pqpo.smartcameralib.MaskView;
import me.pqpo.smartcameralib.SmartCameraView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描
 */
public class PaperScanningHcActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_time, tv_testPaper_name;
    private Button btn_scan, btn_reclock;
    private ImageView testc, goback;
    private RelativeLayout scan;
    private SmartCameraView mCameraView;
    private TextView tv_tips;
    private MaskView maskView;
    /**
     * Most recent mask-cropped preview frame from the worker thread in showPreviewPicture; both
     * dialog buttons recycle it, so it is usable only until the dialog closes.
     */
    private Bitmap bitmapSrc;
    /**
     * Result dialog from showPicture; onStop uses this reference to dismiss it without triggering
     * its dismiss listener.
     */
    private AlertDialog alertDialog;
    /**
     * Analysed results waiting for the user to save. savePhoto finds one by its image file name,
     * uploads it and removes it. Entries are added from the analysis worker thread.
     */
    private List<Paper> paperList = new ArrayList<>();

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there; the timer thread goes through it because views may only be touched
     * on that thread. 0x111 shows the current countdown value, and 0x222 starts scanning once the
     * countdown has reached zero.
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
     * Seconds left before scanning starts on its own. It is decremented by the timer thread under
     * the activity's lock and reset to 61 by the reclock button; volatile so the timer loop sees
     * resets made on the main thread.
     */
    private volatile int status = 60;
    /**
     * Cleared by startScan and onStop to end the timer loop before zero, so no automatic start
     * follows.
     */
    private volatile boolean isCountDown = true;
    /**
     * Display size in pixels, captured in onCreate and sent with each result as width*height, e.g.
     * 1080*2340.
     */
    private static int screenHeight;
    private static int screenWidth;
    int ifScanner = 1;// 1 开始扫描   0 不扫描
    private int[] imageValue = new int[84];
    /**
     * Running number of uploads, only printed to the log.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_scanning_hc);
        tv_time = findViewById(R.id.tv_time);
        testc = findViewById(R.id.testc);
        tv_testPaper_name = findViewById(R.id.tv_testPaper_name);
        btn_scan = findViewById(R.id.btn_scan);
        btn_reclock = findViewById(R.id.btn_reclock);
        btn_scan.setOnClickListener(this);
        btn_reclock.setOnClickListener(this);
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);
        tv_tips = findViewById(R.id.tips);
        mCameraView = findViewById(R.id.scv_cameraview);
        // Hidden until startScan; before that the scan layout is shown instead.
        mCameraView.setVisibility(View.INVISIBLE);
        scan = findViewById(R.id.scan);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The countdown starts before the permission request, so it keeps running while the system
        // prompt is open; the camera itself is not started here.
        startTime();
        requestPermissions();
        initData();
        initMaskView();
        // Handles the full photo requested by the preview check: the JPEG is cropped to the mask,
        // then analysed off the main thread.
        mCameraView.addCallback(new CameraImpl.Callback() {
            @Override
            public void onCameraOpened(CameraImpl camera) {
                super.onCameraOpened(camera);
            }

            @Override
            public void onPictureTaken(CameraImpl camera, final byte[] data) {
                super.onPictureTaken(camera, data);
                // 通过回调获取照片数据，在这里进行裁剪操作
                mCameraView.cropJpegImage(data, new SmartCameraView.CropCallback() {
                    @Override
                    public void onCropped(final Bitmap cropBitmap) {
                        Thread tt = new Thread() {
                            @Override
                            public void run() {
                                if (cropBitmap != null) {

                                    // Blocks preview checks while the full analysis runs. Every
                                    // non-success path below sets it back to 1; success leaves it
                                    // 0 until the result dialog closes.
                                    ifScanner = 0;

                                    // Output buffers filled by the native analysis: 126 values,
                                    // 126 adsorb entries, one test type and 14 gear entries. They
                                    // are passed to creatItemList only when the result is 0.
                                    int[] value = new int[126];
                                    int[] adsorb = new int[126];

                                    int[] testType = new int[1];
                                    int[] gear = new int[14];

                                    final int result = Native_NDK.NewUritTestFinal(cropBitmap, value, adsorb, testType, gear);

                                    // The hint is updated for every result, failures included, on
                                    // the UI thread because tv_tips is a view.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            displayTips(result);
                                        }
                                    });

                                    if (result == 0) {
                                        System.out.println("type:" + testType[0]);
                                        System.out.println("gear:" + Arrays.toString(gear));

                                        // The millisecond timestamp names the JPEG and is stored
                                        // as the record's image, which is how savePhoto later
                                        // finds this record in paperList.
                                        final String fileName = System.currentTimeMillis() + ".jpg";
                                        Hc12taPaper paper = new Hc12taPaper();
                                        paper.setMemberNo(getMemberName());
                                        paper.creatItemList(value, adsorb, gear);
                                        paper.setTestTime(DateUtils.hh_mm_ssFormTransHHmmss(DateUtils.getCurrentDate()));
                                        paper.setImg(fileName);
                                        paper.setPhoneBrand(Build.BRAND);
                                        paper.setPhoneModel(Build.MODEL);
                                        paper.setPhoneRatio(screenWidth + "*" + screenHeight);
                                        paperList.add(paper);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPicture(cropBitmap, fileName);
                                            }
                                        });
                                    } else {
                                        ifScanner = 1;
                                    }
                                } else {
                                    ifScanner = 1;
                                }
                            }
                        };
                        tt.start();
                    }
                });
            }

            @Override
            public void onPicturePreview(CameraImpl camera, byte[] data) {
                super.onPicturePreview(camera, data);
            }
        });
    }

    /**
     * Looks up a native result code in TipsEnum and shows its message. Codes with an empty message
     * (0, 10, 12) and codes absent from the enum leave the current hint in place. Returning on the
     * first match means the first constant with a given value wins. Callers run it on the UI
     * thread.
     */
    private void displayTips(int result) {
        for (TipsEnum te : TipsEnum.values()) {
            if (te.getValue() == result) {
                if (!te.getMessage().equals("")) {
                    tv_tips.setText(te.getMessage());
                }
                return;
            }
        }
    }

    /**
     * Shows the name of the selected test paper, stored as JSON under the "paper" preference. With
     * no stored value a two-line placeholder is shown; a string that fails to parse or lacks
     * "name" leaves the label as the layout set it.
     */
    private void initData() {
        String paper = SPUtils.getInstance().getString("paper", "");
        if (paper.equals("")) {
            tv_testPaper_name.setText("未选择\n试纸");
        } else {
            try {
                JSONObject paperJson = new JSONObject(paper);
                String name = paperJson.getString("name");
                tv_testPaper_name.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private int scanCount = 0; // 每20次回调调用一次识别方法，减少调用次数

    private void initMaskView() {
        // 初始化蒙板设置
        maskView = (MaskView) mCameraView.getMaskView();
        maskView.setMaskLineColor(0xFF00ADB5);          // 边框颜色
        maskView.setShowScanLine(true);                 // 是否显示扫描线
        maskView.setScanLineGradient(0xFF00ADB5, 0x0000ADB5); // 扫描线颜色
        maskView.setMaskLineWidth(2);                   // 边框宽度
        maskView.setMaskRadius(40);                     // 边框半径
        maskView.setScanSpeed(4);                       // 扫描线速度
        maskView.setScanGradientSpread(80);             // 扫描线渐变范围
        // The size is set in a posted runnable because the view's width is 0 until it has been
        // laid out. The mask spans the camera width less dip2px(20) and is dip2px(80) high.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                int width = mCameraView.getWidth();     // 获取相机宽度
                maskView.setMaskSize(width - DensityUtil.dip2px(PaperScanningHcActivity.this,20), DensityUtil.dip2px(PaperScanningHcActivity.this,80));  // 设置蒙板尺寸
            }
        });
        mCameraView.setMaskView(maskView); // 设置蒙板View
    }

    /**
     * Counts down on a background thread, one tick per second. Each tick sends 0x111, and the
     * handler reads status whenever it runs; then status is decremented. From 60 the loop makes 60
     * ticks, about a minute, before status reaches 0.
     */
    public void startTime() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (status > 0 && isCountDown) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0x111);
                    // Locks the activity, the same monitor the reclock branch uses, so a reset to
                    // 61 and this decrement cannot interleave.
                    synchronized (PaperScanningHcActivity.this) {
                        status--;
                    }
                }
                // Only reaching zero starts scanning. A stop through isCountDown leaves status
                // above zero, so nothing is started.
                if (status == 0) {
                    handler.sendEmptyMessage(0x222);
                }
            }
        };
        thread.start();
    }

    /**
     * Handles only request code 1 from requestPermissions and toasts each denied permission by
     * name. Nothing is retried, and the screen carries on either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        String s = permissions[i];
                        Toast.makeText(this, s + "权限被拒绝了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request with code 1.
     * Nothing is requested when all are already granted.
     */
    private void requestPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 1);
        }
    }

    /**
     * Member number read from preferences and stored on each result record.
     */
    public String getMemberName() {
        return SPUtils.getInstance().getString("memberNo");
    }

    /**
     * Installs the frame listener that drives recognition. For each frame with data while
     * ifScanner is 1, it advances scanCount. At 20 it starts a worker that crops the frame to the
     * mask area, rotated 90, and runs the native preview check.
     */
    private void showPreviewPicture() {

        mCameraView.getSmartScanner().setPreview(false);
        mCameraView.setOnScanResultListener(new SmartCameraView.OnScanResultListener() {
            @Override
            public boolean onScanResult(final SmartCameraView smartCameraView, final int samplingRate, final byte[] data) {
                smartCameraView.getPreviewBitmap();
                if (data != null) {
                    if (ifScanner == 1) { // === 1 开启识别 ===
                        // Trace: counts 0 to 19 only advance, so the first check starts on the
                        // 21st qualifying frame. The counter is reset and then incremented to 1,
                        // so once recognition resumes the next check comes on the 20th frame.
                        // Clearing ifScanner here stops counting while the worker runs.
                        if (scanCount == 20) {
                            scanCount = 0;
                            ifScanner = 0;
                            Thread t = new Thread() {
                                @Override
                                public void run() {
                                    bitmapSrc = smartCameraView.cropYuvImage(data, smartCameraView.getPreviewSize().getWidth(),
                                            smartCameraView.getPreviewSize().getHeight(), smartCameraView.getAdjustPreviewMaskRect(), 90);


                                    final int UritTestResult = Native_NDK.NewUritCheckPreview(0,
                                            bitmapSrc);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            displayTips(UritTestResult);
                                        }
                                    });
                                    // Success keeps ifScanner at 0 and hands control to the
                                    // onPictureTaken path; any other code lets the frame counter
                                    // run again.
                                    if (UritTestResult == 0) { // 检测成功
                                        ifScanner = 0; // 标志为正在处理中
                                        mCameraView.takePicture(); // 调用拍照，通过回调获取照片数据
                                    } else {
                                        ifScanner = 1;
                                    }
                                }
                            };
                            t.start();
                        }
                        scanCount++;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shows the analysed crop with save and cancel buttons while recognition stays paused. Save
     * stores and uploads the record; cancel recycles both bitmaps without saving. Either button
     * dismisses the dialog, and the dismiss listener re-enables recognition and restarts the
     * scanner.
     */
    private void showPicture(final Bitmap bitmap, final String fileName) {
        ifScanner = 0;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        ImageView iv_previewx = view.findViewById(R.id.iv_previewx);
        Button btn_save = view.findViewById(R.id.btn_save);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        iv_previewx.setImageBitmap(bitmap);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto(bitmap, fileName);
                alertDialog.dismiss();
                ifScanner = 1;
                // bitmapSrc is the preview crop and is not needed once the photo has been handled;
                // on success savePhoto has already recycled the photo itself.
                bitmapSrc.recycle();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap.recycle();
                bitmapSrc.recycle();
                alertDialog.dismiss();
                ifScanner = 1;
            }
        });

        // A new dialog is built each time, replacing the reference that onStop dismisses.
        alertDialog = new AlertDialog.Builder(this).setView(view).create();

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Scanning starts again whenever the dialog is dismissed, except for the dismiss
                // done in onStop.
                ifScanner = 1;
                mCameraView.startScan();
            }
        });
        alertDialog.show();
    }

    /**
     * @param imgBm 保存 bitmap ，并把路径发送到相册
     */
    public void savePhoto(Bitmap imgBm, String fileName) {

        // Writes the photo, checks the file exists (saveImage deletes it on a write error), asks
        // the media scanner to index it, then uploads the matching paperList record with the file
        // and removes it. A photo with no matching record is saved but not uploaded.
        if (imgBm != null) {
            // 首先保存图片
            File appDir = saveImage(this, imgBm, fileName);
            if (!appDir.exists()) {
                Toast.makeText(this, "照片保存失败。", Toast.LENGTH_SHORT).show();
                return;
            }

            // 解决有时候在相册里看不到图片的问题，所以激活更新相册
            updatePhotoMedia(appDir, PaperScanningHcActivity.this);

            // 回收图片
            imgBm.recycle();
            // appDir here is the saved file itself, so getName gives the timestamp file name
            // stored on the record.
            Paper paper = getPaperbyFileName(appDir.getName());
            if (paper != null) {
                upload(paper, getImageFile(this, paper.getImg()));
                paperList.remove(paper);
            }
        } else {
            Toast.makeText(this, "未获取到照片。", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Linear search by image file name, returning the first match or null. It depends on getImg
     * still holding the name; upload blanks it only after this lookup.
     */
    private Paper getPaperbyFileName(String name) {
        for (Paper paper : paperList) {
            if (paper.getImg().equals(name)) {
                return paper;
            }
        }
        return null;
    }

    /**
     * 保存图片
     */
    public static File saveImage(Context context, Bitmap bmp, String fileName) {
        // 图片文件路径
        File appDir = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        // Creates the UritTestImages folder at the root of external storage if absent; mkdir
        // creates only this one level.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // An existing file with the same name is overwritten.
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100. On IOException the incomplete file is deleted and the File is
            // still returned.
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }

    /**
     * 获取文件
     */
    public static File getImageFile(Context context, String fileName) {
        // 图片文件路径
        File appDir = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        // Builds the same path as saveImage without touching the file, creating the folder if
        // needed; the returned File may not exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        return file;
    }

    /**
     * Broadcasts a media-scanner request for this single file so gallery apps can list it.
     */
    private static void updatePhotoMedia(File appDir, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(appDir);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }


    /**
     * Blanks the record's image name before serialising, so the JSON carries an empty img while
     * the image travels as the separate file part. Status 0 means accepted: the result object is
     * read but not used. Any other status toasts errorMsg. A malformed response or a transport
     * failure toasts the generic network error.
     */
    private void upload(Paper paperBean, File file) {
        System.out.println("count:" + (++count));
        System.out.println("file:" + file.getPath());
        paperBean.setImg("");
        NetHelper.getInstance().requestMix(this, 1, RequestUrl.newInstance(this).addDetect(),
                JsonUtils.bennToJson(paperBean), file, RequestMethod.POST, "", new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject response) {
                        try {
                            if (response.getInt("status") == 0) {
                                response.getJSONObject("result");
                            } else {
                                ToastUtils.showShort(response.getString("errorMsg"));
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

    /**
     * Maps result codes from the native preview and final checks to hints. Codes 3 and 4 share one
     * message, and constants with an empty message leave the hint unchanged.
     */
    enum TipsEnum {
        TIPS1(0, ""),
        TIPS2(-1, "未扫描到图像"),
        TIPS3(1, "请将扫描框调整到能完全扫描到试纸条"),
        TIPS4(2, "请将扫描框调整到合适位置"),
        TIPS5(3, "请选择合适的光线"),
        TIPS6(4, "请选择合适的光线"),
        TIPS7(5, "请保持手机稳定"),
        TIPS8(6, "请选择合适的试纸条"),
        TIPS9(7, "请选择白色纯洁背景"),
        TIPS10(8, "请保持手机与试纸条平面水平"),
        TIPS11(9, "请放置好试纸条"),
        TIPS12(10, ""),
        TIPS13(11, "请放置试纸条"),
        TIPS14(12, ""),
        ;

        private int value;
        private String message;

        TipsEnum(int value, String message) {
            this.value = value;
            this.message = message;
        }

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

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts camera and scanner only after startScan has run once; before that the camera is
        // hidden and stays stopped.
        if (isStartScan){
            mCameraView.start();
            mCameraView.startScan();
        }

    }



    @Override
    protected void onStop() {
        super.onStop();
        // The dismiss listener is cleared first so it cannot restart scanning after the camera is
        // stopped below; onResume restarts it.
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(null);
            alertDialog.dismiss();
            ifScanner = 1;
        }
        // Ends the timer loop; the reclock button can start a new one.
        isCountDown = false;
        if (isStartScan){
            mCameraView.stop();
            mCameraView.stopScan();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startScan();
                break;
            case R.id.btn_reclock:
                // Setting 61 restarts the count. If the timer thread has already ended (at 0 or
                // after onStop), a new one is started, which only counts if scanning has not begun.
                // Otherwise the thread that is still running goes on from 61.
                if (status == 0 || !isCountDown) {
                    status = 61;
                    isCountDown = !isStartScan;
                    startTime();
                } else {
                    // Same monitor as the timer thread's decrement, so the reset is not lost to a
                    // concurrent status--.
                    synchronized (this) {
                        status = 61;
                    }
                }
                break;
            case R.id.goback:
                finish();
                break;
        }
    }

    private boolean isStartScan = false;
    /**
     * Called from the scan button or when the countdown reaches zero. It starts camera and scanner
     * and swaps the intro layout for the camera view. It also marks scanning as begun so onResume
     * and onStop manage the camera, stops the countdown and installs the frame listener. A second
     * call runs all of this again.
     */
    public void startScan(){
        mCameraView.start();
        mCameraView.startScan();//开始扫描

        scan.setVisibility(View.INVISIBLE);
        mCameraView.setVisibility(View.VISIBLE);
        isStartScan = true;
        isCountDown = false;
        showPreviewPicture();
    }

}
