/*
 * Main tabbed screen that also runs a once-a-day update check and reacts to JMessage chat events.
 * initData builds five tab fragments keyed by radio button id, adds them all hidden, and then only
 * swaps their visibility on tab changes; it also registers this activity for JMessage events and
 * starts the update check. The update path runs checkUpdateDownload, loadData(1), a confirm
 * dialog, download, checkPermission and installAPK, with filename set in the response handler and
 * read by download and installAPK, and path naming the directory both use. Declining stores
 * today's day key so the check is skipped until the day changes.
 */
package com.tornedex.health.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.util.SparseArray;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.tornedex.chat.activity.MessageListActivity;
import com.tornedex.chat.fragment.ConsultFragment;
import com.tornedex.check.fragment.CheckMainFragment;
import com.tornedex.circle.fragment.CircleFragment;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.health.BuildConfig;
import com.tornedex.health.R;
import com.tornedex.store.fragment.StoreFragment;
import com.tornedex.user.fragment.MineFragment;
import com.tornedex.user.utils.LoginUtils;
import com.tornedex.user.utils.StandardAnalysis;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    private RadioGroup tabs_rg;
    public Fragment fromFragment;
    /**
     * Maps each tab radio button id to its fragment, so onCheckedChanged can look the fragment up
     * directly by checkedId.
     */
    private SparseArray<Fragment> mFragmentSparseArray;
    private DownloadRequest downloadRequest;
    /**
     * Progress dialog for the APK download; created in onStart and set back to null on finish,
     * error or cancel, so a later download builds a new one.
     */
    private ProgressDialog dialog;
    //============================apk更新===============================
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.urit";
    /**
     * Set to "urit" + vNum + ".apk" when the server reports a version; e.g. vNum 3 gives
     * "urit3.apk". download saves under this name and installAPK opens path + "/" + this name.
     */
    private String filename = "";
    /**
     * Installed version code read inside the update response; it stays 0 if the package lookup
     * fails, and 0 blocks the update prompt.
     */
    private int versionCode = 0;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void initView() {
        tabs_rg = (RadioGroup) findViewById(R.id.tabs_rg);
    }

    @Override
    public void initData() {
        ((BaseApplication) getApplication()).initSdk();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.tab_check, new CheckMainFragment());
        mFragmentSparseArray.append(R.id.tab_circle, new CircleFragment());
        mFragmentSparseArray.append(R.id.tab_consult, new ConsultFragment());
        mFragmentSparseArray.append(R.id.tab_store, new StoreFragment());
        mFragmentSparseArray.append(R.id.tab_mine, new MineFragment());

        // Every fragment is added and hidden in one transaction, so later tab switches only toggle
        // visibility and each fragment keeps its state.
        for (int i = 0; i < mFragmentSparseArray.size(); i++) {
            Fragment fragment = mFragmentSparseArray.valueAt(i);
            transaction.add(R.id.fragment_container, fragment);
            transaction.hide(fragment);
        }
        // SparseArray keeps its keys sorted, so valueAt(0) is the fragment with the smallest tab
        // id, not necessarily the first one appended.
        fromFragment = mFragmentSparseArray.valueAt(0);
        transaction.show(fromFragment);
        transaction.commit();
        tabs_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hides the previous fragment and shows the one for the checked tab in one
                // transaction, then remembers it as the one to hide on the next switch.
                Fragment toFragment = mFragmentSparseArray.get(checkedId);
                getSupportFragmentManager().beginTransaction().hide(fromFragment).show(toFragment).commit();
                fromFragment = toFragment;
            }
        });

        findViewById(R.id.sign_iv).setOnClickListener(null);
        ((BaseApplication) getApplication()).initSdk();
        //JMessage
        JMessageClient.registerEventReceiver(this);
        StandardAnalysis.initStandard();
        checkUpdateDownload();
    }

    @Override
    public void click(int viewId) {
    }

    /**
     * 处理点击通知栏回调
     * @param event
     */
    public void onEvent(NotificationClickEvent event) {
        // Opens the chat screen for the tapped notification. The target is cast to UserInfo, so
        // this handles user targets; its user name becomes the TARGET_ID extra, and CLEAR_TOP
        // brings an existing MessageListActivity forward by clearing the activities above it.
        Intent notificationIntent = new Intent(this, MessageListActivity.class);
        Message message = event.getMessage();
        String path = ((UserInfo) message.getTargetInfo()).getUserName();
        notificationIntent.putExtra(MessageListActivity.TARGET_ID, path);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(notificationIntent);

    }

    private void checkUpdateDownload() {
        Calendar calendar = Calendar.getInstance();
        // Builds a day key without zero padding; Calendar.MONTH is zero-based, hence the +1, so
        // month index 2 and day 5 give "YYYY-3-5".
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        String updateDownloadDate = SPUtils.getInstance().getString("updateDownloadDate");
        // The key is written only when the user declines an update, so after declining the server
        // is not asked again until the day key changes.
        if (!updateDownloadDate.equals(date)) {
            loadData(1, null, "", RequestMethod.GET);
        }
    }


    /**
     * Static, so the back-press window is shared by every HomeActivity instance; onBackPressed
     * sets it and a delayed post clears it.
     */
    private static boolean mBackKeyPressed;

    @Override
    public void loadData(final int what, String[] data, String path, RequestMethod requestMethod) {
        try {
            JSONObject httpBody = new JSONObject();
            String method = "";
            // Only what == 1 has a server method; any other value sends an empty method name.
            if (what == 1) {
                method = "health/queryLastVersion";
            }
            // checkUpdateDownload passes an empty path and GET, and the body is always an empty
            // JSON object.
            NetHelper.getInstance().request(mContext, what, method, httpBody, requestMethod, path, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // Status 0 means success; any other status shows the server's errorMsg
                        // instead.
                        if (response.getInt("status") == 0) {
                            JSONObject result = response.getJSONObject("result");
                            if (what == 1) {
                                try {
                                    PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                                    versionCode = packageInfo.versionCode;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                int newVersionCode = result.getInt("vNum");
                                filename = "urit" + newVersionCode + ".apk";
                                // Prompts only when the installed code is known and lower, e.g.
                                // installed 2 with vNum 3 prompts, vNum 2 does not.
                                if (versionCode != 0 && versionCode < newVersionCode) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);   // 先得到构造器
                                    builder.setTitle(getString(R.string.new_version_found));
                                    builder.setMessage(getString(R.string.want_to_update));
                                    // Not cancelable, so the dialog closes only through its two
                                    // buttons, and only the cancel button records the day.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() { // 设置确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                // The toLoad field of the same result object is used
                                                // as the download URL.
                                                download(result.getString("toLoad"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {    // 设置取消按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Recomputes the day key exactly as
                                            // checkUpdateDownload does, so the comparison there
                                            // can match.
                                            Calendar calendar = Calendar.getInstance();
                                            String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                                            System.out.println(date);
                                            SPUtils.getInstance().put("updateDownloadDate", date);
                                        }
                                    });
                                    builder.show();
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Missing or mistyped response fields end up here and show the generic
                        // network error.
                        ToastUtils.showShort(getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    // A transport failure shows the same generic error as a malformed response.
                    ToastUtils.showShort(getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a hint and opens a 2000 ms window; a second press inside it
        // finishes the activity. The reset runnable is posted through tabs_rg only as a view to
        // post on.
        if (!mBackKeyPressed) {
            ToastUtils.showShort("再按一次退出程序");
            mBackKeyPressed = true;
            tabs_rg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }


    private void download(final String url) {
        if (TextUtils.isEmpty(filename)) {
            ToastUtils.showShort("更新异常，请稍厚重试");
        }
        // Saves the file into the path directory under filename.
        downloadRequest = NoHttp.createDownloadRequest(url, path, filename, false, false);
        // A single-worker queue for this one request; each terminal callback below stops the queue
        // once the download ends.
        final DownloadQueue downloadQueue = new DownloadQueue(1);

        downloadQueue.add(0, downloadRequest, new DownloadListener() {

            @Override
            public void onDownloadError(int what, Exception e) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                ToastUtils.showLong("下载失败，请稍后重试");
                downloadQueue.stop();
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
                // Reuses a dialog that still exists, showing it again if hidden; otherwise creates
                // an indeterminate, non-cancelable one.
                if (dialog == null) {
                    dialog = ProgressDialog.show(mContext, getString(R.string.tips), "下载中…", true, false, null);
                } else if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // Rewrites the dialog text with the percentage NoHttp reports, e.g. 42 for 42
                // percent.
                dialog.setMessage("下载" + progress + "%…");
            }

            @Override
            public void onFinish(int what, String filePath) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Installation starts only after the file has finished downloading and the dialog
                // is gone.
                checkPermission();
                downloadQueue.stop();
            }

            @Override
            public void onCancel(int what) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                ToastUtils.showLong("下载取消");
                downloadQueue.stop();
            }
        });
        downloadQueue.start();
    }

    private void checkPermission() {
        // From API 26 installing an APK needs the per-app unknown-sources permission; without it
        // the user is sent to that settings screen with request code 0, and onActivityResult picks
        // the install up again.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            if (!b) {
                ToastUtils.showLong("请开启安装权限");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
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
        // Installs only if the permission was actually granted while in settings; otherwise
        // nothing further happens.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= 26
                && mContext.getPackageManager().canRequestPackageInstalls()) {
            installAPK();
        }
    }

    private void installAPK() {
        File file = new File(path + "/" + filename);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // From API 24 a file URI cannot be handed to another app, so the APK is shared through the
        // FileProvider with read permission; older versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match the provider declared for this package, built as
            // APPLICATION_ID + ".fileprovider".
            Uri uri = FileProvider.getUriForFile(mContext, BuildConfig.APPLICATION_ID + ".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    public void onEvent(ContactNotifyEvent event) {
        // Any of the three invite events sets imVerifyTip to true; other contact event types leave
        // it unchanged.
        switch (event.getType()) {
            case invite_received:
                SPUtils.getInstance().put("imVerifyTip", true);
                break;
            case invite_accepted:
                SPUtils.getInstance().put("imVerifyTip", true);
                break;
            case invite_declined:
                SPUtils.getInstance().put("imVerifyTip", true);
                break;
        }
    }

    /**
     * Only user_logout does anything: it logs out locally and shows at most one re-login dialog.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {

        LoginStateChangeEvent.Reason reason = event.getReason();
        switch (reason) {
            case user_password_change:
                break;
            case user_logout:
                LoginUtils.getInstance().loginOut();
                // Constant.loginDialogShowing keeps repeated logout events from stacking dialogs;
                // it is set after show and cleared by either button or by cancelling.
                if (!Constant.loginDialogShowing) {
                    final Dialog dialog = new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("您的账号在其他设备上登陆")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Constant.loginDialogShowing = false;
                                    dialogInterface.dismiss();
                                    // Confirm clears the flag, closes the dialog and starts
                                    // one-key login again.
                                    LoginUtils.getInstance().oneKeyLogin(mContext);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Constant.loginDialogShowing = false;
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Constant.loginDialogShowing = false;
                        }
                    });
                    dialog.show();
                    Constant.loginDialogShowing = true;
                }
                break;
            case user_deleted:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventReceiver in initData so JMessage events stop reaching this
        // activity once it is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
    }
}
