/*
 * Shows the follow list under the title "我的关注", one row per followed user with avatar, nickname
 * and an unfollow button. onResume, pull-to-refresh and load-more call loadData with code 1 for
 * the list. An unfollow sends code 3 with the row's toUserNo and, when it succeeds, reloads page
 * 1. Both codes go through one listener, where pageIndex, read on reply, chooses between replacing
 * and appending rows and is lowered again when a load-more fails. Tapping a row opens
 * CircleUserActivity for that user.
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

//我的关注
public class MyAttentionListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    TextView title;
    ListView list_view;
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by mAdapter, which holds this same list. setAttentionList fills it.
     */
    private List<JSONObject> attentionList;
    private CommAdapter<JSONObject> mAdapter;
    private int pageIndex = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention_list);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的关注");
        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        attentionList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, attentionList, R.layout.item_my_attention) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                try {
                    ImageView picImg = holder.getView(R.id.item_circle_img);
                    if (!TextUtils.isEmpty(item.getString("userPic"))) {
                        Glide.with(mContext).load(item.getString("userPic"))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(picImg);
                    } else {
                        // Cancels any pending Glide load on a reused row so an earlier avatar
                        // cannot replace the default head.
                        Glide.with(mContext).clear(picImg);
                        picImg.setImageResource(R.mipmap.ic_head);
                    }
                    // optString gives an empty string for a missing nickname, so binding carries
                    // on. The row click below still uses getString.
                    holder.setText(R.id.item_circle_name, item.optString("nickName"));
                    // The user number travels in paramsArray[0], which code 3 in loadData
                    // requires.
                    holder.getView(R.id.item_circle_follow_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                loadData(3, new String[]{item.getString("toUserNo")}, "", RequestMethod.POST);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The extras use the keys CircleUserActivity reads, "userNo" and
                                // "userName".
                                startActivity(new Intent(mContext, CircleUserActivity.class)
                                        .putExtra("userNo", item.getString("toUserNo"))
                                        .putExtra("userName", item.getString("nickName")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Both listeners are removed so a row that failed to bind does not act on the
                    // entry it showed before reuse.
                    holder.getView(R.id.item_circle_follow_btn).setOnClickListener(null);
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume makes the list reflect follows changed on other
        // screens, such as CircleUserActivity.
        pageIndex = 1;
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int id) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request so the body carries the next page. The handlers lower it again
        // when the load fails.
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
            if (whichLoad == 1) {   //我的关注列表
                // Pages of up to 999 entries are fetched. pageIndex is sent, so load-more asks for
                // the page after the ones already shown.
                jsonObject.put("page", pageIndex);
                jsonObject.put("limit", 999);
                path = "health/myAttentionList";
            } else if (whichLoad == 3) {   //取消关注
                // paramsArray must hold at least one entry here. A null array or a missing entry
                // throws, the catch below takes it, and no request goes out.
                jsonObject.put("toUserNo", paramsArray[0]);
                path = "health/cancelAttentionUser";
            }
            NetHelper.getInstance().request(mContext, whichLoad, path, jsonObject, requestMethod, message, new HttpListener() {
                @Override
                public void onSucceed(int whichLoad, JSONObject jsonObject) {
                    try {
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            if (whichLoad == 1) {
                                // pageIndex is read at reply time to stop the right spinner and,
                                // in setAttentionList, to choose between replacing and appending.
                                if (pageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else
                                    refreshLayout.finishLoadmore();
                                setAttentionList(jsonObject1.getJSONArray("list"));
                            } else if (whichLoad == 3) {  //取消关注
                                // After an unfollow the list is fetched again from page 1 so the
                                // rows match the server's list. Resetting pageIndex first makes
                                // that reply replace the rows.
                                pageIndex = 1;
                                loadData(1, null, "", RequestMethod.POST);
                            }
                        } else {
                            if (whichLoad == 1) {
                                if (pageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else {
                                    refreshLayout.finishLoadmore();
                                    // Example: page 2 fails, pageIndex returns to 1, and the next
                                    // load-more asks for 2 again.
                                    pageIndex--;
                                }
                            }
                            ToastUtils.showShort(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // A missing key, or a list entry that is not an object, is handled like a
                        // failed load, with a generic message.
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
                    // A failed unfollow only shows the message, and the list is left as it is.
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

    private void setAttentionList(JSONArray jsonArray) throws JSONException {
        // Page 1 replaces all rows, and later pages are appended.
        if (pageIndex == 1) {
            attentionList.clear();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            attentionList.add(jsonArray.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
