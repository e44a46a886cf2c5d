/*
 * Shows the posts from "health/bbsAttentionArticleList" in a paged list with pull-to-refresh and
 * load-more. setContent finds the list and the refresh layout. initData then builds an adapter
 * over circleList and asks for page 1. onStart, onRefresh and onLoadmore set pageIndex and call
 * loadData again. The response listener reads pageIndex when the reply arrives, not when the
 * request was sent. It uses that value to choose which indicator to finish, and setCircleList uses
 * it to decide whether to replace or append rows. Each error path lowers pageIndex after a failed
 * load-more, so the same page is asked for next time.
 */
package com.tornedex.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * 关注
 */

public class GuanzhuFragment extends BaseFragment implements OnRefreshLoadmoreListener {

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
    /**
     * Wraps circleList itself, so setCircleList changes the list in place and then calls
     * notifyDataSetChanged for the ListView to pick up the change.
     */
    private CommAdapter<JSONObject> mAdapter;
    /**
     * 1-based page number sent as "page". Refresh resets it to 1, load-more raises it before
     * requesting, and setCircleList lowers it again when a later page comes back empty.
     */
    private int pageIndex = 1;

    @Override
    public void initView() {
    }

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // resolved against container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_guanzhu, null);
        list_view = root.findViewById(R.id.list_view);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        return root;
    }

    @Override
    public void initData() {
        circleList = new ArrayList<>();
        // Binds one post per row. Each if/else below sets its view in both branches, so whatever a
        // reused row showed before is overwritten.
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle_guanzhu) {
            @Override
            public void convert(final CommViewHolder holder, final JSONObject item, final int position) {
                try {
                    ImageView imgHead = (ImageView) holder.getView(R.id.item_circle_img);
                    TextView tvTitle = (TextView) holder.getView(R.id.item_circle_title);
                    ImageView imgPic = (ImageView) holder.getView(R.id.item_circle_pic);
                    // The screen width is read on every bind to size the post picture.
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);

                    ViewGroup.LayoutParams params = imgPic.getLayoutParams();
                    // The picture is half as tall as the screen is wide, e.g. a screen 1080 px
                    // wide gives a picture 540 px tall.
                    params.height = outMetrics.widthPixels / 2;
                    imgPic.setLayoutParams(params);

                    EditText etComment = (EditText) holder.getView(R.id.circle_comment_edit);

                    // optString returns "" when a key is absent, so the rest of the row's binding
                    // still runs.
                    String title = item.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    // The avatar is loaded circle-cropped. When there is no URL, clear cancels any
                    // pending load for this view, so that load cannot replace the default head
                    // image set next.
                    if (!TextUtils.isEmpty(item.optString("userPic"))) {
                        Glide.with(mContext).load(item.optString("userPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHead);
                    } else {
                        Glide.with(mContext).clear(imgHead);
                        imgHead.setImageResource(R.mipmap.ic_head);
                    }

                    // A row with no "netToLoad" URL hides the picture area entirely.
                    if (TextUtils.isEmpty(item.optString("netToLoad"))) {
                        imgPic.setVisibility(View.GONE);
                    } else {
                        imgPic.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.optString("netToLoad"))) {
                            // Center-crop fills the half-width-high box computed above.
                            Glide.with(mContext).load(item.optString("netToLoad")).apply(RequestOptions.bitmapTransform(new CenterCrop())).into(imgPic);
                        }
                    }

                    // isCollect 0 shows the _p icon and any other value, or none, shows the _n icon.
                    // isLike below follows the same rule.
                    if (item.optInt("isCollect", 1) == 0) {
                        holder.setImageResource(R.id.circle_collection_img, R.mipmap.circle_collection_p);
                    } else {
                        holder.setImageResource(R.id.circle_collection_img, R.mipmap.circle_collection_n);
                    }

                    if (item.optInt("isLike", 1) == 0) {
                        holder.setImageResource(R.id.circle_like_img, R.mipmap.circle_like_p);
                    } else {
                        holder.setImageResource(R.id.circle_like_img, R.mipmap.circle_like_n);
                    }
                    // Missing name or count fields show as empty text, because optString returns
                    // "".
                    holder.setText(R.id.item_circle_name, item.optString("nickName"));

                    holder.setText(R.id.circle_comment_text, item.optString("commentNum"));
                    holder.setText(R.id.circle_like_text, item.optString("likeNum"));
                    String time = item.optString("createTime");
                    // createTime of at least 14 digits laid out as yyyyMMddHHmmss is formatted, e.g.
                    // "20190305142130" becomes "2019-03-05 14:21:30". A shorter value is shown
                    // as is.
                    if (time.length() >= 14) {
                        time = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                                + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
                    }
                    holder.setText(R.id.item_circle_time, time);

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
                    // The send key consumes the action and toasts the trimmed text when it is not
                    // blank. Other actions return false, so they get default handling.
                    etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                                    ToastUtils.showShort(v.getText().toString().trim());
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {
                    // Any exception while binding is printed, and the rest of this row is left
                    // unbound.
                    e.printStackTrace();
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
    public void onStart() {
        super.onStart();
        // Reloads from the first page so the rows are replaced rather than appended.
        pageIndex = 1;
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int id) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so it carries the next page number, e.g. 2 after
        // page 1 is shown.
        pageIndex++;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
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
                urlOrId = "health/bbsAttentionArticleList";
            }
            NetHelper.getInstance().request(mContext, what, urlOrId, data, method, tip, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject jsonObject) {
                    try {
                        // Status 0 means success, with the rows in result.list. A missing field
                        // throws into the JSONException handler below.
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
                                    // A failed load-more steps pageIndex back, e.g. 3 to 2, so the
                                    // next load-more asks for page 3 again.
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
                    // A transport failure toasts the generic error and rolls back a load-more the
                    // same way.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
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
     * Page 1 replaces the rows, also when empty, and later pages append. An empty later page keeps
     * the rows and lowers pageIndex by one, e.g. 3 → 2, so the next load-more asks for it again.
     */
    private void setCircleList(JSONArray array) throws JSONException {
        if (array.length() == 0 && pageIndex > 1) {
            pageIndex--;
        } else {
            if (pageIndex == 1) {
                circleList.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                circleList.add(array.getJSONObject(i));
            }
            // Runs for both replacing and appending, so the ListView re-reads circleList.
            mAdapter.notifyDataSetChanged();
        }
    }

}
