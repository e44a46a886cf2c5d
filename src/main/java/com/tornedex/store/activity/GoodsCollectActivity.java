/*
 * Shows the user's collected goods as a paged, pull-to-refresh list and lets them select entries
 * and remove them. initView binds the views and click handlers, and initData builds the adapter
 * over collectList. Every load goes through loadData: type 1 fetches a page of 20, and type 2
 * posts the selected goods numbers for removal. Page results land in setCollectList, which
 * rebuilds checkList in step with collectList so the adapter can index both by position. The title
 * button's text doubles as the edit-mode flag, and a successful removal reloads from page one.
 */
package com.tornedex.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.tornedex.store.bean.CollectBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品收藏
 */

public class GoodsCollectActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private CommAdapter<JSONObject> mAdapter;
    /**
     * 1-based page number sent to the server. Resume, refresh and a successful removal reset it to
     * 1, which also makes setCollectList replace the list rather than append to it.
     */
    private int pageIndex = 1;
    private List<JSONObject> collectList;
    /**
     * Holds one bean per entry of collectList, in the same order, carrying the checkbox state. It
     * stays null until the first page arrives, which the cancel handler checks for.
     */
    private List<CollectBean> checkList;
    TextView title,title_right_text_btn,cancel_collect_btn;
    ListView list_view;
    SmartRefreshLayout refreshLayout;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_collect);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的关注");
        title_right_text_btn = (TextView) findViewById(R.id.title_right_text_btn);
        title_right_text_btn.setVisibility(View.VISIBLE);
        title_right_text_btn.setText("编辑");
        title_right_text_btn.setOnClickListener(this);

        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        cancel_collect_btn = (TextView) findViewById(R.id.cancel_collect_btn);
        cancel_collect_btn.setOnClickListener(this);

    }

    @Override
    public void initData() {
        collectList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, collectList, R.layout.item_goods_collect){
            @Override
            public void convert(CommViewHolder holder, JSONObject object, int position) {
                // optString yields an empty string for a missing key instead of throwing, so a
                // sparse item still renders.
                holder.setImageByUrl(R.id.item_goods_collect_img,object.optString("toLoad"));
                holder.setText(R.id.item_goods_collect_name,object.optString("goodsName"));
                holder.setText(R.id.item_goods_collect_price,"￥"+object.optString("newPrice"));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods number is handed to the detail screen under the goodsId extra.
                        startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId",object.optString("goodsNo")));
                    }
                });

                CheckBox item_goods_check = (CheckBox) holder.getView(R.id.item_goods_check);
                // The tag is set before setChecked so that a listener left on a recycled checkbox
                // reads this row's position. It then writes back the value being applied instead
                // of changing the previous row's bean.
                item_goods_check.setTag(position);
                // This assumes checkList has an entry for every position. setCollectList keeps
                // that true by rebuilding checkList from collectList before notifying the adapter.
                item_goods_check.setChecked(checkList.get(position).isChecked());
                item_goods_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Reading the position from the tag rather than the captured argument
                        // makes the listener follow whichever row the view currently shows.
                        int index = (int) buttonView.getTag();
                        checkList.get(index).setChecked(isChecked);
                    }
                });

                // Checkboxes show only while the title button reads 完成. click calls
                // notifyDataSetChanged after toggling the text, so every visible row re-runs this
                // check.
                if (title_right_text_btn.getText().equals("编辑")){
                    item_goods_check.setVisibility(View.GONE);
                }else item_goods_check.setVisibility(View.VISIBLE);

            }
        };
        list_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        // Reloading from page 1 on each resume discards earlier pages. This is the only load here
        // that shows the loading message.
        loadData(1,null,getString(R.string.string_loading),RequestMethod.POST);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. onFailed steps it back, so a failed load-more
        // retries the same page.
        pageIndex += 1;
        loadData(1,null,"",RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData(1,null,"",RequestMethod.POST);
    }

    @Override
    public void loadData(int type, String[] ids, String msg, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String url = "";
            // Type 1 asks for one page of up to 20 goods. Type 2 wraps each id as a goodsNo object
            // inside a list array for the removal call.
            if (type == 1){
                jsonObject.put("page",pageIndex);
                jsonObject.put("limit",20);
                url = "health/collectGoodsList";
            } else if (type == 2){
                JSONArray jsonArray = new JSONArray();
                for (String id : ids) {
                    JSONObject object = new JSONObject().put("goodsNo", id);
                    jsonArray.put(object);
                }
                jsonObject.put("list",jsonArray);
                url = "health/cancelCollectGoods";
            }
            NetHelper.getInstance().request(mContext,type,url,jsonObject,method,msg,new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject data) {
                    try {
                        // A status of 0 means success. The handler branches on what, which matches
                        // the type values used in this method.
                        if (data.getInt("status") == 0){
                            JSONObject result = data.getJSONObject("result");
                            if (what == 1){
                                // pageIndex tells which spinner is running: page 1 came from
                                // resume or refresh, and a later page came from load-more.
                                if (pageIndex == 1){
                                    refreshLayout.finishRefresh();
                                }else {
                                    refreshLayout.finishLoadmore();
                                }
                                setCollectList(result.getJSONArray("list"));
                            }else if (what == 2){
                                // After a removal the list is fetched again from page 1, so
                                // removed goods disappear and checkList is rebuilt without them.
                                pageIndex = 1;
                                loadData(1,null,"",RequestMethod.POST);
                            }
                        }else{
                            if (what == 1){
                                if (pageIndex == 1){
                                    refreshLayout.finishRefresh();
                                }else {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                            // For a non-zero status the server's errorMsg is shown after the
                            // spinner is stopped.
                            ToastUtils.showShort(data.getString("errorMsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (what == 1){
                            if (pageIndex == 1){
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadmore();
                            }
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    if (what == 1){
                        if (pageIndex == 1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadmore();
                            // Only load-more pages step back. For example, a failed request for
                            // page 3 leaves pageIndex at 2, so the next pull asks for page 3
                            // again.
                            pageIndex -= 1;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void click(int v) {
        if (v == R.id.title_right_text_btn){
            // Tapping the button flips it between 编辑 and 完成 and shows or hides the cancel button
            // to match.
            if (title_right_text_btn.getText().equals("编辑")){
                title_right_text_btn.setText("完成");
                cancel_collect_btn.setVisibility(View.VISIBLE);
            }else {
                title_right_text_btn.setText("编辑");
                cancel_collect_btn.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }else if (v == R.id.cancel_collect_btn){
            // nothing loaded yet, so nothing to cancel
            if (checkList == null) return;
            // Selected goods numbers are each appended with a leading dash. For example, A1 and B2
            // give -A1-B2; dropping the first character and splitting on dashes yields [A1, B2].
            // With nothing selected the buffer stays empty and no request is sent.
            StringBuffer goods_no = new StringBuffer("");
            for (int i=0;i<checkList.size();i++){
                if (checkList.get(i).isChecked())goods_no.append("-"+checkList.get(i).getGoodsNo());
            }
            if (goods_no.length()>1){
                loadData(2,goods_no.substring(1,goods_no.length()).split("-"),"",RequestMethod.POST);
            }
        }
    }

    private void setCollectList(JSONArray jsonArray) throws JSONException {
        // Page 1 replaces the list, and later pages append to it.
        if (pageIndex == 1){
            collectList.clear();
        }
        for (int i=0;i<jsonArray.length();i++){
            collectList.add(jsonArray.getJSONObject(i));
        }
        // checkList is rebuilt from the whole collectList on each load, so earlier selections are
        // dropped. Each bean's checked state comes from parsing its item JSON.
        checkList = new ArrayList<>();
        for (JSONObject other:collectList){
            CollectBean collectBean = JSON.parseObject(other.toString(), CollectBean.class);
            checkList.add(collectBean);
        }
        mAdapter.notifyDataSetChanged();
    }
}
