/*
 * Shows the logged-in user's JMessage friends sorted by the pinyin of their display names, under a
 * fixed header row that opens the verification screen and carries a tip dot. The tip dot's state
 * is persisted in SPUtils under "imVerifyTip", so it survives restarts. initView builds the list
 * and then the header; initData registers with EventBus and JMessageClient, and onDestroy
 * unregisters both. onResume, which a RefreshOnResumeEvent also triggers, either empties the list
 * and prompts login or fetches friends asynchronously. Contact invite events turn the tip on, and
 * returning from the verify screen turns it off.
 */
package com.tornedex.chat.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.promeg.pinyinhelper.Pinyin;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.doctor.DoctorDetailsActivity;
import com.tornedex.chat.activity.doctor.DoctorVerifyActivity;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.event.RefreshOnResumeEvent;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.view.RecyclerViewHeader;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter commonRecyclerViewAdapter;
    /**
     * Starts as the list handed to the adapter; getFriendList points this field at the SDK's list
     * before passing it to setData, so clear() in onResume empties whichever list the field holds
     * at that moment.
     */
    private List<UserInfo> contactslist = new ArrayList<>();
    private LinearLayout verifyLinear;
    private ImageView headerAvatarImage;
    private TextView headerNameText;
    private ImageView tipsImage;
    /**
     * Matched in onActivityResult to know that the user came back from the verify screen.
     */
    public static final int REQUEST_CODE = 100;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_contacts, null);
    }

    @Override
    public void click(int id) {
        // Reached through the header's setOnClickListener(this); only the verify row is handled,
        // and only when the login check passes.
        if (id == R.id.verify) {
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                Intent intent = new Intent(mContext, DoctorVerifyActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    @Override
    public void loadData(int requestCode, String[] values, String tag, RequestMethod requestMethod) {

    }

    @Override
    public void initView() {
        initRecyclerView();
        iniRecyclerViewtHeader();
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<UserInfo>(mContext, contactslist, R.layout.item_contacts) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, final UserInfo item, final int position) {
                ImageView avatarImage = viewHolder.getView(R.id.avatar);
                TextView nameText = viewHolder.getView(R.id.name);

                // The avatar is fetched asynchronously, so the bitmap may arrive after the name is
                // already shown.
                String name = item.getDisplayName();
                nameText.setText(name);

                if (item != null) {
                    item.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            // Status 0 means the SDK delivered a bitmap, which Glide circle-crops;
                            // any other status falls back to the default head image.
                            if (status == 0) {
                                Glide.with(ContactsFragment.this.mContext).load(bitmap).apply(new RequestOptions().bitmapTransform(new CircleCrop())
                                        .placeholder(R.mipmap.ic_head)
                                        .fallback(R.mipmap.ic_head)
                                        .error(R.mipmap.ic_head)).into(avatarImage);
                            } else {
                                avatarImage.setImageResource(R.mipmap.ic_head);
                            }
                        }
                    });
                } else {
                    avatarImage.setImageResource(R.mipmap.ic_head);
                }

                // Each row opens the detail screen keyed by the contact's IM user name, not by the
                // display name.
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ContactsFragment.this.mContext, DoctorDetailsActivity.class);
                        intent.putExtra(DoctorDetailsActivity.IM_USER_NAME, item.getUserName());
                        ContactsFragment.this.mContext.startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setAdapter(commonRecyclerViewAdapter);
    }

    private void iniRecyclerViewtHeader() {
        // These ids are looked up in the fragment root, so they resolve to the header's views
        // rather than to any list item using the same ids.
        verifyLinear = rootView.findViewById(R.id.verify);
        verifyLinear.setOnClickListener(this);
        headerAvatarImage = rootView.findViewById(R.id.avatar);
        Glide.with(getContext()).load(R.mipmap.verify).apply(new RequestOptions().bitmapTransform(new CircleCrop())).into(headerAvatarImage);
        headerNameText = rootView.findViewById(R.id.name);
        headerNameText.setText("验证消息");
        tipsImage = rootView.findViewById(R.id.tips);
        // Restores the tip dot from the persisted flag, so an unseen invite stays marked after the
        // fragment is recreated.
        Boolean tip = Boolean.valueOf(SPUtils.getInstance().getBoolean("imVerifyTip"));
        if (tip.booleanValue()) {
            tipsImage.setVisibility(View.VISIBLE);
        } else {
            tipsImage.setVisibility(View.GONE);
        }

        // Needs recyclerView to be assigned already, which is why initView calls initRecyclerView
        // before this method.
        RecyclerViewHeader header = rootView.findViewById(R.id.header);
        header.attachTo(recyclerView);
    }

    @Override
    public void initData() {
        // The JMessage receiver delivers ContactNotifyEvent to onEventMainThread on the main
        // thread, so the tip view can be touched directly there.
        EventBus.getDefault().register(this);
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the old contacts are cleared and the adapter is refreshed so they do
        // not stay visible, and then the login dialog is shown.
        if (!LoginUtils.getInstance().isLogin()) {
            contactslist.clear();
            commonRecyclerViewAdapter.notifyDataSetChanged();
            LoginUtils.getInstance().LoginDialog(mContext);
        } else {
            getFriendList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
    }

    //接收eventbus消息(刷新)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnResume(RefreshOnResumeEvent event) {
        // Re-runs the whole onResume, super call included, so an event refreshes the list or the
        // login prompt without a lifecycle change.
        onResume();
    }

    private void getFriendList() {
        ContactManager.getFriendList(new GetUserInfoListCallback() {
            @Override
            public void gotResult(int status, String desc, List<UserInfo> list) {
                // The list is only replaced on success with at least one friend; a failed call or
                // an empty result leaves the previous contents on screen.
                if (status == 0) {
                    if (list != null && list.size() > 0) {
                        contactslist = list;
                        // Display names are converted to pinyin with an empty separator, so
                        // Chinese names sort by their romanized spelling rather than by character
                        // code. Both names are converted again on every comparison.
                        Collections.sort(contactslist, new Comparator<UserInfo>() {
                            @Override
                            public int compare(UserInfo user1, UserInfo user2) {
                                String user1Pinyin = Pinyin.toPinyin(user1.getDisplayName(), "");
                                String user2Pinyin = Pinyin.toPinyin(user2.getDisplayName(), "");
                                return user1Pinyin.compareTo(user2Pinyin);
                            }
                        });
                        // setData is called from the SDK callback after sorting, so the adapter
                        // receives the list already in its final order.
                        commonRecyclerViewAdapter.setData(contactslist);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the tip is cleared whatever result code the verify
        // screen returns, including a cancel.
        if (requestCode == REQUEST_CODE) {
            tipsImage.setVisibility(View.GONE);
            SPUtils.getInstance().put("imVerifyTip", false);
        }
    }

    //接收推送过来得事件
    public void onEventMainThread(ContactNotifyEvent event) {
        // All three invite outcomes show the tip and persist true, so the dot stays until the
        // verify screen is opened; other event types leave it as it is.
        switch (event.getType()) {
            case invite_received:
                tipsImage.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("imVerifyTip", true);
                break;
            case invite_accepted:
                tipsImage.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("imVerifyTip", true);
                break;
            case invite_declined:
                tipsImage.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("imVerifyTip", true);
                break;
        }
    }
}
