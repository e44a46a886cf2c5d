/*
 * Shows the blacklist page by page, 20 rows a page, from health/myBlacklist. Pull-to-refresh
 * restarts at page 1, and load-more raises pageIndex before it requests. Each row's remove button
 * posts that row's toUserNo to health/cancelBlacklist (request 2), and a success reloads from page
 * 1. pageIndex is shared by the paging callbacks, the response handler and setBlackList: page 1
 * replaces the rows, later pages append, and a failed later page steps pageIndex back so the next
 * load-more asks for the same page again.
 */
package com.tornedex.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tornedex.circle.R;
import com.tornedex.circle.databinding.ActivityMyBlacklistBinding;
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
 * 黑名单: the users the signed-in user blacklisted. Removing one shows their posts again.
 */
public class MyBlacklistActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private ActivityMyBlacklistBinding binding;
    /**
     * Backs mAdapter; setBlackList changes this same instance and then notifies the adapter.
     */
    private List<JSONObject> blackList;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Last page requested. Load-more raises it before the request, and a failed later page lowers
     * it again.
     */
    private int pageIndex = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityMyBlacklistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.include2.title.setText("黑名单");
    }

    @Override
    public void initData() {
        blackList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, blackList, R.layout.item_my_blacklist) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                ImageView picImg = holder.getView(R.id.item_circle_img);
                // optString returns "" for a missing key, so a row with no avatar gets the default
                // head image.
                if (!TextUtils.isEmpty(item.optString("userPic"))) {
                    Glide.with(mContext).load(item.optString("userPic"))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(picImg);
                } else {
                    picImg.setImageResource(R.mipmap.ic_head);
                }
                holder.setText(R.id.item_circle_name, item.optString("nickName"));
                holder.getView(R.id.item_circle_remove_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request 2 with no loading message. item is the final row object bound
                        // here, so the button removes that row's user.
                        loadData(2, new String[]{item.optString("toUserNo")}, "", RequestMethod.POST);
                    }
                });
            }
        };
        binding.listView.setAdapter(mAdapter);
        binding.refreshLayout.setOnRefreshLoadmoreListener(this);
        binding.refreshLayout.setEnableLoadmore(true);
        // First page, shown with the loading message; initData has just created blackList and
        // mAdapter, which the response handler uses.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
    }

    @Override
    public void click(int id) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advanced before the request and rolled back if it fails, e.g. 1 -> 2 requests page 2,
        // and a failure returns it to 1.
        pageIndex++;
        loadData(1, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // At page 1, setBlackList clears the rows before adding, so a refresh replaces the list.
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
    }

    /**
     * what 1 loads a page of the blacklist, what 2 removes value[0] from it and reloads page 1.
     */
    @Override
    public void loadData(int what, String[] value, String message, RequestMethod method) {
        try {
            JSONObject jsonObject = new JSONObject();
            String path = "";
            if (what == 1) {
                jsonObject.put("page", pageIndex);
                jsonObject.put("limit", 20);
                path = "health/myBlacklist";
            } else if (what == 2) {
                // Request 2 needs value to hold at least one element, the user number to remove.
                jsonObject.put("toUserNo", value[0]);
                path = "health/cancelBlacklist";
            }
            // A new listener for each call; it reads pageIndex when the response arrives, not when
            // the request was made.
            NetHelper.getInstance().request(mContext, what, path, jsonObject, method, message, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // The spinner stops before the status check, so an error status still ends
                        // it. Request 2 has no spinner to stop.
                        if (what == 1) {
                            if (pageIndex == 1) {
                                binding.refreshLayout.finishRefresh();
                            } else {
                                binding.refreshLayout.finishLoadmore();
                            }
                        }
                        if (response.getInt("status") == 0) {
                            if (what == 1) {
                                setBlackList(response.getJSONObject("result").getJSONArray("list"));
                            } else if (what == 2) {
                                // After a removal, page 1 is reloaded so the whole list is
                                // replaced without the removed user.
                                pageIndex = 1;
                                loadData(1, null, "", RequestMethod.POST);
                            }
                        } else {
                            // An error status on load-more steps the page back; page 1 never drops
                            // to 0.
                            if (what == 1 && pageIndex > 1) {
                                pageIndex--;
                            }
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure also stops the spinner and, for a later page, steps
                        // pageIndex back.
                        if (what == 1) {
                            if (pageIndex == 1) {
                                binding.refreshLayout.finishRefresh();
                            } else {
                                binding.refreshLayout.finishLoadmore();
                                pageIndex--;
                            }
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    // For a transport failure, only request 1 needs the spinner stopped and the
                    // page rolled back; request 2 just shows the toast.
                    if (what == 1) {
                        if (pageIndex == 1) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadmore();
                            pageIndex--;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setBlackList(JSONArray array) throws JSONException {
        // Page 1 replaces the rows and later pages append. An empty later page leaves the rows
        // unchanged.
        if (pageIndex == 1) {
            blackList.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            blackList.add(array.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }
}
