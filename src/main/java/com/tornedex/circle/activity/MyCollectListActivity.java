/*
 * Lists collected posts from health/collectArticleList in pages of 20. Views come from the shared
 * list layout through findViewById. onResume resets to page 1 and loads with the loading message,
 * so the list is fetched on first display and on every return. initData only prepares circleList,
 * mAdapter and the refresh listeners, which the load and its response handler then use. Each row
 * shows the title, author avatar and nickname, an optional picture, the comment and like counts
 * and a formatted createTime, and a tap opens CircleDetailActivity with the row's id. Page 1
 * replaces the rows, later pages append, and a failed later page steps pageIndex back so load-more
 * can retry it.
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

/**
 * 我的收藏: the posts the signed-in user collected, paged, each opening its detail.
 */
public class MyCollectListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * These view fields are set in initView from the shared activity_list_view layout.
     */
    TextView title;
    ListView list_view;
    SmartRefreshLayout refreshLayout;
    private List<JSONObject> circleList;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Last page requested. Load-more raises it first, and a failed response lowers it again.
     */
    private int pageIndex = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_view);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的收藏");
        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        circleList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                try {
                    ImageView picImg = holder.getView(R.id.item_circle_img);
                    ImageView netImg = holder.getView(R.id.item_circle_pic);
                    // getString throws for a missing key, which jumps to the catch. Fields set
                    // before it keep their new text, and later ones keep whatever the row view
                    // held before.
                    holder.setText(R.id.item_circle_title, item.getString("title"));
                    // An empty userPic falls back to the default head image; a non-empty one is
                    // loaded and cropped to a circle.
                    if (!TextUtils.isEmpty(item.getString("userPic"))) {
                        Glide.with(mContext).load(item.getString("userPic"))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(picImg);
                    } else {
                        picImg.setImageResource(R.mipmap.ic_head);
                    }
                    // Visibility is set in both branches, so it never depends on an earlier bind
                    // of the same view.
                    if (TextUtils.isEmpty(item.getString("netToLoad"))) {
                        netImg.setVisibility(View.GONE);
                    } else {
                        netImg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getString("netToLoad")).into(netImg);
                    }
                    holder.setText(R.id.item_circle_name, item.getString("nickName"));
                    // The counts are read as strings through getString, so they show exactly as
                    // the server's JSON gives them.
                    holder.setText(R.id.circle_comment_text, item.getString("commentNum"));
                    holder.setText(R.id.circle_like_text, item.getString("likeNum"));
                    // Needs at least 14 characters read as fixed-width fields, e.g.
                    // "12345678901234" becomes "1234-56-78 90:12:34".
                    String time = item.getString("createTime");
                    holder.setText(R.id.item_circle_time, time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                            + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the row's id as the string extra "id"; optString gives ""
                            // when it is absent.
                            startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("id", item.optString("id")));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A row that failed to bind gets no click action, so it cannot open a detail
                    // left from an earlier bind.
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * Reloads the first page each time, so a post uncollected on its detail screen is gone on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset before loading, so setCircleList replaces the rows instead of appending them.
        pageIndex = 1;
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int id) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advanced before the request, e.g. 1 -> 2 asks for page 2, and a failure returns it to 1.
        pageIndex++;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes setCircleList clear the rows before adding the new ones.
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void loadData(int what, String[] args, String message, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", pageIndex);
            jsonObject.put("limit", 20);
            // The what value passes through unchanged, and the response handling does not branch
            // on it.
            NetHelper.getInstance().request(mContext, what, "health/collectArticleList", jsonObject, method, message, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // The spinner is chosen by pageIndex when the response arrives, and it
                        // stops even on an error status.
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        if (response.getInt("status") == 0) {
                            setCircleList(response.getJSONObject("result").getJSONArray("list"));
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                            // An error status on a later page steps back so the next load-more
                            // asks for it again; page 1 stays at 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure stops the spinner and rolls back a later page the same
                        // way a transport failure does.
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            pageIndex--;
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    // A transport failure shows the toast, stops the matching spinner, and rolls
                    // back only a later page.
                    if (pageIndex == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                        pageIndex--;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setCircleList(JSONArray array) throws JSONException {
        // Page 1 replaces the rows and later pages append; an empty later page leaves the list
        // unchanged.
        if (pageIndex == 1) {
            circleList.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            circleList.add(array.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
