/*
 * Hosts a QR-code scanning fragment and hands its decoded text back to the caller as an activity
 * result. initData embeds a CaptureFragment with a custom scan layout. analyzeCallback ends the
 * activity on the first decode success or failure. Both outcomes return RESULT_OK, and the
 * "result_type" extra (1 for decoded, 2 for failed) together with "result_string" tells them
 * apart; DoctorSearchActivity reads them in its onActivityResult.
 */
package com.tornedex.chat.activity.doctor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.chat.R;
import com.tornedex.common.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class DoctorScanActivity extends BaseActivity {

    private int MY_PERMISSIONS_REQUEST = 1;
    private int ACTION_APPLICATION_DETAILS_SETTINGS_REQUESTCODE = 2;
    String[] permissions={Manifest.permission.CAMERA};
    List<String> permissionList = new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState){
        setContentView(R.layout.activity_doctor_scan);
    }

    @Override
    public void initView() {
        LinearLayout titleLinear = (LinearLayout) findViewById(R.id.title_linear);
        titleLinear.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("扫描");
    }

    @Override
    public void initData() {
        startScan();
    }

    private void startScan(){
        // A new fragment is created on each startScan call and replaces whatever frame_container
        // holds.
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan_qrcode);

        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, captureFragment).commit();
    }

    /**
     * Either callback finishes the activity, so one scan session yields one result.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            // Failure still returns RESULT_OK with an empty string, so callers must check
            // result_type rather than the result code.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int flag, String[] var, final String url, RequestMethod method) {

    }
}
