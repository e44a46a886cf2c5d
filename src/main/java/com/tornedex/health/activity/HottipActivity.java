/*
 * Consent screen shown before the app proper starts. The two text links open ServiceTermsActivity
 * with an asset name and title from string resources. Disagree finishes and keeps isShowHottip
 * true, while agree initializes the SDK, opens HomeActivity and stores false; SplashActivity reads
 * that flag to decide whether to show this screen again.
 */
package com.tornedex.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tornedex.common.activity.ServiceTermsActivity;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.health.R;
import com.yanzhenjie.nohttp.RequestMethod;

public class HottipActivity extends BaseActivity {

    private TextView privacyClause;
    private TextView userAgreement;
    private Button disagree;
    private Button agree;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hottip);
    }

    @Override
    public void initView() {
        privacyClause = findViewById(R.id.privacyClause);
        // The activity itself listens to all four views; click below branches on their ids.
        privacyClause.setOnClickListener(this);
        userAgreement = findViewById(R.id.userAgreement);
        userAgreement.setOnClickListener(this);
        disagree = findViewById(R.id.disagree);
        disagree.setOnClickListener(this);
        agree = findViewById(R.id.agree);
        agree.setOnClickListener(this);

    }

    @Override
    public void initData() {


    }

    @Override
    public void click(int viewId) {
        // The privacy and agreement branches differ only in the asset and title strings they pass.
        if (viewId == R.id.privacyClause) {
            Intent intent = new Intent(this, ServiceTermsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("asset", getString(R.string.privacy_clause_file));
            bundle.putString("title", getString(R.string.privacy_policy));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (viewId == R.id.userAgreement) {
            Intent intent = new Intent(this, ServiceTermsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("asset", getString(R.string.user_agreement_file));
            bundle.putString("title", getString(R.string.user_agreement));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (viewId == R.id.disagree) {
            finish();
            // Keeping the flag true means the next launch shows this screen again.
            SPUtils.getInstance().put("isShowHottip", true);
        } else if (viewId == R.id.agree) {
            ((BaseApplication) getApplication()).initSdk();
            startActivity(new Intent(this, HomeActivity.class));
            // Stored as false so SplashActivity goes straight to HomeActivity on later launches.
            SPUtils.getInstance().put("isShowHottip", false);
            finish();
        }
    }

    @Override
    public void loadData(int what, String[] data, String path, RequestMethod requestMethod) {

    }
}
