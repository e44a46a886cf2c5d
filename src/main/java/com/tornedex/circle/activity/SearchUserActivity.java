/*
 * Searches users by the keyword typed in the box and lists them with a follow or unfollow button.
 * A search is started by the search button, the keyboard's search action, each resume, and
 * pull-to-refresh or load-more; all go through loadData tag 1 with the keyword and pageIndex.
 * Follow (tag 2) and unfollow (tag 3) post the row's userNo and, on success, search again from
 * page 1 so the buttons match the server. Tapping a row opens CircleUserActivity with the user
 * number and nickname.
 */
package com.tornedex.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserActivity extends BaseActivity implements OnRefreshLoadmoreListener{
    TextView title;
    ListView list_view;
    /**
     * Backing list of the adapter; setUserList fills it from search responses.
     */
    private List<JSONObject> userList;
    private CommAdapter<JSONObject> mAdapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Its trimmed text is the keyword of every tag 1 request; while it is empty, searchUser sends
     * nothing.
     */
    EditText search_content_text;
    /**
     * One-based page of the next search; it decides whether results replace or append and which
     * animation stops.
     */
    private int pageIndex = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_user_list);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        list_view = (ListView) findViewById(R.id.list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        title.setText("搜索用户");
        findViewById(R.id.search_btn).setOnClickListener(this);
        search_content_text = (EditText) findViewById(R.id.search_content_text);

        // The keyboard's search key runs a search and returns true to consume it; any other action
        // is left to the default handling.
        search_content_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchUser();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        userList = new ArrayList<>();
        // Binds one user per row: circle-cropped picture or default head, nickname, follow button
        // and row tap.
        mAdapter = new CommAdapter<JSONObject>(mContext,userList, R.layout.item_my_attention) {
            @Override
            public void convert(CommViewHolder holder, JSONObject item, int position) {
                try{
                    ImageView imageView = (ImageView) holder.getView(R.id.item_circle_img);
                    // A missing "userPic" throws here and skips the rest of the binding; the catch
                    // then removes both listeners so a reused row does not act for the user it
                    // showed before.
                    String img = item.getString("userPic");
                    if(!TextUtils.isEmpty(img)){
                        Glide.with(mContext).load(img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                    }else {
                        Glide.with(mContext).clear(imageView);
                        imageView.setImageResource(R.mipmap.ic_head);
                    }
                    // optString gives "" for a missing nickname instead of throwing, so it does
                    // not abort the binding.
                    holder.setText(R.id.item_circle_name,item.optString("nickName"));
                    holder.getView(R.id.item_circle_follow_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                loadData(3, new String[]{item.getString("userNo")}, "", RequestMethod.POST);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
                    TextView textView = (TextView) holder.getView(R.id.item_circle_follow_btn);
                    // isAttention 1 sets the button text "关注" and a click sends a follow (tag 2);
                    // any other value sets "已关注" and a click sends an unfollow (tag 3).
                    if(item.getInt("isAttention") == 1){
                        textView.setText("关注");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    // The stored own userNo is compared with the row's, so a user
                                    // cannot follow themselves; the request is skipped with a
                                    // toast.
                                    String userNo = SPUtils.getInstance().getString("userNo");
                                    if(userNo.equals(item.getString("userNo"))){
                                        ToastUtils.showShort("不能关注自己");
                                        return;
                                    }
                                    loadData(2, new String[]{item.getString("userNo")}, "", RequestMethod.POST);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else {
                        textView.setText("已关注");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    loadData(3, new String[]{item.getString("userNo")}, "", RequestMethod.POST);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Passes both "userNo" and "userName"; a missing field throws and
                                // the tap does nothing but log.
                                startActivity(new Intent(mContext,CircleUserActivity.class).putExtra("userNo",item.getString("userNo")).putExtra("userName",item.getString("nickName")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (JSONException e){
                    e.printStackTrace();
                    holder.getView(R.id.item_circle_follow_btn).setOnClickListener(null);
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);//设置是否启用上拉加载
    }

    @Override
    public void onResume() {
        super.onResume();
        // searchUser() sends nothing while the box is empty, so the first resume shows an empty
        // list. pageIndex goes back to 1 so the rows are replaced.
        pageIndex = 1;
        searchUser();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The keyword is read from the box at each pull, so text edited between pages becomes the
        // keyword of later pages.
        pageIndex += 1;
        loadData(1, new String[]{search_content_text.getText().toString().trim()}, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 1 with the current box text, even when that text is empty.
        pageIndex = 1;
        loadData(1, new String[]{search_content_text.getText().toString().trim()}, "", RequestMethod.POST);
    }

    @Override
    public void loadData(int tag, String[] param, String message, RequestMethod method) {
        try {
            // 参数
            JSONObject jsonObject = new JSONObject();
            String baseUrl = "";

            if(tag == 1){
                // Tag 1 sends param[0] as the keyword, with the page. Tags 2 and 3 send it as the
                // target user number.
                jsonObject.put("keyWord",param[0]);
                jsonObject.put("page", pageIndex); // 当前页数
                baseUrl = "health/searchUser";
            }
            if(tag == 2){
                jsonObject.put("toUserNo",param[0]);
                baseUrl = "health/attentionUser";
            }
            if(tag == 3){
                jsonObject.put("toUserNo",param[0]);
                baseUrl = "health/cancelAttentionUser";
            }

            NetHelper.getInstance().request(mContext, tag, baseUrl, jsonObject, method, message, new HttpListener() {
                @Override
                public void onSucceed(int tag, JSONObject object) {
                    try {
                        int status = object.getInt("status");
                        if (status == 0) {
                            JSONObject result = object.getJSONObject("result");
                            // Only search responses touch the animations and the list; follow and
                            // unfollow responses just start a new search.
                            if(tag == 1){
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                                setUserList(result);
                            }else if(tag == 2 || tag == 3){
                                // After a follow or unfollow succeeds the list is reloaded from
                                // page 1, which only sends a request while the box has text.
                                pageIndex = 1;
                                searchUser();
                            }
                        }else {
                            // On a refused search, a later page rolls back: a failed page 3 leaves
                            // pageIndex at 2, so the next pull asks for 3 again. Refused follow or
                            // unfollow requests only show the server's errorMsg.
                            if(tag == 1){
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
                        // An unparsable search response is handled like a refused one; for tags 2
                        // and 3 only the generic error is shown.
                        e.printStackTrace();
                        if(tag == 1){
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
                    // A transport failure shows the generic error, and for searches stops the
                    // animation and rolls back a later page.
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
            e.printStackTrace();
        }
    }

    @Override
    public void click(int viewId) {
        // The search button starts a search at the current pageIndex.
        if(viewId == R.id.search_btn){
            searchUser();
        }
    }

    /**
     * Page 1 clears the list first; the whole result object is then added as one entry and the
     * adapter redraws.
     */
    private void setUserList(JSONObject object){
        if (pageIndex == 1) {
            userList.clear();
        }
        userList.add(object);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a tag 1 search with the loading message only when the trimmed box text is non-empty.
     * It does not reset pageIndex: onResume and a successful follow or unfollow set it to 1 first,
     * while the search button and keyboard action use the current page.
     */
    private void searchUser(){
        String content = search_content_text.getText().toString().trim();
        if(!TextUtils.isEmpty(content)){
            loadData(1, new String[]{content}, getString(R.string.string_loading), RequestMethod.POST);
        }
    }
}
