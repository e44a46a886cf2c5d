/*
 * Shows recommended posts from "health/bbsArticleList", with "recommend" set to 1, twenty per page
 * behind pull-to-refresh and load-more. initData builds the adapter over circleList and asks for
 * page 1. onResume, onRefresh and onLoadmore then set pageIndex and call loadData. The response
 * listener reads pageIndex when the reply arrives to choose which indicator to finish.
 * setCircleList then clears circleList for page 1 or appends to it for later pages. Each error
 * path lowers pageIndex after a failed load-more, so the same page is asked for next time.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tornedex.circle.R;
import com.tornedex.circle.activity.CircleDetailActivity;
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
 * 推荐
 */

public class TuijianFragment extends BaseFragment implements OnRefreshLoadmoreListener{

    /**
     * view
     */
    ListView list_view;
    /**
     * The response listener calls finishRefresh or finishLoadmore on this layout, choosing by
     * pageIndex.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * data
     */
    private List<JSONObject> circleList;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * The 1-based page sent as "page". onResume and onRefresh reset it to 1, onLoadmore raises it
     * before requesting, and the error paths lower it after a failed load-more.
     */
    private int pageIndex = 1;

    @Override
    public void initView() {
    }

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // resolved against container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tuijian, null);
        list_view = root.findViewById(R.id.list_view);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, which replaces the rows.
        pageIndex = 1;
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void initData() {

        circleList = new ArrayList<>();
        // Binds one post per row. It reads with getString, so a missing key throws and ends the
        // binding at that field.
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle_tuijian) {
            @Override
            public void convert(final CommViewHolder holder, final JSONObject item, final int position) {
                try {
                    ImageView imgHead = (ImageView) holder.getView(R.id.item_circle_img);
                    TextView tvTitle = (TextView) holder.getView(R.id.item_circle_title);
                    ImageView imgPic = (ImageView) holder.getView(R.id.item_circle_pic);

                    // A missing "title" throws here, and nothing after it is bound for this row.
                    tvTitle.setText(item.getString("title"));

                    // The avatar is loaded circle-cropped when a URL is present. Otherwise the
                    // default head image is shown.
                    if (!TextUtils.isEmpty(item.getString("userPic"))) {
                        Glide.with(mContext).load(item.getString("userPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHead);
                        imgHead.setVisibility(View.VISIBLE);
                    }else {
                        imgHead.setImageResource(R.mipmap.ic_head);
                    }
                    // The post picture is shown only when "netToLoad" has a URL, and is hidden
                    // otherwise.
                    if (!TextUtils.isEmpty(item.getString("netToLoad"))) {
                        Glide.with(mContext).load(item.getString("netToLoad")).into(imgPic);
                        imgPic.setVisibility(View.VISIBLE);
                    }else{
                        imgPic.setVisibility(View.GONE);
                    }

                    // getString also returns numeric JSON values as text, so a numeric likeNum
                    // shows as digits.
                    holder.setText(R.id.item_circle_name, item.getString("nickName"));
                    holder.setText(R.id.circle_like_text, item.getString("likeNum"));

                    // Tapping the row opens the detail screen with the post's "id". If "id" is
                    // missing, getString throws, the exception is printed and nothing opens.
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
                    // After a binding failure the click listener is removed, so a reused row
                    // cannot open the post it showed before.
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);

        // This fragment handles both gestures through onRefresh and onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true); //是否启用上拉加载功能

        // The first load shows the loading tip. Refresh and load-more pass an empty tip instead.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is raised before the request, so it carries the next page number, e.g. 2 after
        // page 1 is shown.
        pageIndex++;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh asks for page 1, and setCircleList then replaces the rows.
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void loadData(int what, String[] args, String tip, RequestMethod method) {
        try {
            JSONObject data = new JSONObject();
            String urlOrId = "";
            // Only what 1 fills the body and path. Any other value sends an empty body to an empty
            // path.
            if (what == 1) {
                data.put("page", pageIndex);
                data.put("limit", 20);
                data.put("recommend", 1);
                urlOrId = "health/bbsArticleList";
            }
            NetHelper.getInstance().request(mContext, what, urlOrId, data, method, tip, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        // Status 0 means success, with the posts in result.list. A missing field
                        // throws into the JSONException handler.
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (what == 1) {
                                // This is the value of pageIndex when the reply arrives. Page 1
                                // ends a refresh, and any higher page ends a load-more.
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                                setCircleList(result.getJSONArray("list"));
                            }
                        } else {
                            if (what == 1) {
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                    // A non-zero status steps a load-more back, e.g. 3 to 2, so
                                    // the next load-more asks for page 3 again.
                                    pageIndex--;
                                }
                            }
                            // If "errorMsg" is absent, getString throws and the generic error
                            // handling below runs.
                            ToastUtils.showShort(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON gets the same indicator finish and page rollback as a
                        // non-zero status, plus a generic error toast.
                        if (what == 1) {
                            if (pageIndex == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                                pageIndex--;
                            }
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    // Failure also stops the matching indicator, and a failed load-more steps
                    // pageIndex back so that page is asked for again.
                    if (what == 1) {
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            pageIndex--;
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions from building the body or sending the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Page 1 replaces the rows, even when the array is empty, and later pages append. An empty
     * later page adds nothing, and pageIndex stays where it is, e.g. after an empty page 3 the
     * next load-more asks for page 4.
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
