/*
 * The rows and the set of ticked ids are kept apart. Rows are rebuilt from each server fetch,
 * while ticks survive reloads but are cut down to ids still in the cart. Each tick change
 * recomputes the total from the rows. Deleting sends the ticked ids and reloads; settling copies
 * the ticked rows into CartBean objects for ConfirmOrderActivity.
 */
package com.tornedex.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.tornedex.store.bean.CartBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车: the signed-in user's cart. Ticked lines are deleted, or settled on the order screen.
 */
public class CartActivity extends BaseActivity {
    ListView list_view;
    TextView cart_total;
    /**
     * Rows exactly as the server returned them, refilled in place so the adapter's reference stays
     * valid.
     */
    private final List<JSONObject> cartList = new ArrayList<>();
    /** Cart line ids that are ticked. */
    private final Set<String> checked = new HashSet<>();
    private CommAdapter<JSONObject> mAdapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("购物车");
        list_view = findViewById(R.id.list_view);
        cart_total = findViewById(R.id.cart_total);
        findViewById(R.id.cart_delete_btn).setOnClickListener(this);
        findViewById(R.id.cart_settle_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mAdapter = new CommAdapter<JSONObject>(mContext, cartList, R.layout.item_cart) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                holder.setImageByUrl(R.id.item_cart_img, item.optString("toLoad"));
                holder.setText(R.id.item_cart_name, item.optString("goodsName"));
                // Braces around the specs are stripped for display; for example, "{size:L}" shows
                // as "size:L".
                holder.setText(R.id.item_cart_specs, item.optString("specsContent").replace("{", "").replace("}", ""));
                holder.setText(R.id.item_cart_price, "￥" + item.optString("price") + " x " + item.optInt("num"));
                CheckBox check = holder.getView(R.id.item_cart_check);
                // The old listener is removed before setChecked because the recycled view's
                // listener still points at its previous row. Setting the tick would fire it and
                // add or drop that other row's id.
                check.setOnCheckedChangeListener(null);
                // The tick is restored from checked rather than from the view, since views are
                // reused across rows.
                check.setChecked(checked.contains(item.optString("id")));
                check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checked.add(item.optString("id"));
                        } else {
                            checked.remove(item.optString("id"));
                        }
                        showTotal();
                    }
                });
            }
        };
        list_view.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume refreshes the cart each time the screen returns, for example after
        // an order was placed.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int viewId) {
        // Both buttons need at least one tick; with none, neither delete nor settle runs.
        if (checked.isEmpty()) {
            ToastUtils.showShort("请选择商品");
        } else if (viewId == R.id.cart_delete_btn) {
            loadData(2, null, "", RequestMethod.POST);
        } else if (viewId == R.id.cart_settle_btn) {
            List<CartBean> goodsList = new ArrayList<>();
            // The loop walks cartList rather than checked, so settled lines keep the order they
            // have on screen.
            for (JSONObject item : cartList) {
                if (checked.contains(item.optString("id"))) {
                    // Braces are stripped here too, so the order screen can show the specs without
                    // cleaning them again.
                    goodsList.add(new CartBean(item.optString("goodsNo"), item.optString("specsId"), item.optInt("num"), item.optString("goodsName"),
                            item.optString("specsContent").replace("{", "").replace("}", ""), item.optString("price"), item.optString("toLoad")));
                }
            }
            Bundle bundle = new Bundle();
            // The list's elements must themselves be Serializable for the extra to be written into
            // the intent.
            bundle.putSerializable("goodsList", (Serializable) goodsList);
            startActivity(new Intent(mContext, ConfirmOrderActivity.class).putExtras(bundle));
        }
    }

    /** Sum of price x num of the ticked lines. */
    private void showTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject item : cartList) {
            if (checked.contains(item.optString("id"))) {
                // A missing price counts as "0" and a missing num as 0, so such a line adds
                // nothing to the total.
                total = total.add(new BigDecimal(item.optString("price", "0")).multiply(BigDecimal.valueOf(item.optInt("num"))));
            }
        }
        cart_total.setText("合计：￥" + total.toPlainString());
    }

    /**
     * what 1 loads the cart, what 2 deletes the ticked lines and reloads.
     */
    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String url = "health/cartList";
            if (what == 2) {
                JSONArray list = new JSONArray();
                // The body is {list:[{id:...}, ...]}, with one object per ticked id in the set's
                // iteration order.
                for (String id : checked) {
                    list.put(new JSONObject().put("id", id));
                }
                jsonObject.put("list", list);
                url = "health/deleteCart";
            }
            NetHelper.getInstance().request(mContext, what, url, jsonObject, method, msg, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        if (response.getInt("status") != 0) {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        } else if (what == 1) {
                            JSONArray list = response.getJSONObject("result").getJSONArray("list");
                            cartList.clear();
                            // ids collects every returned id so that ticks on lines which have
                            // gone can be dropped.
                            Set<String> ids = new HashSet<>();
                            for (int i = 0; i < list.length(); i++) {
                                cartList.add(list.getJSONObject(i));
                                ids.add(list.getJSONObject(i).getString("id"));
                            }
                            // Keeps ticks only for lines still in the cart; for example, ticked
                            // {a,b} with {b,c} fetched leaves {b}.
                            checked.retainAll(ids);
                            mAdapter.notifyDataSetChanged();
                            // The total is recomputed after trimming, so it leaves out lines that
                            // have gone.
                            showTotal();
                        } else if (what == 2) {
                            // Ticks are cleared before reloading, since every ticked line was just
                            // deleted.
                            checked.clear();
                            loadData(1, null, "", RequestMethod.POST);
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
}
