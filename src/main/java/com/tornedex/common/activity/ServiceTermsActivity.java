/*
 * Reads a whole text file from the app's assets and shows it under a title, both named by intent
 * extras. initView finds the two TextViews, which initData then fills, relying on BaseActivity
 * calling initView before initData. An .html or .htm file is parsed into styled text; any other
 * file is shown as plain text. A failed read shows a toast instead.
 */
package com.tornedex.common.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tornedex.common.R;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shows a text file of the app's assets (extra "asset", an .html file shown as formatted text)
 * under the title of extra "title".
 */
public class ServiceTermsActivity extends BaseActivity {
    private TextView title;
    private TextView content;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_terms);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
    }

    @Override
    public void initData() {
        String asset = getIntent().getStringExtra("asset");
        title.setText(getIntent().getStringExtra("title"));
        // try-with-resources closes the asset stream on both the normal and the failing path. The
        // catch also takes NullPointerException, which gets the same toast as a read error.
        try (InputStream in = getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop. Each pass copies at
            // most 8192 bytes, so a 20000-byte file needs at least three reads.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The bytes are joined before decoding so that a multi-byte UTF-8 character split
            // across two reads still decodes whole.
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            content.setText(asset.endsWith(".html") || asset.endsWith(".htm")
                    ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : text);
        } catch (IOException | NullPointerException e) {
            ToastUtils.showShort(R.string.error_read_file);
        }
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }
}
