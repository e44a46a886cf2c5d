/*
 * Shows one goods item's detail. initView reads the item's number from the launching intent, and
 * initData posts it to the goodsInfo endpoint. On a zero status, showGoods fills the picture,
 * name, price, description and spec line from the result object. A non-zero status toasts the
 * server's errorMsg, and a transport failure or a missing field toasts the generic network error.
 */
package com.tornedex.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情 of the goodsNo in the "goodsId" extra: picture, name, price, specs and description.
 */
public class GoodsInfoActivity extends BaseActivity {
    private String goodsId;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_info);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("商品详情");
        // A null extra leaves goodsNo out of the request body, since JSONObject.put with a null
        // value removes the key.
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    public void initData() {
        // The loading string is passed as the progress message, and request id 1 is the only id
        // this screen uses.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsNo", goodsId);
            NetHelper.getInstance().request(mContext, what, "health/goodsInfo", jsonObject, method, msg, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        if (response.getInt("status") == 0) {
                            // showGoods sets the views one after another, so if a later field is
                            // missing the earlier views stay filled and the JSONException lands in
                            // the catch below.
                            showGoods(response.getJSONObject("result"));
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showGoods(JSONObject goods) throws JSONException {
        // getString throws when toLoad is absent, which aborts the whole fill. An empty value only
        // skips the image load and leaves the image view untouched.
        if (!TextUtils.isEmpty(goods.getString("toLoad"))) {
            Glide.with(mContext).load(goods.getString("toLoad")).into((ImageView) findViewById(R.id.goods_info_img));
        }
        ((TextView) findViewById(R.id.goods_info_name)).setText(goods.getString("goodsName"));
        ((TextView) findViewById(R.id.goods_info_price)).setText("￥ " + goods.getString("newPrice"));
        ((TextView) findViewById(R.id.goods_info_detail)).setText(goods.getString("detail"));
        // Spec contents are joined with 、 after every brace is dropped, e.g. {红} and {大} give
        // 规格：红、大. An empty specsList leaves just 规格：.
        StringBuilder specs = new StringBuilder("规格：");
        JSONArray specsList = goods.getJSONArray("specsList");
        for (int i = 0; i < specsList.length(); i++) {
            specs.append(i == 0 ? "" : "、").append(specsList.getJSONObject(i).getString("content").replace("{", "").replace("}", ""));
        }
        ((TextView) findViewById(R.id.goods_info_specs)).setText(specs);
    }
}
