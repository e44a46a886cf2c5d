/*
 * Placing the order (what 2) returns an orderNo, which is passed straight into the payment request
 * (what 3). A payment success, a non-zero payment status or a failed payment request each open
 * MyOrderActivity and close this screen. addressId links the address fetch to submission: it is
 * refilled on every resume and must be non-empty before an order is sent. The lines and total come
 * from the intent once, in initData.
 */
package com.tornedex.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单 for the "goodsList" extra (CartBean lines): the first delivery address, the lines and
 * their total. Submitting places the order and asks the payment service to pay it; the order
 * screen follows, paid or not.
 */
public class ConfirmOrderActivity extends BaseActivity {
    private List<CartBean> goodsList;
    /**
     * Empty means there is no address, and the submit button refuses to order until what 1 finds
     * one.
     */
    private String addressId = "";
    TextView order_address_text;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("确认订单");
        order_address_text = findViewById(R.id.order_address_text);
        findViewById(R.id.order_address_layout).setOnClickListener(this);
        findViewById(R.id.order_submit_btn).setOnClickListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        goodsList = (List<CartBean>) getIntent().getSerializableExtra("goodsList");
        // A missing extra becomes an empty list, so no lines show and submit sends nothing.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        ListView list_view = findViewById(R.id.list_view);
        list_view.setAdapter(new CommAdapter<CartBean>(mContext, goodsList, R.layout.item_cart) {
            @Override
            public void convert(CommViewHolder holder, CartBean item, int position) {
                // The cart row layout is reused here with its checkbox hidden, since lines cannot
                // be unticked on this screen.
                holder.getView(R.id.item_cart_check).setVisibility(View.GONE);
                holder.setImageByUrl(R.id.item_cart_img, item.getImgUrl());
                holder.setText(R.id.item_cart_name, item.getGoodsName());
                holder.setText(R.id.item_cart_specs, item.getSpecsContent());
                holder.setText(R.id.item_cart_price, "￥" + item.getPrice() + " x " + item.getNum());
            }
        });
        BigDecimal total = BigDecimal.ZERO;
        for (CartBean bean : goodsList) {
            // Example: a price of "12.5" with num 2 adds 25.0 to the total.
            total = total.add(new BigDecimal(bean.getPrice()).multiply(BigDecimal.valueOf(bean.getNum())));
        }
        ((TextView) findViewById(R.id.order_total)).setText("合计：￥" + total.toPlainString());
    }

    /** Reloads the addresses, so one added on the address screen is used on return. */
    @Override
    public void onResume() {
        super.onResume();
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.order_address_layout) {
            // Opens the address screen by its action name; onResume picks up any new address on
            // return.
            startActivity(new Intent("AddressManageActivity"));
        } else if (viewId == R.id.order_submit_btn) {
            if (addressId.isEmpty()) {
                ToastUtils.showShort("请添加收货地址");
            } else if (!goodsList.isEmpty()) {
                loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
            }
        }
    }

    /**
     * what 1 loads the addresses, 2 places the order, 3 pays order args[0].
     */
    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String url = "health/addressList";
            if (what == 2) {
                JSONArray list = new JSONArray();
                for (CartBean bean : goodsList) {
                    // Each line sends only goodsNo, specsId and num; names, specs text and prices
                    // are used only for display here.
                    list.put(new JSONObject().put("goodsNo", bean.getGoodsNo()).put("specsId", bean.getSpecsId()).put("num", bean.getNum()));
                }
                jsonObject.put("addressId", addressId);
                jsonObject.put("list", list);
                url = "health/createOrder";
            } else if (what == 3) {
                jsonObject.put("orderNo", args[0]);
                url = "health/payOrder";
            }
            NetHelper.getInstance().request(mContext, what, url, jsonObject, method, msg, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        if (response.getInt("status") != 0) {
                            ToastUtils.showShort(response.getString("errorMsg"));
                            // A rejected payment still leads to the order list, because the order
                            // already exists; a rejected order or address request only shows the
                            // message.
                            if (what == 3) {
                                startActivity(new Intent(mContext, MyOrderActivity.class));
                                finish();
                            }
                            return;
                        }
                        // Reached only when status is 0; all three requests read their data from
                        // result.
                        JSONObject result = response.getJSONObject("result");
                        if (what == 1) {
                            JSONArray list = result.getJSONArray("list");
                            if (list.length() > 0) {
                                // Only the first address is used; for example, with three saved
                                // addresses, index 0 is shown and sent.
                                JSONObject address = list.getJSONObject(0);
                                addressId = address.getString("id");
                                order_address_text.setText(address.getString("name") + " " + address.getString("phone") + "\n" + address.getString("address"));
                            } else {
                                // An empty list clears any earlier id, for example after the only
                                // address was deleted, so submit is blocked again.
                                addressId = "";
                                order_address_text.setText("请添加收货地址");
                            }
                        } else if (what == 2) {
                            // The new order is paid at once with its orderNo, with no further step
                            // from the user.
                            loadData(3, new String[]{result.getString("orderNo")}, "", RequestMethod.POST);
                        } else if (what == 3) {
                            // A state of "1" counts as paid; any other value leaves the order
                            // waiting for payment.
                            ToastUtils.showShort("1".equals(result.getString("state")) ? "支付成功" : "未支付，订单待付款");
                            startActivity(new Intent(mContext, MyOrderActivity.class));
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    // A failed payment request also moves on to the order list; a failed order or
                    // address request stays on this screen.
                    if (what == 3) {
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                        finish();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
