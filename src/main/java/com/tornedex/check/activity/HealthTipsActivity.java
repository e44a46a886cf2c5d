/*
 * Shows the health tips screen for one check result passed in the launching intent's extras under
 * "result". When that code does not resolve to the NORMAL result type, the result text, tips text
 * and image switch to the abnormal wording, orange colour and weep picture; otherwise the layout's
 * own defaults stay.
 */
package com.tornedex.check.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;

public class HealthTipsActivity extends BaseActivity {
    private TextView tipsTextView, resultTextView;
    private ImageView resultImageView;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_health_tips);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void initView() {
        tipsTextView = (TextView) findViewById(R.id.tips);
        resultTextView = (TextView) findViewById(R.id.result_text);
        resultImageView = (ImageView) findViewById(R.id.reslut_image);
    }

    @Override
    public void initData() {
        // A missing extras bundle or a missing "result" string leaves every view as the layout
        // defines it. initView must already have filled the view fields, since they are used here
        // without null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String result = bundle.getString("result");
            if (result != null) {
                if (StandardEnum.ResultType.getResultTypeByCode(result) != StandardEnum.ResultType.NORMAL) {
                    resultTextView.setText(R.string.check_result_abnormal);
                    resultTextView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    tipsTextView.setText(R.string.please_maintain_living_habits);
                    tipsTextView.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
                    resultImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.weep));
                }
            }
        }
    }

    @Override
    public void loadData(int what, String[] parameter, String responseStr, RequestMethod requestMethod) {

    }
}
