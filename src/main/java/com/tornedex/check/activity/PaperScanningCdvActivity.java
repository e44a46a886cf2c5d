/*
 * Camera screen that photographs a test strip, saves the cropped image and runs native detection
 * on it before opening the result screen. onCreate binds views, requests missing permissions,
 * shows the chosen strip name, styles the mask and starts the camera at once through startScan.
 * The scan button takes a picture, and the crop result goes to a preview dialog. Save writes a
 * JPEG, notifies the media scanner, calls Native_NDK.DetectCheck and opens PaperResultCdvActivity.
 * A countdown thread shares status and isCountDown with the UI, and isStartScan gates camera
 * control in onResume and onStop.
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

public class PaperScanningCdvActivity extends AppCompatActivity implements View.OnClickListener {
    private List<Paper> paperList = new ArrayList<>();
    private static int screenWidth;
    private static int screenHeight;

    private TextView tv_time, tv_testPaper_name;
    private SmartCameraView mCameraView;
    private ImageView testc;
    private MaskView maskView;
    private RelativeLayout scan;
    private Button btn_scan, btn_reclock;
    private ImageView goback;
    private TextView tv_tips;
    /**
     * Receives messages from the countdown thread on the main thread: 0x111 copies the shared
     * status into tv_time and 0x222 starts scanning. The messages carry no value, so the number
     * shown is whatever status holds when the message is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                tv_time.setText("" + status);
            } else if (msg.what == 0x222) {
                startScan();
            }
        }
    };
    /**
     * Seconds left on the countdown; the countdown thread decrements it and the reclock button
     * resets it to 61.
     */
    private int status = 60;
    /**
     * Keeps the countdown loop running; startScan and onStop set it false, which ends the loop at
     * its next check.
     */
    private boolean isCountDown = true;

    private AlertDialog alertDialog;

    /**
     * Set to 0 while the photo preview dialog is open, and back to 1 when Save or Cancel closes
     * it.
     */
    int ifScanner = 1;

    private int imageValue[] = new int[84];
    private Bitmap bitmapSrc;//输出图像

    private int count = 0;
    private int scanCount = 0;
    /**
     * True once startScan has run; onResume and onStop start or stop the camera only then, so
     * neither touches it before the first start.
     */
    private boolean isStartScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_scanning_cdv);
        //初始化布局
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
        mCameraView.setVisibility(View.INVISIBLE);
        //获取屏幕信息
        scan = (RelativeLayout) findViewById(R.id.scan);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;//宽度
        screenHeight = dm.heightPixels;//高度

        // initMaskView reads the mask from mCameraView, so it has to run after the view lookup
        // above.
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

                //根据预览界面的scan_window进行裁剪
                mCameraView.cropJpegImage(data, new SmartCameraView.CropCallback() {
                    @Override
                    public void onCropped(final Bitmap bitmap) {

                        // The worker thread only builds the file name, which is the current time
                        // in milliseconds plus .jpg. It then posts showPicture back to the main
                        // thread, because that method creates a dialog. A null crop is dropped
                        // without any message.
                        new Thread() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    final String fileName = System.currentTimeMillis() + ".jpg";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showPicture(bitmap, fileName);
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                });

            }

            @Override
            public void onPicturePreview(CameraImpl camera, byte[] data) {
                super.onPicturePreview(camera, data);

            }
        });
        // Starts the camera and scanning right away, before any countdown; this also sets
        // isCountDown false.
        startScan();
    }

    /**
     * Finds the TipsEnum whose value equals tips and shows its message; a code with an empty
     * message, or with no matching constant, leaves the current tip text unchanged.
     */
    private void displayTips(int tips) {
        for (TipsEnum tipsEnum : TipsEnum.values()) {
            if (tipsEnum.getValue() == tips) {
                if (!tipsEnum.getMessage().equals(""))
                    tv_tips.setText(tipsEnum.getMessage());
                return;
            }
        }
    }


    /**
     * The selected strip is stored as a JSON string under "paper". Empty means none was chosen and
     * shows a two-line placeholder. A string without a valid name field is logged and leaves the
     * view as laid out.
     */
    private void initData() {
        String s = SPUtils.getInstance().getString("paper", "");
        if (s.equals("")) {
            tv_testPaper_name.setText("未选择\n试纸");
        } else {
            JSONObject object = null;
            try {
                object = new JSONObject(s);
                String name = object.getString("name");
                tv_testPaper_name.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initMaskView() {
        maskView = (MaskView) mCameraView.getMaskView();
        // Colours are ARGB; the scan line fades from the opaque line colour to the same colour
        // with zero alpha.
        maskView.setMaskLineColor(0xFF00ADB5);
        maskView.setShowScanLine(true);
        maskView.setScanLineGradient(0xFF00ADB5, 0x0000ADB5);
        maskView.setMaskLineWidth(2);
        maskView.setMaskRadius(40);
        maskView.setScanSpeed(4);
        maskView.setScanGradientSpread(80);
        // Sizing waits for post because the camera view has no width until it is laid out; the
        // mask is then 20dp narrower than the view and 120dp high.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                int width = mCameraView.getWidth();
                maskView.setMaskSize(width - DensityUtil.dip2px(PaperScanningCdvActivity.this, 20.0f),
                        DensityUtil.dip2px(PaperScanningCdvActivity.this, 120.0f));
            }
        });

        mCameraView.setMaskView(maskView);

    }


    //开启倒计时
    public void startTime() {
        // Each tick sleeps one second, asks the handler to show status, then decrements it; an
        // interrupted sleep is logged and the tick goes on. The loop ends when status reaches 0 or
        // isCountDown turns false. Only the first case sends the message that starts scanning, so
        // a countdown stopped through isCountDown does not start it.
        new Thread() {
            @Override
            public void run() {
                while (status > 0 && isCountDown) {
                    try {
                        sleep(1000);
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
     * 权限动态请求
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one requestPermissions uses. Each denied permission is toasted by
        // name; nothing is retried and the screen stays open.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            String s = permissions[i];
                            Toast.makeText(this, s + "权限被拒绝了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void requestPermissions() {
        // Only permissions not yet granted are collected, so when all four are held no request is
        // made and onRequestPermissionsResult is not reached.
        List<String> permissionList = new ArrayList<>();//获取动态权限的集合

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
            //请求授权
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]),
                    1);//将集合转为数组
        }
    }

    public String getMemberName() {
        return SPUtils.getInstance().getString("memberNo");
    }

    /**
     * 显示预览图片
     */
    private void showPreviewPicture() {

        // Turns off the scanner's preview mode and registers a listener that fetches the preview
        // bitmap and returns true for every scan result.
        mCameraView.getSmartScanner().setPreview(false);
        mCameraView.setOnScanResultListener(new SmartCameraView.OnScanResultListener() {
            @Override
            public boolean onScanResult(SmartCameraView cameraView, int dataType, byte[] originPlaneData) {
                Bitmap previewBitmap = cameraView.getPreviewBitmap();
                return true;
            }
        });

    }

    /**
     * 显示照片
     *
     * @param bitmap
     */
    private void showPicture(final Bitmap bitmap, final String fileName) {
        // Save and Cancel each recycle the bitmap and dismiss the dialog, and dismissal fires the
        // listener set below, which restarts scanning.
        ifScanner = 0;
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        ImageView iv_previewx = (ImageView) dialogView.findViewById(R.id.iv_previewx);
        Button btn_save = (Button) dialogView.findViewById(R.id.btn_save);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        iv_previewx.setImageBitmap(bitmap);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recycling has to come after savePhoto. Saving compresses the bitmap, and
                // DetectCheck has also read it by the time savePhoto returns, because
                // runOnUiThread runs at once when called from the main thread.
                savePhoto(bitmap, fileName);
                alertDialog.dismiss();
                ifScanner = 1;
                bitmap.recycle();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap.recycle();
                alertDialog.dismiss();
                ifScanner = 1;

            }
        });

        // alertDialog is a field so that onStop can reach the open dialog; each new preview
        // replaces the reference.
        alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mCameraView.startScan();
            }
        });

        alertDialog.show();
    }


    /**
     * 保存照片
     *
     * @param bitmap
     */
    public void savePhoto(Bitmap bitmap, String fileName) {
        // Because saveImage hands back its File even after a failed write, exists() is the failure
        // test here; a folder that could not be made also ends here, since opening the stream
        // fails.
        if (bitmap != null) {
            //保存成JPEG图片
            File file = saveImage(this, bitmap, fileName);
            if (!file.exists()) {
                Toast.makeText(this, "照片保存失败。", Toast.LENGTH_SHORT).show();
                return;
            }
            //通知图库更新
            updatePhotoMedia(file, this);
            // Detection gets both the in-memory bitmap and the saved path; the path only travels
            // on to the result screen.
            distemperTestFinal(bitmap, file.getAbsolutePath());
        } else {
            Toast.makeText(this, "未获取到照片。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理试纸
     */
    public void distemperTestFinal(Bitmap bitmap, String imagePath) {
        // When called from the main thread, as from the Save button, runOnUiThread runs this
        // immediately instead of queuing it, so the native call happens on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two-slot array is handed to DetectCheck, and its entries are then sent as
                // the TITEL and RESULT extras. The int return travels as the error string, which
                // the result screen labels for 0 and 1.
                String s[] = new String[2];

                int error = 0;

                error = Native_NDK.DetectCheck(getAssets(), bitmap, true, s);

                if (error == 0) {
                    System.out.println("DistemperTestFinal error:" + error + "titel:" + s[0] + "result:" + s[1]);
                }


                // The result screen opens whatever the error code is; the code is sent as text.
                Intent cda = new Intent(PaperScanningCdvActivity.this, PaperResultCdvActivity.class);
                cda.putExtra(PaperResultCdvActivity.TITEL, s[0]);
                cda.putExtra(PaperResultCdvActivity.RESULT, s[1]);
                cda.putExtra(PaperResultCdvActivity.ERROR, "" + error);
                cda.putExtra(PaperResultCdvActivity.IMAGE_PATH, imagePath);
                startActivity(cda);
            }
        });

    }

    private Paper getPaperbyFileName(String result) {
        // Linear search by image name; returns the first match, or null when paperList holds none.
        for (Paper paper : paperList) {
            if (paper.getImg().equals(result)) {
                return paper;
            }
        }
        return null;
    }


    /**
     * 保存照片到文件夹
     *
     * @param pContext
     * @param pBitmap
     * @return
     */
    public static File saveImage(Context pContext, Bitmap pBitmap, String fileName) {
        // Images go into a fixed folder under the external storage root, created on demand; a
        // folder that cannot be made surfaces as an IOException when the stream opens below.
        File appDir = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting; the stream is closed in finally even if
                // compress or flush throws.
                pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            // A write failure is printed and the partial file is deleted. The File is still returned.
            e.printStackTrace();
            file.delete();
        }
        return file;
    }


    /**
     * Builds the same path saveImage writes to, creating the folder if needed, without touching
     * the file itself, so the returned File may not exist.
     */
    public static File getImageFile(Context pContext, String fileName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "UritTestImages");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        return file;
    }


    /**
     * 通知图库更新
     *
     * @param file
     * @param pContext
     */
    private static void updatePhotoMedia(File file, Context pContext) {
        // The media scanner broadcast asks the system to index the new file so gallery apps can
        // list it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        pContext.sendBroadcast(intent);
    }

    /**
     * Counts calls in count, clears the paper's image name, then sends the paper as JSON together
     * with the file as a POST under request id 1. A status of 0 is success; any other status
     * toasts the server's errorMsg. Unparseable JSON or a failed request toasts the generic
     * network error.
     */
    private void upload(Paper paper, File file) {
        System.out.println("count:" + (++count));
        System.out.println("file:" + file.getPath());
        paper.setImg("");
        NetHelper.getInstance().requestMix(this, 1, RequestUrl.newInstance(this).addDetect(), JsonUtils.bennToJson(paper), file, RequestMethod.POST, "", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    /**
     * 设置初始化
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Before the first startScan the camera has not been started, so there is nothing to
        // resume.
        if (isStartScan) {
            mCameraView.start();//开启顶层相机view
            mCameraView.startScan();//开始扫描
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
        }
        // Ends the countdown loop at its next check, so a countdown still running does not keep
        // ticking while the screen is stopped.
        isCountDown = false;
        if (isStartScan) {
            mCameraView.stop();//关闭顶层相机view
            mCameraView.stopScan();//停止扫描
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_scan) {
            mCameraView.takePicture();
        } else if (id == R.id.btn_reclock) {
            // A new countdown thread is started only when status is 0; otherwise status is just
            // reset, and any loop already running continues from 61.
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
     * Called from onCreate and from the handler when the countdown ends. It shows the camera view
     * in place of the scan layout, marks scanning as started for onResume and onStop, and clears
     * isCountDown so any countdown stops.
     */
    public void startScan() {
        mCameraView.start();//开启顶层相机view
        mCameraView.startScan();//开始扫描
        scan.setVisibility(View.INVISIBLE);
        mCameraView.setVisibility(View.VISIBLE);
        isStartScan = true;
        isCountDown = false;
        showPreviewPicture();
    }

    /**
     * Maps integer tip codes from -1 to 12 to the messages displayTips shows; codes with an empty
     * message make displayTips keep the current text.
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
        TIPS14(12, "");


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

}
