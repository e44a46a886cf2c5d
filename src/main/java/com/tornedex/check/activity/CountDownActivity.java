/*
 * Runs a 60-second countdown on a background thread that posts ticks to a main-thread Handler, and
 * at zero or on the scan button opens the SmartCameraView and starts scanning. While ifScanner is
 * 1, each preview frame is cropped to the mask rectangle and checked by
 * Native_NDK.UritCheckPreview; a result of 0 triggers takePicture, and the JPEG is cropped and
 * analysed by Native_NDK.UritTestFinal. A successful analysis adds an Hc12taPaper record, named by
 * a millisecond-timestamp file name, to paperList and shows a dialog. Saving writes the JPEG to
 * external storage, notifies the media scanner, uploads the matching record with the file and
 * drops it from the list. The ifScanner flag is 0 while a capture or dialog is pending, and
 * returns to 1 on failure, dismissal or stop.
 */
package com.tornedex.check.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.pqpo.smartcameralib.MaskView;
import me.pqpo.smartcameralib.SmartCameraView;

import org.json.JSONException;
import org.json.JSONObject;

public class CountDownActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_time;
    private ImageView testc;
    private TextView tv_testPaper_name;
    private Button btn_scan;
    private Button btn_reclock;
    private List<Paper> paperList = new ArrayList<>();
    /**
     * Message 0x111 shows the current status as the seconds label, and 0x222, sent once the
     * countdown reaches zero, opens the camera. The label reads status when the message is
     * handled, not when it was sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0x111) {
                tv_time.setText(status + "");
            } else if (msg.what == 0x222) {
                startScan();
            }
        }
    };
    /**
     * Seconds left; the countdown thread decrements it under the activity's monitor, and the
     * reclock button resets it to 61.
     */
    private volatile int status = 60;//倒计时
    /**
     * 当前是否正在进行倒计时定时器
     */
    private volatile boolean isCountDown = true;
    private ImageView goback;
    private RelativeLayout scan;
    private SmartCameraView mCameraView;
    /**
     * Recorded in onCreate and sent with each result as the phone ratio, for example "1080*2340".
     */
    private static int screenWidth, screenHeight;//屏幕宽高
    private Bitmap bitmapSrc;
    private AlertDialog alertDialog;
    /**
     * 1 lets onScanResult analyse preview frames; 0 makes it skip them until the current capture
     * or dialog is finished.
     */
    int ifScanner = 1;//是否开着扫码
    //接收试纸检测结果的
    private int[] imageValue = new int[84];
    /**
     * Number of uploads started, used only in the printed log.
     */
    private int count = 0;
    private MaskView maskView;
    /**
     * Set by startScan; onResume and onStop touch the camera only after scanning has begun.
     */
    private boolean isStartScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_down);

        tv_time = findViewById(R.id.tv_time);
        testc = findViewById(R.id.testc);
        tv_testPaper_name = findViewById(R.id.tv_testPaper_name);
        btn_scan = findViewById(R.id.btn_scan);
        btn_reclock = findViewById(R.id.btn_reclock);
        btn_scan.setOnClickListener(this);
        btn_reclock.setOnClickListener(this);
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);
        mCameraView = findViewById(R.id.scv_cameraview);
        // The camera stays hidden behind the countdown layout until startScan swaps the two.
        mCameraView.setVisibility(View.INVISIBLE);
        scan = findViewById(R.id.scan);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // The countdown starts at once, before permissions are granted; scanning does not begin
        // until it ends or the scan button is pressed.
        startTime();
        requestPermissions();
        initData();
        initMaskView();
        mCameraView.addCallback(new CameraImpl.Callback() {
            @Override
            public void onCameraOpened(CameraImpl cameraImpl) {
                super.onCameraOpened(cameraImpl);
            }

            @Override
            public void onPictureTaken(CameraImpl cameraImpl, byte[] data) {
                super.onPictureTaken(cameraImpl, data);
                //获取照片
                mCameraView.cropJpegImage(data, new SmartCameraView.CropCallback() {
                    @Override
                    public void onCropped(Bitmap bitmap) {
                        if (bitmap != null) {
                            // Preview analysis is blocked while the full image is tested, so no
                            // second picture is triggered.
                            ifScanner = 0;//不识别
                            int[] imageValue = new int[126];
                            int[] type = new int[1];
                            int[] gear = new int[14];
                            // UritTestFinal fills imageValue (126 values), type (1) and gear (14);
                            // a return of 0 means the strip was read, and anything else re-enables
                            // scanning.
                            int UritTestResult = Native_NDK.UritTestFinal(bitmap, imageValue, type, gear);
                            if (UritTestResult == 0) {
                                System.out.println("type:" + type[0]);
                                System.out.println("gear:" + Arrays.toString(gear));
                                // The same name is set on the record and passed to the dialog, so
                                // savePhoto can match the saved file back to this record.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                Hc12taPaper hc12taPaper = new Hc12taPaper();
                                hc12taPaper.setMemberNo(getMemberName());
                                hc12taPaper.creatItemList(imageValue, gear);
                                hc12taPaper.setTestTime(DateUtils.hh_mm_ssFormTransHHmmss(DateUtils.getCurrentDate()));
                                hc12taPaper.setImg(fileName);
                                hc12taPaper.setPhoneBrand(Build.BRAND);
                                hc12taPaper.setPhoneModel(Build.MODEL);
                                hc12taPaper.setPhoneRatio(screenWidth + "*" + screenHeight);
                                paperList.add(hc12taPaper);
                                showPicture(bitmap, fileName);
                            } else {
                                ifScanner = 1;
                            }
                        } else {
                            ifScanner = 1;
                        }
                    }
                });
            }

            @Override
            public void onPicturePreview(CameraImpl cameraImpl, byte[] data) {
                super.onPicturePreview(cameraImpl, data);
            }
        });
    }

    private void initData() {
        // The "paper" preference holds a JSON object whose "name" is shown; an empty value shows a
        // placeholder, and a parse error leaves the label unchanged.
        String paperData = SPUtils.getInstance().getString("paper", "");
        if (paperData.equals("")) {
            tv_testPaper_name.setText("未选择\n试纸");
        } else {
            try {
                JSONObject paper = new JSONObject(paperData);
                tv_testPaper_name.setText(paper.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initMaskView() {
        maskView = (MaskView) mCameraView.getMaskView();
        maskView.setMaskLineColor(Color.parseColor("#00adb5"));
        maskView.setShowScanLine(true);
        maskView.setScanLineGradient(Color.parseColor("#00adb5"), Color.parseColor("#0000adb5"));
        maskView.setMaskLineWidth(2);          // 扫描框边线宽度
        maskView.setMaskRadius(40);            // 扫描框圆角半径
        maskView.setScanSpeed(2);              // 扫描线速度
        maskView.setScanGradientSpread(80);    // 扫描线渐变长度
        // Posted so the camera view's width has been measured; the mask is the view width less
        // 20dp wide and 60dp tall.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                int maskWidth = mCameraView.getWidth() - DensityUtil.dip2px(CountDownActivity.this, 20);
                int maskHeight = DensityUtil.dip2px(CountDownActivity.this, 60);
                maskView.setMaskSize(maskWidth, maskHeight);
            }
        });
        mCameraView.setMaskView(maskView);
    }

    /**
     * 倒计时
     */
    public void startTime() {
        // Each pass sleeps one second, sends a tick, then decrements status, so a run from 60
        // takes about 60 seconds. The loop also ends early when isCountDown is cleared.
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
                    //每隔一秒发送一个无参数的消息
                    synchronized (CountDownActivity.this) {
                        status--;//自减
                    }
                }
                // Only a countdown that reached zero opens the camera; one ended by onStop or
                // startScan leaves status above zero and sends nothing.
                if (status == 0) {
                    handler.sendEmptyMessage(0x222);
                }
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches requestPermissions; each denied permission is only named in a
        // toast, and nothing else reacts to the result.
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

    private void requestPermissions() {
        // Only permissions not yet granted are collected, so when all four are held no request is
        // made.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 1);
        }
    }

    public String getMemberName() {
        return SPUtils.getInstance().getString("memberNo");
    }

    /**
     * 显示扫描的UI与扫描代码
     */
    private void showPreviewPicture() {
        // Installs the frame listener; it returns true on every frame, and frames are analysed
        // only while data is present and ifScanner is 1.
        mCameraView.getSmartScanner().setPreview(false);
        mCameraView.setOnScanResultListener(new SmartCameraView.OnScanResultListener() {
            @Override
            public boolean onScanResult(SmartCameraView view, int viewType, byte[] data) {
                view.getPreviewBitmap();//获取图片bitmap
                if (data != null && ifScanner == 1) {
                    //裁剪图片
                    bitmapSrc = view.cropYuvImage(data, view.getPreviewSize().getWidth(), view.getPreviewSize().getHeight(), view.getAdjustPreviewMaskRect(), 90);
                    int UritTestResult = Native_NDK.UritCheckPreview(0, bitmapSrc);
                    System.out.println("UritTestResult:" + UritTestResult);
                    //0 清晰 可扫描 其他情况为板子不清晰
                    if (UritTestResult == 0) {
                        // Scanning is switched off before takePicture so later frames cannot start
                        // a second capture before onPictureTaken runs.
                        ifScanner = 0;//不扫描
                        mCameraView.takePicture();//拍照
                    }
                }
                return true;
            }
        });
    }

    /**
     * 显示扫描的图片
     */
    private void showPicture(Bitmap bitmap, String fileName) {
        // Both buttons dismiss the dialog, so the dismiss listener restarts scanning in either
        // case.
        ifScanner = 0;//不扫描
        AlertDialog.Builder builder;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        ImageView imageView = view.findViewById(R.id.iv_previewx);
        Button btn_save = view.findViewById(R.id.btn_save);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        imageView.setImageBitmap(bitmap);
        // Save writes and uploads the image; savePhoto recycles the bitmap after writing it.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存图片
                savePhoto(bitmap, fileName);
                //隐藏图片
                alertDialog.dismiss();
                ifScanner = 1;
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
        builder = new AlertDialog.Builder(this).setView(view);
        alertDialog = builder.create();
        // Dismissal restarts the scanner; onStop dismisses the dialog quietly when the screen is
        // left, and onResume restarts the scanner.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //消失回调这里开启继续扫描
                ifScanner = 1;
                mCameraView.startScan();
            }
        });
        alertDialog.show();
    }

    //保存图片
    public void savePhoto(Bitmap bmp, String fileName) {
        // A null bitmap or a failed write shows a toast and keeps the record in paperList without
        // uploading it.
        if (bmp != null) {
            File imgFile = saveImage(this, bmp, fileName);//保存图片
            if (imgFile == null) {
                Toast.makeText(this, "照片保存失败。", Toast.LENGTH_SHORT).show();
                return;
            }
            updatePhotoMedia(imgFile, this);
            // The bitmap is recycled here, so it cannot be used after saving.
            bmp.recycle();
            // Records are matched by file name, because onCropped set the record's img to the same
            // name used for the file.
            Paper matchPaper = getPaperbyFileName(imgFile.getName());
            if (matchPaper != null) {
                // getImageFile rebuilds the same path in UritTestImages that saveImage wrote to,
                // and the record is removed once its upload is queued.
                upload(matchPaper, getImageFile(this, matchPaper.getImg()));//传输到服务器
                paperList.remove(matchPaper);
            }
        } else {
            Toast.makeText(this, "未获取到照片。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear search that returns the first record whose img equals the name, or null.
     */
    private Paper getPaperbyFileName(String imgName) {
        for (int i = 0; i < paperList.size(); i++) {
            Paper paper = paperList.get(i);
            if (paper.getImg().equals(imgName)) {
                return paper;
            }
        }
        return null;
    }

    /**
     * 保存图片
     */
    public static File saveImage(Context context, Bitmap bmp, String fileName) {
        // Images go to UritTestImages under the external storage root, and mkdir creates only that
        // one level. A failed write is printed and null is returned.
        File appDir = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // JPEG at quality 100; the stream is closed in finally even when compress or flush
                // throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 获取图片
     */
    public static File getImageFile(Context context, String fileName) {
        // Builds the same path as saveImage without checking that the file exists.
        File appDir = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        return new File(appDir, fileName);
    }

    /**
     * 使图片更新到相册中
     */
    private static void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent();
        // Broadcasts the file URI to the media scanner so the image shows in the gallery.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    private void upload(Paper Paper, File file) {
        System.out.println("count:" + (++count));
        System.out.println("file:" + file.getPath());
        // img is blanked before the record is serialised, so the JSON goes out with an empty img
        // and the image travels as the separate file argument.
        Paper.setImg("");
        NetHelper.getInstance().requestMix(this, 1,
                RequestUrl.newInstance(this).addDetect(),
                JsonUtils.bennToJson(Paper), file, RequestMethod.POST, "", new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject response) {
                        try {
                            // A non-zero status shows the server's errorMsg; on 0 the result
                            // object is read but not used, and a parse error shows the generic
                            // HTTP error.
                            if (response.getInt("status") != 0) {
                                ToastUtils.showShort(response.getString("errorMsg"));
                            } else {
                                response.getJSONObject("result");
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
        super.onResume();
        // Restarts the camera only when scanning had begun before the activity was stopped.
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
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(null);
            alertDialog.dismiss();
            ifScanner = 1;
        }
        // Ends the countdown thread after its current sleep; because status is still above zero,
        // it does not open the camera.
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
            // Opens the camera at once, without waiting for the countdown.
            startScan();
        } else if (id == R.id.btn_reclock) {
            // A countdown that reached zero or was ended by onStop has no thread left, so a new
            // one is started, which only counts if scanning has not begun. Otherwise the running
            // loop picks up the new value on its next tick.
            if (status == 0 || !isCountDown) {
                status = 61;
                isCountDown = !isStartScan;
                startTime();
            } else {
                synchronized (this) {
                    status = 61;
                }
            }
        } else if (id == R.id.goback) {
            // Closes the activity; onStop then stops the countdown and, if scanning had begun, the
            // camera.
            finish();
        }
    }

    /**
     * Called from the scan button or from the 0x222 message. Clearing isCountDown ends the
     * countdown loop, and showPreviewPicture installs the frame analysis.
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
}
