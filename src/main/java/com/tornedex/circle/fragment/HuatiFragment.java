/*
 * Shows topic categories from "health/bbsType" in a single list with no paging. initData builds an
 * adapter over circleList and sends the request, and onStart sends it again. Every successful
 * response replaces circleList completely and then notifies the adapter. Tapping a row opens
 * HuatiListActivity with that topic's typeNo and typeName.
 */
package com.tornedex.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.tornedex.circle.R;
import com.tornedex.circle.activity.HuatiListActivity;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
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
 * 话题
 */

public class HuatiFragment extends BaseFragment{

    /**
     * view
     */
    ListView list_view;

    /**
     * data
     */
    private List<JSONObject> circleList;
    /**
     * Wraps circleList, which the response handler refills in place before calling
     * notifyDataSetChanged.
     */
    private CommAdapter<JSONObject> mAdapter;

    @Override
    public void initView() {
    }

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // resolved against container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_huati, null);
        list_view = root.findViewById(R.id.circle_all_list);
        return root;
    }

    @Override
    public void initData() {
        circleList = new ArrayList<>();
        // Binds one topic per row: icon, name, popularity count and view count.
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle_type) {
            @Override
            public void convert(final CommViewHolder holder, final JSONObject item, final int position) {
                try {
                    ImageView imgHead = (ImageView) holder.getView(R.id.item_circle_img);
                    // The icon is loaded from "toLoad". An empty or missing value shows the
                    // default head image instead.
                    if (!TextUtils.isEmpty(item.optString("toLoad"))) {
                        Glide.with(mContext).load(item.optString("toLoad")).into(imgHead);
                    }else{
                        imgHead.setImageResource(R.mipmap.ic_head);
                    }

                    holder.setText(R.id.item_title_text, item.optString("typeName"));
                    // optString also returns numeric JSON values as text. The Chinese suffixes
                    // label the numbers as popularity and view count.
                    holder.setText(R.id.item_like_num_text, item.optString("likeNum") + "人气");
                    holder.setText(R.id.item_view_num_text, item.optString("viewNum") + "浏览量");

                    // The row opens the topic's list screen. If "typeNo" or "typeName" is missing,
                    // getString throws, the exception is printed and nothing opens.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(mContext, HuatiListActivity.class)
                                        .putExtra("typeNo", item.getString("typeNo"))
                                        .putExtra("typeName", item.getString("typeName")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        list_view.setAdapter(mAdapter);

        // A GET request with an empty body. Only the path selects the data.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts. The handler clears before adding, so rows are
        // replaced, never duplicated.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void loadData(int what, String[] args, String tip, RequestMethod method) {
        try {
            JSONObject data = new JSONObject();
            String urlOrId = "";
            // Only what 1 sets a path, and the body stays empty in every case.
            if (what == 1) {
                urlOrId = "health/bbsType";
            }
            NetHelper.getInstance().request(mContext, what, urlOrId, data, method, tip, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        // Status 0 means success, with the topics in result.list. A missing field
                        // throws into the JSONException handler.
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (what == 1) {
                                JSONArray array = result.getJSONArray("list");
                                // Clearing first makes each response the complete topic list. An
                                // empty array leaves the list empty.
                                circleList.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    circleList.add(array.getJSONObject(i));
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero status toasts the server's "errorMsg" and leaves the
                            // current rows in place.
                            ToastUtils.showShort(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    // A transport failure only toasts the generic error, so the rows already shown
                    // stay.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
