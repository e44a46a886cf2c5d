/*
 * Lists goods matching a search keyword from the starting Intent. From each row the user can
 * toggle a favourite, open the detail page, or pick a spec and then add to cart or buy. initData
 * builds the adapter and asks loadData for the first page. loadData turns a request code into a
 * JSON body and endpoint and sends it through NetHelper. A code 7 reply stores specsList and opens
 * the spec dialog, whose radio buttons set the shared specsNode that the code 8 cart request and
 * confirmOrder both read.
 */
package com.tornedex.store.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsActivity extends BaseActivity {

    TextView title;
    ListView store_goods_list;
    //当前页面搜索关键字
    private String searchKey = "";


    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_goods);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        store_goods_list = findViewById(R.id.store_goods_list);
        title.setText("商品搜索");
    }

    /**
     * Rows shown by mAdapter; the adapter is built on this same list, so items appended here
     * appear once notifyDataSetChanged runs.
     */
    private List<JSONObject> goodsList;

    private CommAdapter<JSONObject> mAdapter;

    /**
     * Spec picked in the open dialog. It is null until a radio button is clicked, reset to null
     * each time the dialog opens, and read by the code 8 request and by confirmOrder.
     */
    private SpecsNode specsNode;
    /**
     * Spec entries from the last goodsInfo reply; showBottomDialog builds one radio button per
     * entry and strips braces from each content in place.
     */
    private JSONArray specsList;



    @Override
    public void initData() {
        searchKey = getIntent().getStringExtra("searchKey");
        // Without a keyword the method stops before the list and adapter exist, so no search
        // request is sent and mAdapter stays null.
        if ( TextUtils.isEmpty(searchKey)){
            return;
        }

        goodsList = new ArrayList<>();
        // Each row binds one JSON item from the search reply: image from toLoad, name, detail and
        // newPrice, plus click handlers that capture that same item.
        mAdapter = new CommAdapter<JSONObject>(mContext, goodsList, R.layout.item_store_goods) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {

                try {
                    holder.setImageByUrl(R.id.goods_img, item.getString("toLoad"));
                    holder.setText(R.id.goods_name, item.getString("goodsName"));
                    holder.setText(R.id.goods_detail, item.getString("detail"));
                    holder.setText(R.id.goods_new_price, "￥ " + item.getString("newPrice"));
                    ImageView collectImage = (ImageView) holder.getView(R.id.goods_collect_img);
                    // An isCollect of 0 draws goods_collect_p, and a click sends code 6 to
                    // cancelCollectGoods. Any other value draws goods_collect_n, and a click sends
                    // code 5 to collectGoods.
                    if (item.getInt("isCollect") == 0) {
                        collectImage.setImageResource(R.mipmap.goods_collect_p);
                        collectImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消收藏
                                ImageView image = (ImageView) v;
                                image.setImageResource(R.mipmap.goods_collect_n);
                                try {
                                    // Flipping the flag in the shared JSON item makes the next
                                    // bind of this row take the opposite branch; icon and flag
                                    // change before the request is sent.
                                    item.put("isCollect", 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mAdapter.notifyDataSetChanged();
                                loadData(6, new String[]{item.optString("goodsNo")}, "", RequestMethod.POST);
                            }
                        });
                    } else {
                        collectImage.setImageResource(R.mipmap.goods_collect_n);
                        collectImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //添加收藏
                                ImageView image = (ImageView) v;
                                image.setImageResource(R.mipmap.goods_collect_p);
                                try {
                                    item.put("isCollect", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mAdapter.notifyDataSetChanged();
                                loadData(5, new String[]{item.optString("goodsNo")}, "", RequestMethod.POST);
                            }
                        });
                    }

                    // Tapping the price area asks for specs with code 7. The four values go in
                    // this order because the reply handler passes value[0..3] to showBottomDialog
                    // as goodsId, image, price and name.
                    holder.getView(R.id.goods_new_price_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //获取商品sku
                            loadData(7, new String[]{item.optString("goodsNo"), item.optString("toLoad"), item.optString("newPrice"), item.optString("goodsName")}, "", RequestMethod.POST);
                        }
                    });

                    // Tapping anywhere else on the row opens GoodsInfoActivity with goodsNo as the
                    // goodsId extra.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转商品详情
                            try {
                                startActivity(new Intent(mContext, GoodsInfoActivity.class)
                                        .putExtra("goodsId", item.getString("goodsNo")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    // A missing or mistyped field stops binding at that point, so later fields and
                    // listeners of the row are not set.
                    e.printStackTrace();
                }
            }
        };
        store_goods_list.setAdapter(mAdapter);

        // Only the first page of up to 10 items is requested; nothing in this class asks for later
        // pages.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void loadData(final int what, final String[] value, String msg, RequestMethod requestMethod) {
        try {
            JSONObject jsonObject = new JSONObject();
            String url = "";
            if (what == 1) {
                jsonObject.put("page", 1);
                jsonObject.put("limit", 10);
                jsonObject.put("keyword", searchKey);
                url = "health/goodsList";
            } else if (what == 5) {
                jsonObject.put("goodsNo", value[0]);
                url = "health/collectGoods";
            } else if (what == 6) {
                // The cancel endpoint takes a list of goods objects, so a single goodsNo is
                // wrapped as [{goodsNo}].
                JSONArray jsonArray = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("goodsNo", value[0]);
                jsonArray.put(object);
                jsonObject.put("list", jsonArray);
                url = "health/cancelCollectGoods";
            } else if (what == 7) {
                jsonObject.put("goodsNo", value[0]);
                url = "health/goodsInfo";
            } else if (what == 8) {
                jsonObject.put("goodsNo", value[0]);
                jsonObject.put("num", 1);
                // Code 8 is refused without a chosen spec, since specsId comes from specsNode; the
                // dialog's cart button checks the same before calling.
                if (specsNode == null) {
                    ToastUtils.showShort("请选择商品属性");
                    return;
                }
                jsonObject.put("specsId", specsNode.id);
                url = "health/addCart";
            }

            NetHelper.getInstance().request(mContext, what, url, jsonObject, requestMethod, msg,
                    new HttpListener() {
                        @Override
                        public void onSucceed(int what1, JSONObject respond) {
                            try {
                                int status = respond.getInt("status");
                                // result is read before status is checked, so a reply without a
                                // result object goes to the JSONException path and shows the
                                // generic network error instead of errorMsg.
                                JSONObject result = respond.getJSONObject("result");
                                // With status 0, only codes 1 and 7 act on the result; codes 5, 6
                                // and 8 finish with no visible feedback.
                                if (status == 0) {
                                    if (what1 == 1) {
                                        //获取分页数据
                                        JSONArray array = result.getJSONArray("list");
                                        setSearchGoodsList(array);
                                    } else if (what1 == 7) {
                                        specsList = result.getJSONArray("specsList");
                                        // value is the array captured from the code 7 call, so its
                                        // order must match the showBottomDialog parameters.
                                        showBottomDialog(value[0], value[1], value[2], value[3]);
                                    }
                                } else {
                                    ToastUtils.showShort(respond.getString("errorMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                            }
                        }

                        @Override
                        public void onFailed(int what1, Response error) {
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom sheet for one product with its image, price, one radio button per specsList
     * entry, and cart, buy and close buttons. specsList must already hold this product's specs.
     */
    private void showBottomDialog(final String goodsId, String imgeUrl, String goodsPriceNew, final String
            goodsName) {
        //每个商品的规格需重新选择
        specsNode = null;
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_goods_sku_buy_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the sheet do not dismiss it; the close, cart and buy buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView goodsImage = dialog.findViewById(R.id.goods_sku_img);
        // With an empty image URL the image view keeps its layout default.
        if (!TextUtils.isEmpty(imgeUrl)) {
            Glide.with(mContext).load(imgeUrl).into(goodsImage);
        }
        TextView priceText = dialog.findViewById(R.id.goods_sku_price);
        priceText.setText("￥" + goodsPriceNew);
        final TextView skuText = dialog.findViewById(R.id.goods_sku_text);

        RadioGroup radioGroup = dialog.findViewById(R.id.goods_sku_rg);
        for (int i = 0; i < specsList.length(); i++) {
            RadioButton radio = new RadioButton(mContext);
            try {
                JSONObject object = specsList.getJSONObject(i);
                // Braces are stripped from content in place, e.g. {Red} becomes Red. The stripped
                // text is what the button shows and what SpecsNode stores.
                object.put("content", object.getString("content").replace("{", "").replace("}", ""));
                setRaidBtnAttribute(radio, object, i, priceText, skuText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            radioGroup.addView(radio);    //将子控件（RadioButton）添加到radioGroup中。
            // The cast holds because RadioGroup is a LinearLayout; each button gets a 30 pixel
            // right margin on top of the height set in setRaidBtnAttribute.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radio.getLayoutParams();
            layoutParams.setMargins(0, 0, 30, 0);
            radio.setLayoutParams(layoutParams);
        }


        dialog.findViewById(R.id.cart_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加购物车
                if (specsNode == null) {
                    ToastUtils.showShort("请选择商品属性");
                    return;
                }
                // The dialog closes before the request; code 8 then reads the same specsNode
                // chosen here.
                dialog.dismiss();
                loadData(8, new String[]{goodsId}, getString(R.string.string_loading), RequestMethod.POST);
            }
        });
        dialog.findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specsNode == null) {
                    ToastUtils.showShort("请选择商品属性");
                    return;
                }
                dialog.dismiss();
                // Buying skips the cart: confirmOrder builds the order straight from the chosen
                // spec.
                confirmOrder(goodsId, imgeUrl, goodsPriceNew, goodsName);
            }
        });
        dialog.findViewById(R.id.goods_sku_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认订单
     *
     * @param goodsId       商品ID
     * @param goodsImg      商品图片
     * @param goodsPriceNew 商品金额
     * @param goodsName     商品名称
     */
    private void confirmOrder(String goodsId, String goodsImg, String goodsPriceNew, String goodsName) {
        // Packs the one chosen product as a single CartBean with quantity 1 and the spec id and
        // text. It hands the list to ConfirmOrderActivity under goodsList; specsNode must be
        // non-null, which the buy button checks.
        List<CartBean> beanList = new ArrayList<>();

        CartBean cartBean = new CartBean(goodsId, specsNode.id, 1,
                goodsName, specsNode.content, goodsPriceNew, goodsImg);
        beanList.add(cartBean);

        Bundle bundle = new Bundle();
        // The cast works because ArrayList implements Serializable.
        bundle.putSerializable("goodsList", (Serializable) beanList);
        startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                .putExtras(bundle));
    }

    /**
     * 设置按钮属性
     */
    private void setRaidBtnAttribute(RadioButton radio, final JSONObject object, int i, final TextView priceText, final TextView skuText) throws
            JSONException {
        if (radio == null) {
            return;
        }
        // The button id is its index in specsList, so ids run 0, 1, 2 and so on within the group.
        radio.setId(i);
        radio.setText(object.getString("content"));
        radio.setGravity(Gravity.CENTER);
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A click replaces the shared specsNode with this entry's id and stripped
                    // content, then mirrors that content in the dialog's sku text.
                    specsNode = new SpecsNode(object.getString("id"), object.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                skuText.setText(specsNode.content);
            }
        });
        // Height 75 is in pixels; after the button joins the group these params are fetched again
        // and given a margin.
        radio.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 75));
    }

    /**
     * Appends every item of a page to goodsList, so each call grows the list rather than replacing
     * it; the adapter is notified after each item.
     */
    public void setSearchGoodsList(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            goodsList.add(array.getJSONObject(i));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chosen spec: id is sent as specsId or stored in CartBean, and content is shown in the dialog
     * and stored as the spec text.
     */
    public class SpecsNode {
        public String id;
        public String content;

        public SpecsNode(String id, String content) {
            this.id = id;
            this.content = content;
        }
    }
}
