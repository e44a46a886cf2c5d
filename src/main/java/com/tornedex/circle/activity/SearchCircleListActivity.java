/*
 * Shows paged search results of posts for a keyword given in the "key" extra. Each request posts
 * the page number, a limit of 20 and the key; page 1 replaces the list and later pages are
 * appended by setCircleList. Pull-to-refresh resets pageIndex to 1 and pull-up load-more advances
 * it, and every response path stops the matching refresh or load-more animation, chosen by whether
 * pageIndex is 1. Rows are bound straight from the server's JSONObjects, and tapping a row opens
 * CircleDetailActivity with the post id.
 */
package com.tornedex.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tornedex.circle.R;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCircleListActivity extends BaseActivity implements OnRefreshLoadmoreListener{
    TextView title;
    ListView list_view;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Backing list of the adapter; holds one server JSONObject per post, in the order the pages
     * arrived.
     */
    private List<JSONObject> circleList;
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page for the next request; it also decides whether a response replaces or appends
     * rows and which animation is stopped.
     */
    private int pageIndex = 1;
    /**
     * Search keyword, sent unchanged with every page request.
     */
    String key = "";
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_view);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        title.setText("搜索");
        // The keyword is read here, before initData builds the adapter and sends the first
        // request.
        key = getIntent().getStringExtra("key");
        if(TextUtils.isEmpty(key)){
            finish();
        }
    }

    @Override
    public void initData() {
        circleList = new ArrayList<>();
        // Binds one post per row: title, author picture, optional post picture, name, counts and
        // formatted time.
        mAdapter = new CommAdapter<JSONObject>(mContext,circleList,R.layout.item_circle) {
            @Override
            public void convert(CommViewHolder holder, JSONObject item, int position) {
                try{
                    ImageView imageView = (ImageView) holder.getView(R.id.item_circle_img);
                    TextView title = (TextView) holder.getView(R.id.item_circle_title);
                    ImageView pic = (ImageView) holder.getView(R.id.item_circle_pic);
                    // getString throws when a field is absent, which skips the rest of this row's
                    // binding, including the time; the catch removes the row's click listener.
                    String t = item.getString("title");
                    // An empty title hides the view, so the row closes up instead of showing a
                    // blank line.
                    if(!TextUtils.isEmpty(t)){
                        title.setText(t);
                        title.setVisibility(View.VISIBLE);
                    }else {
                        title.setVisibility(View.GONE);
                    }
                    String img = item.getString("userPic");
                    // With no picture URL the default head is shown, so a reused row does not keep
                    // the image it showed before.
                    if(!TextUtils.isEmpty(img)){
                        Glide.with(mContext).load(img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                    }else {
                        Glide.with(mContext).clear(imageView);
                        imageView.setImageResource(R.mipmap.ic_head);
                    }
                    // The post picture view is hidden when "netToLoad" is empty and shown and
                    // loaded otherwise.
                    img = item.getString("netToLoad");
                    if(TextUtils.isEmpty(img)){
                        pic.setVisibility(View.GONE);
                    }else {
                        pic.setVisibility(View.VISIBLE);
                        img = item.getString("netToLoad");
                        if(!TextUtils.isEmpty(img)){
                            Glide.with(mContext).load(img).into(pic);
                        }
                    }
                    // Name and both counts are shown as the server's strings, with no number
                    // formatting.
                    holder.setText(R.id.item_circle_name,item.getString("nickName"));
                    holder.setText(R.id.circle_comment_text,item.getString("commentNum"));
                    holder.setText(R.id.circle_like_text,item.getString("likeNum"));
                    // createTime is read as fixed digit positions: characters 0-3 year, 4-5 month,
                    // 6-7 day, 8-9 hour, 10-11 minute, 12-13 second, joined as "year-month-day
                    // hour:minute:second". The value needs at least 14 characters for these
                    // substrings.
                    String time = item.getString("createTime");
                    String year = time.substring(0,4);
                    String month = time.substring(4,6);
                    String date = time.substring(6,8);
                    String hour = time.substring(8,10);
                    String minute = time.substring(10,12);
                    String second = time.substring(12,14);
                    holder.setText(R.id.item_circle_time,year+"-"+month+"-"+date+" "+hour+":"+minute+":"+second);
                    // The row listener is set again on every bind, so a reused row opens the post
                    // it shows now, not an earlier one.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("id",item.getString("id")));
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (JSONException e){
                    e.printStackTrace();
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);

        // This activity handles both refresh and load-more gestures.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);//设置是否启用上拉加载
        // The first page shows the loading message; later gestures pass "" because the refresh
        // layout shows its own animation.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number is advanced before the request and is rolled back if the request
        // fails or the server refuses it.
        pageIndex += 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes the response clear the list before adding rows.
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void loadData(int tag, String[] param, String message, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String baseUrl = "";
            if(tag == 1){
                jsonObject.put("page", pageIndex); // 当前页数
                jsonObject.put("limit", 20); // 每页数量
                jsonObject.put("key",key);
                baseUrl = "health/bbsArticleList";
            }
            NetHelper.getInstance().request(mContext, tag, baseUrl, jsonObject, method, message, new HttpListener() {
                @Override
                public void onSucceed(int tag, JSONObject object) {
                    try {
                        int status = object.getInt("status");
                        if(status == 0){
                            JSONObject result = object.getJSONObject("result");
                            if(tag == 1){
                                // pageIndex 1 means this response answers a refresh or the first
                                // load, so the refresh animation is stopped; otherwise the
                                // load-more one.
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                                JSONArray list = result.getJSONArray("list");
                                setCircleList(list);
                            }
                        }else {
                            // A refused request on a later page lowers pageIndex: if page 3 fails
                            // it drops back to 2, and the next pull asks for page 3 again. On page
                            // 1 it stays 1.
                            if (tag == 1) {
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                    pageIndex -= 1;
                                }
                            }
                            ToastUtils.showShort(object.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // A response that cannot be parsed is handled like a refused one: the
                        // animation is stopped, the page is rolled back and a generic error is
                        // shown.
                        e.printStackTrace();
                        if (tag == 1) {
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                                pageIndex -= 1;
                            }
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int tag, Response response) {
                    // A transport failure shows the generic error and applies the same
                    // stop-and-roll-back rule as a refused response.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    if(tag == 1){
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            pageIndex -= 1;
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors while building the request body, before any request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void click(int viewId) {
    }

    /**
     * Page 1 clears the list first and later pages append, then the adapter redraws once. A
     * non-object array element throws JSONException to the caller's catch, which stops the
     * animation and rolls the page back.
     */
    private void setCircleList(JSONArray array) throws JSONException {
        if (pageIndex == 1) {
            circleList.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            circleList.add(array.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
