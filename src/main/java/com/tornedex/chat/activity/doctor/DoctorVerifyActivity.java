/*
 * Shows the friend-invitation records that friendNotifyList returns and lets the user answer the
 * open ones. initView builds an adapter over invitationList, which the activity owns and refills
 * in place, so after a reload the adapter only needs notifyDataSetChanged. Accept or decline runs
 * answer, which calls the IM SDK first. Only if the SDK reports success does friendNotify post the
 * event, and only if that request succeeds does loadData run again. Each row's state therefore
 * comes from the server's list, never from a local edit.
 */
package com.tornedex.chat.activity.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.chat.R;
import com.tornedex.chat.bean.FriendInvitation;
import com.tornedex.chat.net.RequestUrl;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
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
 * Verification messages: doctors' friend requests to this user, to accept or decline, and the
 * state of the user's own requests. An answer goes to the IM server through ContactManager, then
 * to the app server through friendNotifyEvent, and the list reloads.
 */
public class DoctorVerifyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Only loadData fills this list: it clears it and appends every entry of result.list. The
     * adapter holds this same object, so the field must not be replaced by a new list.
     */
    private List<JSONObject> invitationList = new ArrayList<>();
    private CommonRecyclerViewAdapter commonRecyclerViewAdapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_verify);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("验证消息");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row is a raw JSONObject. optString and optBoolean return "" or false for a missing
        // key instead of throwing, so an incomplete record still binds.
        commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<JSONObject>(mContext, invitationList, R.layout.item_doctor_verify) {
            @Override
            public void bindView(RecyclerViewHolder holder, final JSONObject item, int position) {
                ImageView avatarImage = holder.getView(R.id.avatar);
                TextView nameText = holder.getView(R.id.name);
                TextView contentText = holder.getView(R.id.content);
                TextView stateText = holder.getView(R.id.state);
                View acceptButton = holder.getView(R.id.accept);
                View declineButton = holder.getView(R.id.decline);

                // If the picture URL is missing or fails to load, the default head image is shown
                // instead; CircleCrop cuts the picture to a circle.
                Glide.with(mContext).load(item.optString("userPic"))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.ic_head)
                                .fallback(R.mipmap.ic_head)
                                .error(R.mipmap.ic_head))
                        .into(avatarImage);
                nameText.setText(item.optString("nickname"));
                boolean received = item.optBoolean("received");
                // Requests the user sent show no reason; a fixed line is shown in its place.
                contentText.setText(received ? item.optString("reason") : "请求添加对方为好友");
                String type = item.optString("type");
                // Only a request to this user that is still open can be answered.
                boolean open = received && FriendInvitation.INVITED.getValue().equals(type);
                // The buttons and the state label exclude each other: an open row shows both
                // buttons and no label, and any other row shows only the label.
                acceptButton.setVisibility(open ? View.VISIBLE : View.GONE);
                declineButton.setVisibility(open ? View.VISIBLE : View.GONE);
                stateText.setVisibility(open ? View.GONE : View.VISIBLE);
                // Any type other than accepted or declined gets the waiting label, for example an
                // outgoing invited request or an empty type. For an open row the text is still
                // set, but it stays hidden.
                if (FriendInvitation.ACCEPTED.getValue().equals(type)) {
                    stateText.setText("已同意");
                } else if (FriendInvitation.DECLINED.getValue().equals(type)) {
                    stateText.setText("已拒绝");
                } else {
                    stateText.setText("等待验证");
                }
                // The user name is read at bind time and captured by both listeners, so a recycled
                // holder answers for the row it now shows.
                final String username = item.optString("username");
                acceptButton.setOnClickListener(v -> answer(username, true));
                declineButton.setOnClickListener(v -> answer(username, false));
            }
        };
        recyclerView.setAdapter(commonRecyclerViewAdapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).friendNotifyList(), new JSONObject(),
                RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsObj) {
                        try {
                            // A status of 0 replaces the whole list. Any other status keeps the
                            // old rows and shows the server's errorMsg. A missing key throws
                            // JSONException and shows the generic network error.
                            if (jsObj.getInt("status") == 0) {
                                JSONArray list = jsObj.getJSONObject("result").getJSONArray("list");
                                // Clearing before the loop makes a reload replace the rows rather
                                // than append to them, so answering a row does not duplicate
                                // entries.
                                invitationList.clear();
                                for (int i = 0; i < list.length(); i++) {
                                    invitationList.add(list.getJSONObject(i));
                                }
                                commonRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(jsObj.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * The IM server sees the answer first. A non-zero code in gotResult shows a failure toast and
     * never reaches the app server, so the row stays open and can be answered again.
     */
    private void answer(final String username, final boolean accept) {
        BasicCallback callback = new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    friendNotify(username, accept ? FriendInvitation.ACCEPTED.getValue() : FriendInvitation.DECLINED.getValue());
                } else {
                    ToastUtils.showShort("操作失败");
                }
            }
        };
        if (accept) {
            ContactManager.acceptInvitation(username, Constant.TARGET_APPKEY, callback);
        } else {
            // A decline sends a fixed reason text to the inviter. The appkey is the same
            // Constant.TARGET_APPKEY that friendNotify reports.
            ContactManager.declineInvitation(username, Constant.TARGET_APPKEY, "拒绝添加好友", callback);
        }
    }

    /** Tells the app server the answer, then reloads the list. */
    private void friendNotify(String targetUsername, String type) {
        // type comes from getValue and targetUsername from optString, and neither gives null, so
        // all four keys are always present in the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("targetUsername", targetUsername);
            jsonObject.put("targetAppkey", Constant.TARGET_APPKEY);
            jsonObject.put("reason", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 2 marks this event. The reply body is not checked: any success reloads the
        // list, so the answered row shows its new state.
        NetHelper.getInstance().request(mContext, 2, RequestUrl.newInstance(mContext).friendNotifyEvent(), jsonObject,
                RequestMethod.POST, null, new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject jsObj) {
                        loadData();
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    @Override
    public void click(int viewId) {
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }
}
