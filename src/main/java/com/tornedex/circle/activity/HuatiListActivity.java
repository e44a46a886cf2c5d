/*
 * Lists the posts of one topic, named by the "typeNo" and "typeName" intent extras, in a
 * pull-to-refresh list that loads 20 posts per page. initData builds the row adapter and asks for
 * page 1 once, and after that only pull-to-refresh and load-more call loadData. pageIndex is
 * shared by the request body and the reply handlers: it is raised before a load-more, lowered
 * again when that load fails or returns no posts, and read on reply to choose between replacing
 * and appending rows. Tapping a row opens CircleDetailActivity with the post id.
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

public class HuatiListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    TextView title;
    ListView list_view;
    SmartRefreshLayout refreshLayout;
    private List<JSONObject> circleList;
    private CommAdapter<JSONObject> mAdapter;
    private int pageIndex = 1;
    /**
     * Read from the "typeNo" extra. When it is empty or null the list request is sent without
     * typeNo.
     */
    private String typeNo; //话题编号

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_huati_list);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        typeNo = getIntent().getStringExtra("typeNo");
        title.setText(getIntent().getStringExtra("typeName"));
    }

    @Override
    public void initData() {
        circleList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                try {
                    ImageView picImg = holder.getView(R.id.item_circle_img);
                    TextView titleTxt = holder.getView(R.id.item_circle_title);
                    ImageView netImg = holder.getView(R.id.item_circle_pic);
                    // An empty title hides the title view instead of leaving a blank line, and the
                    // next bind that has a title shows the view again.
                    String title = item.getString("title");
                    if (!TextUtils.isEmpty(title)) {
                        titleTxt.setText(title);
                        titleTxt.setVisibility(View.VISIBLE);
                    } else {
                        titleTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getString("userPic"))) {
                        Glide.with(mContext).load(item.getString("userPic"))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(picImg);
                    } else {
                        picImg.setImageResource(R.mipmap.ic_head);
                    }
                    // Row views are reused, so the picture is hidden or shown on every bind.
                    if (TextUtils.isEmpty(item.getString("netToLoad"))) {
                        netImg.setVisibility(View.GONE);
                    } else {
                        netImg.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getString("netToLoad"))) {
                            Glide.with(mContext).load(item.getString("netToLoad"))
                                    .into(netImg);
                        }
                    }
                    holder.setText(R.id.item_circle_name, item.getString("nickName"));
                    holder.setText(R.id.circle_comment_text, item.getString("commentNum"));
                    holder.setText(R.id.circle_like_text, item.getString("likeNum"));
                    // createTime is cut into fixed slices at offsets 0-4, 4-6, 6-8, 8-10, 10-12
                    // and 12-14 and joined in the form "xxxx-xx-xx xx:xx:xx", so it needs at least
                    // 14 characters.
                    String time = item.getString("createTime");
                    holder.setText(R.id.item_circle_time, time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                            + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14));
                    // Set on every bind so a reused row opens the post it now shows.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("id", item.getString("id")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Removing the listener keeps a reused row from opening the post it showed
                    // before.
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);
        // onLoadmore and onRefresh below are called through this listener.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
        // The first page is asked for here, once per creation, with the loading message. Nothing
        // reloads it on resume.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int id) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request so the body carries the next page. The handlers and
        // setCircleList lower it again on a failure or an empty page.
        pageIndex++;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void loadData(final int whichLoad, String[] paramsArray, String message, RequestMethod requestMethod) {
        try {
            JSONObject jsonObject = new JSONObject();
            String path = "";
            if (whichLoad == 1) {   //文章列表
                jsonObject.put("page", pageIndex);
                jsonObject.put("limit", 20);
                if (!TextUtils.isEmpty(typeNo)) {
                    jsonObject.put("typeNo", typeNo);   //话题编号
                }
                path = "health/bbsArticleList";
            }
            NetHelper.getInstance().request(mContext, whichLoad, path, jsonObject, requestMethod, message, new HttpListener() {
                @Override
                public void onSucceed(int whichLoad, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            if (whichLoad == 1) {
                                // pageIndex is read at reply time to stop either the refresh or
                                // the load-more spinner.
                                if (pageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else
                                    refreshLayout.finishLoadmore();
                                setCircleList(jsonObject1.getJSONArray("list"));
                            }
                        } else {
                            if (whichLoad == 1) {
                                if (pageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else {
                                    refreshLayout.finishLoadmore();
                                    // The failed page is taken back. Example: page 4 fails,
                                    // pageIndex returns to 3, and the next load-more asks for 4
                                    // again.
                                    pageIndex--;
                                }
                            }
                            ToastUtils.showShort(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // A missing key, or a list entry that is not an object, is treated as a
                        // failed load with a generic message.
                        e.printStackTrace();
                        if (whichLoad == 1) {
                            if (pageIndex == 1)
                                refreshLayout.finishRefresh();
                            else {
                                refreshLayout.finishLoadmore();
                                pageIndex--;
                            }
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int whichLoad, Response response) {
                    // A network failure stops the spinner and takes back a failed load-more page,
                    // the same way a bad status does.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    if (whichLoad == 1) {
                        if (pageIndex == 1)
                            refreshLayout.finishRefresh();
                        else {
                            refreshLayout.finishLoadmore();
                            pageIndex--;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCircleList(JSONArray jsonArray) throws JSONException {
        // An empty page steps pageIndex back, so the next load-more asks for the same page again
        // instead of skipping ahead. On an empty first page it drops to 0, the old rows are cleared,
        // and the next load-more asks for page 1.
        if (jsonArray.length() == 0) {
            if (pageIndex == 1) {
                circleList.clear();
                mAdapter.notifyDataSetChanged();
            }
            pageIndex--;
            return;
        }
        // Page 1 replaces the rows, and later pages are appended after them.
        if (pageIndex == 1) {
            circleList.clear();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            circleList.add(jsonArray.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
