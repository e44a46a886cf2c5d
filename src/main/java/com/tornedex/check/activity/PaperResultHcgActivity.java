/*
 * Shows an HCG strip result with the same layout as the CDV result screen, but with the title
 * fixed to HCG instead of read from the intent. The result word, error code and image path come
 * from extras under the constants declared here and become labelled text and an image in the same
 * way.
 */
package com.tornedex.check.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;

public class PaperResultHcgActivity extends BaseActivity {
    public static String RESULT = "result";
    public static String ERROR = "error";
    public static String IMAGE_PATH = "imagePath";


    private TextView tv_titel;
    private TextView tv_result;
    private TextView tv_error;
    private ImageView iv_image;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paper_result_cdv);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void initView() {
        tv_titel = (TextView) findViewById(R.id.titel);
        tv_result = (TextView) findViewById(R.id.result);
        tv_error = (TextView) findViewById(R.id.error);
        iv_image = (ImageView) findViewById(R.id.image);

    }

    @Override
    public void initData() {

        tv_titel.setText("HCG");

        // Invalid, Negative and Positive each get their own Chinese label; anything else, an
        // absent extra included, goes to the final branch with a generic label.
        String result = getIntent().getStringExtra(RESULT);
        if ("Invalid".equals(result)) {
            tv_result.setText(result + " 试纸过期");
        } else if ("Negative".equals(result)) {
            tv_result.setText(result + " 阴性");
        } else if ("Positive".equals(result)) {
            tv_result.setText(result + " 阳性");
        } else {
            tv_result.setText(result + " 其他结果");
        }

        String error = getIntent().getStringExtra(ERROR);
        // Error text is set only for codes 0 and 1; other codes keep the layout's text.
        if ("0".equals(error)) {
            tv_error.setText(error + " 正确");
        } else if ("1".equals(error)) {
            tv_error.setText(error + " 错误");
        }

        iv_image.setImageURI(Uri.fromFile(new File(getIntent().getStringExtra(IMAGE_PATH))));

    }

    @Override
    public void loadData(int what, String[] parameter, String responseStr, RequestMethod requestMethod) {

    }
}
