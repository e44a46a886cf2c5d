/*
 * Shows a web page inside the app. initView sets up the WebView's clients, initData loads the URL
 * from the "url" extra, and the page's own title replaces the title bar text once the WebView
 * reports it.
 */
package com.tornedex.common.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tornedex.common.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Shows the web page of extra "url" inside the app, titled with the page's title.
 */
public class WebViewActivity extends BaseActivity {
    private TextView title;
    private WebView webView;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links the user follows load in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Runs whenever the loaded page reports its title, so the bar shows the title of the page
        // currently open. Until then it keeps the layout's text.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
    }

    @Override
    public void initData() {
        // The clients are already attached here, because BaseActivity runs initView before
        // initData.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }
}
