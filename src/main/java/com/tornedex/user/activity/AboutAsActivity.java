/*
 * Shows the app version and links to the privacy policy and user agreement, and holds a hidden
 * switch between the formal and test server environments. initView wires views and click handlers,
 * initData fills in the version name, and click handles the environment toggle and the two
 * document links.
 */
package com.tornedex.user.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.common.activity.ServiceTermsActivity;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.R;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 关于我们
 */
public class AboutAsActivity extends BaseActivity {

    private TextView title, about_as_version_text, http_online_text;
    private LinearLayout privacy_clause_layout, user_agreement_layout;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_as);
    }

    @Override
    public void click(int id) {

        // The toggle writes both the stored online flag and the in-memory Constant.ONLINE, so the
        // switch applies right away and is also kept under the online key.
        if (id == R.id.http_online_text) {
            //切换线上环境
            if (Constant.ONLINE) {
                // Label and flag are changed together so the text always names the environment now
                // in use.
                SPUtils.getInstance().put("online", false);
                Constant.ONLINE = false;
                http_online_text.setText(R.string.test_environment);
            } else {
                SPUtils.getInstance().put("online", true);
                Constant.ONLINE = true;
                http_online_text.setText(R.string.formal_environment);
            }
        } else if (id == R.id.privacy_clause_layout) {
            //隐私
            Intent intent = new Intent(this, ServiceTermsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("asset", getString(R.string.privacy_clause_file));
            bundle.putString("title", getString(R.string.privacy_policy));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.user_agreement_layout) {
            //用户协议
            Intent intent = new Intent(this, ServiceTermsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("asset", getString(R.string.user_agreement_file));
            bundle.putString("title", getString(R.string.user_agreement));
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        about_as_version_text = findViewById(R.id.about_as_version_text);
        title.setText(R.string.about_us);

        //长按版本号显示环境切换入口
        about_as_version_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only reveals the switch; nothing hides it again while this screen
                // is open.
                http_online_text.setVisibility(View.VISIBLE);
                return true;
            }
        });

        http_online_text = findViewById(R.id.http_online_text);
        http_online_text.setOnClickListener(this);
        // The label starts from the current Constant.ONLINE so it matches the environment already
        // in use.
        if (Constant.ONLINE) {
            http_online_text.setText(R.string.formal_environment);
        } else {
            http_online_text.setText(R.string.test_environment);
        }

        privacy_clause_layout = findViewById(R.id.privacy_clause_layout);
        privacy_clause_layout.setOnClickListener(this);

        user_agreement_layout = findViewById(R.id.user_agreement_layout);
        user_agreement_layout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //获取版本名称
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        // If the package lookup fails, the exception is only logged and the version text keeps its
        // layout value.
        try {
            packageManager = getApplicationContext().getPackageManager();
            //获取包的信息
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            about_as_version_text.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(int what, String[] value, String msg, RequestMethod requestMethod) {

    }

}
