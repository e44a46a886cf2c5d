/*
 * Shows one poster's profile (avatar, post, fan and like counts, a follow button) above a paged
 * list of that poster's posts, for the poster named by the "userNo" and "userName" intent extras.
 * Every server call goes through loadData, whose whichLoad code picks the body and path and comes
 * back to the one listener, where the same code picks how the reply is applied. onResume loads
 * page 1 of posts, the profile and the follow state each time the screen shows. Pull-to-refresh
 * and load-more reload or extend the list, and the follow button sends a follow or unfollow call.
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
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleUserActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    TextView title;
    ListView list_view;
    SmartRefreshLayout refreshLayout;
    ImageView circle_head_img;
    TextView circle_fatie_text;
    TextView circle_fensi_text;
    TextView circle_huozan_text;
    /**
     * Its text is the only follow state kept: "关注" means not followed and "已关注" means followed.
     * click reads it to choose the call, and the replies to calls 7, 8 and 9 set it.
     */
    TextView circle_follow_btn;
    /**
     * Rows shown by mAdapter, which holds this same list. setCircleList changes it and then tells
     * the adapter.
     */
    private List<JSONObject> circleList;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Page asked for by the next list load. onRefresh and onResume reset it to 1 and onLoadmore adds 1. The
     * reply handlers read it again when the reply arrives.
     */
    private int pageIndex = 1;
    /**
     * Read from the "userNo" extra and may be null. It goes out as daRenNo, userNo or toUserNo,
     * and both the follow list and the stored login user number are compared with it.
     */
    private String userNo; //发布者

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_user);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        circle_head_img = (ImageView) findViewById(R.id.circle_head_img);
        circle_fatie_text = (TextView) findViewById(R.id.circle_fatie_text);
        circle_fensi_text = (TextView) findViewById(R.id.circle_fensi_text);
        circle_huozan_text = (TextView) findViewById(R.id.circle_huozan_text);
        userNo = getIntent().getStringExtra("userNo");
        title.setText(getIntent().getStringExtra("userName"));
        circle_follow_btn = (TextView) findViewById(R.id.circle_follow_btn);
        // click(int) below tests for this view's id.
        circle_follow_btn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        circleList = new ArrayList<>();
        // A missing key makes getString throw JSONException. Binding then stops for that row, its
        // click listener is removed, and its other remaining views are left as they were.
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle_tuijian) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                try {
                    ImageView picImg = holder.getView(R.id.item_circle_img);
                    TextView titleTxt = holder.getView(R.id.item_circle_title);
                    ImageView netImg = holder.getView(R.id.item_circle_pic);
                    titleTxt.setText(item.getString("title"));
                    if (!TextUtils.isEmpty(item.getString("userPic"))) {
                        Glide.with(mContext).load(item.getString("userPic"))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(picImg);
                    } else {
                        // Clearing cancels any Glide load still pending for a reused row view, so
                        // the earlier row's avatar cannot land over the default head.
                        Glide.with(mContext).clear(picImg);
                        picImg.setImageResource(R.mipmap.ic_head);
                    }
                    // Visibility is set on both branches because list rows are reused, and a row
                    // without a picture must hide what a previous row showed.
                    if (!TextUtils.isEmpty(item.getString("netToLoad"))) {
                        Glide.with(mContext).load(item.getString("netToLoad"))
                                .into(netImg);
                        netImg.setVisibility(View.VISIBLE);
                    } else {
                        netImg.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.item_circle_name, item.getString("nickName"));
                    holder.setText(R.id.circle_like_text, item.getString("likeNum"));
                    // The listener is set again on every bind so a reused row opens the post it
                    // now shows. item is final so the listener keeps this row's JSON.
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
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // onLoadmore and onRefresh below are called through the listener set just above.
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 before the request makes the reply replace the list rather than append to
        // it.
        pageIndex = 1;
        // Three independent calls go out: page 1 of posts (with the loading message), the profile
        // counts, and the follow list used to set the button. Each reply is told apart by its
        // whichLoad code and touches its own views, so arrival order does not change the result.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
        loadData(2, null, "", RequestMethod.POST);
        loadData(7, null, "", RequestMethod.POST);
    }

    @Override
    public void click(int id) {
        if (id == R.id.circle_follow_btn) {
            //是否登陆
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                // Following yourself is blocked here. When the login check fails, no request
                // goes out.
                if (SPUtils.getInstance().getString("userNo").equals(userNo)) {
                    ToastUtils.showShort("不能关注自己哦");
                    return;
                }
            } else {
                return;
            }
            // Any text equal to "关注" (not yet followed) sends call 8 (follow), and any other text,
            // such as "已关注", sends call 9 (unfollow). The button text changes only when the reply
            // succeeds.
            if (circle_follow_btn.getText().toString().equals("关注")) {
                loadData(8, null, "", RequestMethod.POST);
            } else {
                loadData(9, null, "", RequestMethod.POST);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request so the body carries the next page, and the reply
        // handlers lower it again if the load fails. Example: with pages 1 and 2 shown, pageIndex
        // becomes 3 and page 3 is asked for.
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
            if (whichLoad == 1) {   //用户文章列表
                // pageIndex is read when the body is built, with 20 posts per page.
                jsonObject.put("page", pageIndex);
                jsonObject.put("limit", 20);
                if (!TextUtils.isEmpty(userNo)) {
                    jsonObject.put("daRenNo", userNo);
                }
                path = "health/bbsArticleList";
            } else if (whichLoad == 2) {   //用户相关信息
                if (!TextUtils.isEmpty(userNo)) {
                    jsonObject.put("userNo", userNo);
                }
                path = "health/userDetail";
            } else if (whichLoad == 7) {   //关注列表
                // No user number is sent here. The reply's list is searched for userNo instead,
                // and only page 1 with a limit of 999 is asked for.
                jsonObject.put("page", 1);
                jsonObject.put("limit", 999);
                path = "health/myAttentionList";
            } else if (whichLoad == 8) {   //关注
                jsonObject.put("toUserNo", userNo);
                path = "health/attentionUser";
            } else if (whichLoad == 9) {   //取消关注
                jsonObject.put("toUserNo", userNo);
                path = "health/cancelAttentionUser";
            }
            NetHelper.getInstance().request(mContext, whichLoad, path, jsonObject, requestMethod, message, new HttpListener() {
                @Override
                public void onSucceed(int whichLoad, JSONObject jsonObject) {
                    try {
                        // A status of 0 means success, and the data is then under "result". Any
                        // other status shows the server's errorMsg.
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            if (whichLoad == 1) {
                                // pageIndex is read again when the reply arrives, so it decides
                                // which spinner to stop and, in setCircleList, whether to replace
                                // or append.
                                if (pageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else
                                    refreshLayout.finishLoadmore();
                                setCircleList(jsonObject1.getJSONArray("list"));
                            } else if (whichLoad == 2) {
                                if (!TextUtils.isEmpty(jsonObject1.getString("userPic"))) {
                                    Glide.with(mContext).load(jsonObject1.getString("userPic"))
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .into(circle_head_img);
                                }
                                if (!TextUtils.isEmpty(jsonObject1.getString("articleNum"))) {
                                    circle_fatie_text.setText(jsonObject1.getString("articleNum"));
                                }
                                if (!TextUtils.isEmpty(jsonObject1.getString("attentions"))) {
                                    circle_fensi_text.setText(jsonObject1.getString("attentions"));
                                }
                                if (!TextUtils.isEmpty(jsonObject1.getString("articleLikeNum"))) {
                                    circle_huozan_text.setText(jsonObject1.getString("articleLikeNum"));
                                }
                            } else if (whichLoad == 7) {
                                // The button is reset first so that a user absent from the list
                                // shows "关注". Example: with toUserNo values A and B and userNo B
                                // the text becomes "已关注", and with userNo C it stays "关注".
                                // TextUtils.equals also takes a null userNo without throwing.
                                circle_follow_btn.setText("关注");
                                JSONArray attentionListArray = jsonObject1.getJSONArray("list");
                                for (int i = 0; i < attentionListArray.length(); i++) {
                                    if (TextUtils.equals(userNo, attentionListArray.getJSONObject(i).getString("toUserNo"))) {
                                        circle_follow_btn.setText("已关注");
                                    }
                                }
                            } else if (whichLoad == 8) {
                                // Only the button changes here. The counts from call 2 are not
                                // reloaded.
                                circle_follow_btn.setText("已关注");
                            } else if (whichLoad == 9) {
                                circle_follow_btn.setText("关注");
                            }
                        } else {
                            if (whichLoad == 1) {
                                if (pageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else {
                                    refreshLayout.finishLoadmore();
                                    // The failed page is taken back so the next load-more asks for
                                    // it again. Example: page 3 fails, pageIndex goes from 3 to 2,
                                    // and the next load-more asks for 3 again.
                                    pageIndex--;
                                }
                            }
                            ToastUtils.showShort(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // A reply missing a key, or a list entry that is not an object, ends up
                        // here and is handled like a failed load, with a generic error message.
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
                    // A network failure gets the same spinner stop and page rollback as a bad
                    // status.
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
            // Any exception thrown while building or sending is only printed, and this path stops
            // no spinner.
            e.printStackTrace();
        }
    }

    /**
     * Page 1 replaces all rows and any later page is appended. An empty later page adds nothing
     * and leaves pageIndex raised, so the next load-more asks for the page after it.
     */
    private void setCircleList(JSONArray jsonArray) throws JSONException {
        if (pageIndex == 1) {
            circleList.clear();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            circleList.add(jsonArray.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
