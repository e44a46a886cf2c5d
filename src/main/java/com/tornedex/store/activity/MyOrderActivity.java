/*
 * Lists the user's orders. initData builds an adapter over orderList and loads once, and each
 * pull-to-refresh repeats the same orderList request. A successful response replaces the whole
 * list and notifies the adapter, which renders each order's JSON object straight into item_order.
 * orderList is the adapter's data, so any change to it must be followed by notifyDataSetChanged.
 */
package com.tornedex.store.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单: the signed-in user's orders, newest first, each with its lines, total and payment state.
 */
public class MyOrderActivity extends BaseActivity implements OnRefreshListener {
    SmartRefreshLayout refreshLayout;
    /**
     * This is the same list instance the adapter holds. It is cleared and refilled but never
     * reassigned, so the adapter keeps seeing it.
     */
    private final List<JSONObject> orderList = new ArrayList<>();
    private CommAdapter<JSONObject> mAdapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_view);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("我的订单");
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        mAdapter = new CommAdapter<JSONObject>(mContext, orderList, R.layout.item_order) {
            @Override
            public void convert(CommViewHolder holder, JSONObject item, int position) {
                holder.setText(R.id.item_order_no, "订单号：" + item.optString("orderNo"));
                // Only state "1" counts as paid; any other value, or a missing one, shows as
                // awaiting payment.
                holder.setText(R.id.item_order_state, "1".equals(item.optString("state")) ? "已付款" : "待付款");
                StringBuilder goods = new StringBuilder();
                JSONArray list = item.optJSONArray("list");
                // A missing list yields an empty goods text. Each line becomes name, spec without
                // braces and count, one per row, e.g. 茶 with {500g} and num 2 shows as 茶 500g x 2.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject line = list.optJSONObject(i);
                    goods.append(i == 0 ? "" : "\n").append(line.optString("goodsName")).append(" ")
                            .append(line.optString("specsContent").replace("{", "").replace("}", "")).append(" x ").append(line.optInt("num"));
                }
                holder.setText(R.id.item_order_goods, goods.toString());
                String time = item.optString("createTime");
                // Timestamps of at least 14 characters are cut from their first 12 characters into
                // yyyy-MM-dd HH:mm, dropping the seconds. Shorter strings, including the empty one
                // for a missing field, are shown unchanged.
                holder.setText(R.id.item_order_time, time.length() < 14 ? time : time.substring(0, 4) + "-" + time.substring(4, 6) + "-"
                        + time.substring(6, 8) + " " + time.substring(8, 10) + ":" + time.substring(10, 12));
                holder.setText(R.id.item_order_total, "￥" + item.optString("total"));
            }
        };
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        // The listener is set after mAdapter is assigned, so a refresh's success path always finds
        // the adapter.
        refreshLayout.setOnRefreshListener(this);
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses the same request id as the first load, but passes an empty message where initData
        // passes the loading text.
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
        NetHelper.getInstance().request(mContext, what, "health/orderList", new JSONObject(), method, msg, new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                // Refreshing stops before the response is parsed, and it also stops on failure, so
                // the header is released whatever the outcome.
                refreshLayout.finishRefresh();
                try {
                    if (response.getInt("status") == 0) {
                        JSONArray list = response.getJSONObject("result").getJSONArray("list");
                        // A missing result or list throws before this clear, which keeps the
                        // orders already shown.
                        orderList.clear();
                        for (int i = 0; i < list.length(); i++) {
                            orderList.add(list.getJSONObject(i));
                        }
                        mAdapter.notifyDataSetChanged();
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
                refreshLayout.finishRefresh();
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }
}
