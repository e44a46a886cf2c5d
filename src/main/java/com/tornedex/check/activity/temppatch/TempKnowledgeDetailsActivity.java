/*
 * Shows one knowledge article: the title and formatted creation time come from the Knowledge bean
 * in the intent's "data" extra, and the HTML body is fetched by the article's id and rendered in a
 * WebView. The error text view keeps its layout visibility until a successful response with
 * content hides it.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.bean.Knowledge;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TempKnowledgeDetailsActivity extends BaseActivity {
    private TextView titleText, createTimeText;
    private WebView webView;
    private TextView errorText;

    @Override
    public void setContent(Bundle savedInstanceState) {setContentView(R.layout.activity_temp_knowledge_details);}

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.title);
        createTimeText = (TextView) findViewById(R.id.createTime);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings();
        errorText = (TextView) findViewById(R.id.error);
    }
    @Override
    public void initData() {
        Bundle data = getIntent().getExtras();
        // Without extras the screen stays empty and no request is sent.
        if (data != null) {
            Knowledge d = (Knowledge) data.getSerializable("data");
            titleText.setText(d.getTitle());
            createTimeText.setText(d.getCreateTime());
            // The id comes from the bean built in TempKnowledgeActivity from the list or banner
            // JSON.
            loadData(d.getId());
        }
    }

    public void loadData(String id) {
        try {
            final JSONObject params = new JSONObject();
            params.put("id", id);
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).articleDetail(), params, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject json) {
                    try {
                        int status = json.getInt("status");
                        if (status == 0) {
                            // An empty-string result means no article; the method returns and the
                            // error text stays visible.
                            if ("".equals(json.getString("result"))) {
                                return;
                            }
                            JSONObject result = json.getJSONObject("result");
                            String content = result.getString("content");
                            // INVISIBLE rather than GONE, so the view still takes up its space in
                            // the layout.
                            errorText.setVisibility(View.INVISIBLE);
                            // The content is rendered as an HTML string in UTF-8; with a null base
                            // URL the WebView uses about:blank as the page's base.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        } else {
                            // A nonzero status only shows the server's errorMsg; the error text
                            // and WebView are left unchanged.
                            ToastUtils.showShort(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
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
            e.printStackTrace();
        }
    }

    @Override
    public void click(int i) {

    }

    @Override
    public void loadData(int what, String[] urls, String json, RequestMethod method) {

    }

}
