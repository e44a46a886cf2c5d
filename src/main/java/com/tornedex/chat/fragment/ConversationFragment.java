package com.tornedex.chat.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.MessageListActivity;
import com.tornedex.chat.utils.TimeFormat;
import com.tornedex.common.adapter.CommonRecyclerViewAdapter;
import com.tornedex.common.adapter.RecyclerViewHolder;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.event.RefreshOnResumeEvent;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter commonRecyclerViewAdapter;
    private List<Conversation> conversationlist = new ArrayList<>();

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_conversation, null);
    }

    @Override
    public void click(int id) {
    }

    @Override
    public void loadData(int requestCode, String[] values, String tag, RequestMethod requestMethod) {

    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!LoginUtils.getInstance().isLogin()) {
            conversationlist.clear();
            commonRecyclerViewAdapter.notifyDataSetChanged();
            LoginUtils.getInstance().LoginDialog(mContext);
        } else {
            getConversations();
        }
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
        onResume();
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<Conversation>(mContext, conversationlist, R.layout.item_conversation) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, final Conversation item, int position) {
                ImageView avatarImage = viewHolder.getView(R.id.avatar);
                TextView nameText = viewHolder.getView(R.id.name);
                TextView contentText = viewHolder.getView(R.id.content);
                TextView timeText = viewHolder.getView(R.id.time);
                final TextView countText = viewHolder.getView(R.id.count);

                Message lastMsg = item.getLatestMessage();
                if (lastMsg == null) {
                    return;
                }

                //最新发送消息的时间
                TimeFormat timeFormat = new TimeFormat(ConversationFragment.this.mContext, lastMsg.getCreateTime());
                timeText.setText(timeFormat.getTime());

                final UserInfo userInfo = (UserInfo) item.getTargetInfo();
                if (userInfo != null) {
                    userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            if (status == 0) {
                                Glide.with(ConversationFragment.this.mContext).load(bitmap).apply(new RequestOptions().bitmapTransform(new CircleCrop())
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

                nameText.setText(userInfo != null ? userInfo.getDisplayName() : "");
                contentText.setText(getContent(lastMsg));

                int unReadMsgCnt = item.getUnReadMsgCnt();
                if (unReadMsgCnt > 0) {
                    countText.setVisibility(View.VISIBLE);
                    if (unReadMsgCnt > 99) {
                        countText.setText("99+");
                    } else {
                        countText.setText(unReadMsgCnt + "");
                    }
                } else {
                    countText.setVisibility(View.GONE);
                }

                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.resetUnreadCount();
                        Intent intent = new Intent(ConversationFragment.this.mContext, MessageListActivity.class);
                        intent.putExtra(MessageListActivity.TARGET_ID, userInfo != null ? userInfo.getUserName() : null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ConversationFragment.this.mContext.startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setAdapter(commonRecyclerViewAdapter);
    }

    private String getContent(Message msg) {
        String content = "";
        if (msg == null) {
            return content;
        } else {
            switch (msg.getContentType()) {
                case location:
                    return mContext.getString(R.string.type_location);
                case image:
                    return mContext.getString(R.string.type_picture);
                case voice:
                    return mContext.getString(R.string.type_voice);
                case video:
                    return mContext.getString(R.string.type_video);
                case file:
                    return !TextUtils.isEmpty(msg.getContent().getStringExtra("video")) ? mContext.getString(R.string.type_smallvideo) : mContext.getString(R.string.type_file);
                case eventNotification:
                    return mContext.getString(R.string.group_notification);
                case prompt:
                    PromptContent promtContent = (PromptContent) msg.getContent();
                    return promtContent.getPromptText();
                default:
                    TextContent textContent = (TextContent) msg.getContent();
                    return textContent.getText();
            }
        }
    }

    //接收推送过来得事件
    public void onEventMainThread(MessageEvent event) {
        System.out.println("MessageEvent");
        getConversations();
    }

    //接收推送过来得事件
    public void onEventMainThread(OfflineMessageEvent event) {
        System.out.println("OfflineMessageEvent");
        getConversations();
    }

    //会话刷新事件，刷新会话列表
    public void onEventMainThread(ConversationRefreshEvent event) {
        System.out.println("ConversationRefreshEvent");
        getConversations();
    }

    public void getConversations() {
        List<Conversation> list = JMessageClient.getConversationList();
        if (list != null && list.size() > 0) {
            List<Conversation> con = new ArrayList<>();
            for (Conversation conversation : list) {
                if (conversation.getLatestMessage() != null) {
                    con.add(conversation);
                }
            }
            if (con.size() > 0)
                commonRecyclerViewAdapter.setData(con);
        }
    }
}
