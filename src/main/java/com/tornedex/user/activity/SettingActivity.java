/*
 * Runs the account settings screen. Its rows open password change or account cancellation, or send
 * a logout or version check through loadData. When the server reports a higher version number,
 * download saves the APK into path under filename. On Android 8 and later, checkPermission may
 * first send the user to the unknown-sources screen, and onActivityResult resumes from there.
 * installAPK opens the system installer only for a file that isSignedAsThisApp accepts. The
 * version check sets filename and versionCode, which download and installAPK read later, and the
 * download callbacks share the one dialog field.
 */
package com.tornedex.user.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private TextView title;

    /**
     * Download folder for the update; installAPK rebuilds the same path plus "/" plus filename, so
     * both places must stay in step.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.urit";
    /**
     * Stays empty until a version check succeeds; it is then "urit" plus the server version number
     * plus ".apk", e.g. vNum 12 gives urit12.apk.
     */
    private String filename = "";
    /**
     * Stays 0 if the package lookup fails, and 0 suppresses the update prompt.
     */
    private int versionCode = 0;
    private DownloadRequest downloadRequest;
    /**
     * Created in onStart and set back to null on finish, error or cancel, so each download gets a
     * fresh dialog.
     */
    private ProgressDialog dialog;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.account_settings));

        // Registers this activity for the four rows whose ids click compares against.
        findViewById(R.id.setting_update_pwd_layout).setOnClickListener(this);
        findViewById(R.id.setting_check_update_layout).setOnClickListener(this);
        findViewById(R.id.setting_cancel_account_layout).setOnClickListener(this);
        findViewById(R.id.setting_logout_layout).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * what picks the endpoint: 1 is logout and 2 is the version query, and any other value leaves
     * url empty; urls is not used, and msg is passed on to NetHelper.
     */
    @Override
    public void loadData(int what, String[] urls, String msg, RequestMethod method) {
        try {
            // Both endpoints are sent an empty JSON body.
            JSONObject jsonString = new JSONObject();
            String url = "";
            if (what == 1) {
                url = "health/logout";
            } else if (what == 2) {
                url = "health/queryLastVersion";
            }
            NetHelper.getInstance().request(mContext, what, url, jsonString, method, msg, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // Status 0 means success; any other status shows the server's errorMsg.
                        if (response.getInt("status") == 0) {
                            final JSONObject result = response.getJSONObject("result");
                            if (what == 1) {
                                // On logout success, clears the local login and closes the screen.
                                LoginUtils.getInstance().loginOut();
                                finish();
                            } else if (what == 2) {
                                try {
                                    // Reads the installed versionCode on every check instead of
                                    // caching it.
                                    PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                                    versionCode = packageInfo.versionCode;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // For example, installed 11 with vNum 12 shows the update dialog,
                                // and vNum 11 shows the already-latest toast.
                                int newCode = result.getInt("vNum");
                                filename = "urit" + newCode + ".apk";
                                // A versionCode of 0 means the lookup failed, which takes the else
                                // branch.
                                if (versionCode != 0 && versionCode < newCode) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("发现新版本");
                                    builder.setMessage("是否更新？");
                                    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // toLoad is read from the captured result only when
                                                // the user taps the update button.
                                                download(result.getString("toLoad"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("取消", null);
                                    builder.show();
                                } else {
                                    ToastUtils.showShort("当前已是最新版本");
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped field, such as status, result or vNum, ends here
                        // with the generic network error toast.
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            // Errors thrown while building the request are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void click(int id) {
        if (id == R.id.setting_update_pwd_layout) {
            Intent intent = new Intent(mContext, UpdatePwdActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_check_update_layout) {
            // Runs the version check as a GET with the loading message.
            loadData(2, null, getString(R.string.string_loading), RequestMethod.GET);
        } else if (id == R.id.setting_logout_layout) {
            // The logout request is sent only when the user is logged in.
            if (LoginUtils.getInstance().isLogin()) {
                loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
                // Clears the local login right after the request call, without waiting for its
                // response.
                LoginUtils.getInstance().loginOut();
            } else {
                ToastUtils.showShort("用户未登录");
            }
        } else if (id == R.id.setting_cancel_account_layout) {
            //注销账号
            Intent intent = new Intent(this, CancelTipsActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack while the cancellation tips screen
            // opens.
            finish();
        }
    }

    /**
     * 下载APK
     *
     * @param loadUrl
     */
    private void download(String loadUrl) {
        if (TextUtils.isEmpty(filename)) {
            ToastUtils.showShort("更新异常，请稍厚重试");
        }
        // Writes the file into path under filename.
        downloadRequest = NoHttp.createDownloadRequest(loadUrl, path, filename, false, false);
        // A queue built for this single request; each terminal callback stops it.
        final DownloadQueue downloadQueue = new DownloadQueue(1);
        downloadQueue.add(0, downloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Stops the queue now that its only request has ended.
                downloadQueue.stop();
                ToastUtils.showLong("下载失败，请稍后重试");
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                if (dialog == null) {
                    // The dialog is indeterminate and cannot be cancelled; a reused dialog is only
                    // shown again.
                    dialog = ProgressDialog.show(mContext, "提示", "下载中…", true, false, null);
                } else {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // progress is a percentage, so 42 shows "下载42%…".
                dialog.setMessage("下载" + progress + "%…");
            }

            @Override
            public void onFinish(int what, String filePath) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                downloadQueue.stop();
                // Once the file is on disk, installation continues through the permission check.
                checkPermission();
            }

            @Override
            public void onCancel(int i) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                downloadQueue.stop();
                ToastUtils.showLong("下载取消");
            }
        });
        downloadQueue.start();
    }

    /**
     * 检测是否有安装权限
     */
    private void checkPermission() {
        // From Android 8.0 the app must hold its own unknown-sources permission, which
        // canRequestPackageInstalls reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                ToastUtils.showLong("请开启安装权限");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                // Request code 0 is the one onActivityResult checks.
                startActivityForResult(intent, 0);
            } else {
                installAPK();
            }
        } else {
            installAPK();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the unknown-sources screen: installs once the user has allowed it.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && mContext.getPackageManager().canRequestPackageInstalls()) {
            installAPK();
        }
    }

    /**
     * 安装APK
     */
    private void installAPK() {
        // The same location that download wrote to.
        File file = new File(path + "/" + filename);
        // A file that fails the check is deleted, so a later attempt never reuses it.
        if (!isSignedAsThisApp(file)) {
            file.delete();
            ToastUtils.showLong("安装包校验失败，请稍后重试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7.0, file URIs cannot be handed to another app, so a FileProvider
            // content URI is used; the authority must match a provider declared for the app.
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.tornedex.health.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedAsThisApp(File apk) {
        // A missing path or a directory fails at once.
        if (!apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // GET_SIGNATURES makes the archive's signing certificates available.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an unreadable archive, an unsigned one, or one whose package name differs from
        // this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the certificates pairwise in order, so the counts and order
            // must match as well as the bytes.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If this app's own package info cannot be read, the APK is rejected.
            return false;
        }
    }

}
