/*
 * Shows a paged list of user rows. Each row has an avatar, name, optional label, two article
 * pictures when both URLs exist, and a follow button. All requests go through loadData with a
 * `what` code: 1 fetches a list page, 2 follows a user and 3 unfollows one. pageIndex is shared
 * state between the SmartRefreshLayout callbacks, the request body and the response handlers,
 * which use it to decide whether to clear or append rows and which indicator to stop. A successful
 * follow or unfollow resets to page 1 and reloads, so the button labels come from fresh data.
 */
package com.tornedex.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tornedex.circle.R;
import com.tornedex.circle.activity.CircleDetailActivity;
import com.tornedex.circle.activity.CircleUserActivity;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区界面-达人
 */
public class DarenFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    /**
     * Binds each JSONObject in circleList to an item_circle_daren row.
     */
    private CommAdapter<JSONObject> mAdapter;
    ListView list_view;
    SmartRefreshLayout refreshLayout;
    /**
     * Page of the latest list request, starting at 1. Load-more increments it before sending, and
     * every failure path for a later page decrements it again.
     */
    private int pageIndex = 1;
    /**
     * setCircleList clears or appends to this list and then calls notifyDataSetChanged on the
     * adapter built over it.
     */
    private List<JSONObject> circleList;

    @Override
    public View setContent(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_daren, null);
        list_view = v.findViewById(R.id.list_view);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        return v;
    }

    @Override
    public void initData() {
        // Only builds the list, adapter and listeners; the first page is requested from onResume.
        circleList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, circleList, R.layout.item_circle_daren) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                try {
                    ImageView header_img = (ImageView) holder.getView(R.id.item_circle_img);
                    LinearLayout pic_layout = (LinearLayout) holder.getView(R.id.item_circle_pic_layout);
                    ImageView pic1 = (ImageView) holder.getView(R.id.item_circle_pic1);
                    ImageView pic2 = (ImageView) holder.getView(R.id.item_circle_pic2);

                    // getString throws when userPic is missing, and the rest of this row's binding
                    // is then skipped; the catch takes the row's click targets away.
                    if (!TextUtils.isEmpty(item.getString("userPic"))) {
                        Glide.with(mContext).load(item.getString("userPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(header_img);
                    } else {
                        header_img.setImageResource(R.mipmap.ic_head);
                    }
                    // optString yields "" for a missing nickName, so unlike userPic above, a
                    // missing name does not abort the row.
                    holder.setText(R.id.item_circle_name, item.optString("nickName"));

                    String label = item.optString("label");
                    TextView des_text = (TextView) holder.getView(R.id.item_circle_des);
                    if (!TextUtils.isEmpty(label)) {
                        des_text.setText(label);
                        des_text.setVisibility(View.VISIBLE);
                    } else {
                        des_text.setVisibility(View.GONE);
                    }

                    // A row without articleList.list throws here, and the catch leaves the row
                    // without click handlers.
                    final JSONArray picList = item.getJSONObject("articleList").getJSONArray("list");
                    // Pictures show only when the list has at least two entries and both netToLoad
                    // values are non-empty; for example, one entry, or two entries with an empty
                    // second URL, hides pic_layout.
                    if (picList.length() > 1) {
                        String uri1 = picList.getJSONObject(0).getString("netToLoad");
                        String uri2 = picList.getJSONObject(1).getString("netToLoad");
                        if (!TextUtils.isEmpty(uri1) && !TextUtils.isEmpty(uri2)) {
                            pic_layout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(uri1)) {
                                Glide.with(mContext).load(uri1).into(pic1);
                            }
                            if (!TextUtils.isEmpty(uri2)) {
                                Glide.with(mContext).load(uri2).into(pic2);
                            }
                            // The listeners capture picList and read the article id at click time;
                            // a missing id is only printed and nothing opens.
                            pic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("id", picList.getJSONObject(0).getString("id")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            pic2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("id", picList.getJSONObject(1).getString("id")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            pic_layout.setVisibility(View.GONE);
                        }
                    } else {
                        pic_layout.setVisibility(View.GONE);
                    }

                    // isAttention == 1 shows "关注", and the click sends what 2
                    // (health/attentionUser); any other value shows "已关注", and the click sends
                    // what 3 (health/cancelAttentionUser).
                    TextView follow_btn = (TextView) holder.getView(R.id.item_circle_follow_btn);
                    if (item.getInt("isAttention") == 1) {
                        follow_btn.setText("关注");
                        follow_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The saved userNo comes from CircleFragment's user-info
                                    // response; a match shows a toast and sends no request.
                                    if (SPUtils.getInstance().getString("userNo").equals(item.getString("userNo"))) {
                                        ToastUtils.showShort("不能关注自己");
                                        return;
                                    }
                                    // value[0] carries the target userNo into the toUserNo field
                                    // of the request body.
                                    loadData(2, new String[]{item.getString("userNo")}, "", RequestMethod.POST);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        follow_btn.setText("已关注");
                        follow_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    loadData(3, new String[]{item.getString("userNo")}, "", RequestMethod.POST);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Tapping the row opens that user's page with their userNo and nickName.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(mContext, CircleUserActivity.class).putExtra("userNo", item.getString("userNo")).putExtra("userName", item.getString("nickName")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A ListView can reuse this row view, so the follow and row listeners are
                    // cleared so they don't keep acting on a previous item after a failed bind.
                    e.printStackTrace();
                    holder.getView(R.id.item_circle_follow_btn).setOnClickListener(null);
                    holder.getConvertView().setOnClickListener(null);
                }
            }
        };
        list_view.setAdapter(mAdapter);
        // Connects pull-to-refresh and load-more to onRefresh and onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume with a loading message.
        pageIndex = 1;
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: after page 2 loads, load-more asks for page 3; if that fails, pageIndex drops
        // back to 2, so the next load-more asks for 3 again.
        pageIndex++;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes setCircleList clear the old rows before adding the new ones.
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void initView() {

    }

    @Override
    public void click(int id) {


    }

    @Override
    public void loadData(int what, String[] value, String loadingMsg, RequestMethod method) {
        try {
            JSONObject object = new JSONObject();
            String suffixUrl = "";

            // List requests ask for 20 rows per page. For what 2 and 3, value must hold the target
            // userNo at index 0.
            if (what == 1) {
                object.put("page", pageIndex);
                object.put("limit", 20);
                suffixUrl = "health/bbsDaRenArticleList";
            } else if (what == 2) {
                object.put("toUserNo", value[0]);
                suffixUrl = "health/attentionUser";
            } else if (what == 3) {
                object.put("toUserNo", value[0]);
                suffixUrl = "health/cancelAttentionUser";
            }

            // loadingMsg is passed through only here: onResume sends the loading string and every
            // other caller sends "".
            NetHelper.getInstance().request(mContext, what, suffixUrl, object, method, loadingMsg, new HttpListener() {
                @Override
                public void onSucceed(int type, JSONObject content) {
                    try {
                        if (content.getInt("status") == 0) {
                            JSONObject result = content.getJSONObject("result");
                            // On page 1, finishRefresh is called (including after the onResume
                            // load); later pages finish the load-more indicator instead.
                            if (type == 1) {
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                                setCircleList(result.getJSONArray("list"));
                            } else if (type == 2 || type == 3) {
                                // After a follow change, the list is reloaded from page 1, which
                                // replaces any later pages already shown.
                                pageIndex = 1;
                                loadData(1, null, "", RequestMethod.POST);
                            }
                        } else {
                            // A list page with a non-zero status rolls back pageIndex the same way
                            // the network-failure path does.
                            if (type == 1) {
                                if (pageIndex == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                    pageIndex--;
                                }
                            }
                            ToastUtils.showShort(content.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (type == 1) {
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
                public void onFailed(int type, Response response) {
                    // Follow or unfollow failures only show the toast; just the list request
                    // touches the indicators and pageIndex.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    if (type == 1) {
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
            e.printStackTrace();
        }
    }

    private void setCircleList(JSONArray array) throws JSONException {
        // Example: page 1 returns 20 rows and the list holds 20; page 2 then returns 5 and the
        // list grows to 25.
        if (pageIndex == 1) {
            circleList.clear();
        }
        // A non-object entry throws out of this loop after earlier rows were added, and the
        // caller's catch then finishes the indicator and rolls back pageIndex.
        for (int i = 0; i < array.length(); i++) {
            circleList.add(array.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
