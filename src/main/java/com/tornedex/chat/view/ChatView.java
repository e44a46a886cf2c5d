/*
 * Wraps the inflated chat layout and passes calls on to its children. initModule must run after
 * inflation and before any other method, because every setter and getter uses fields that are null
 * until then.
 */
package com.tornedex.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.chat.R;
import com.tornedex.chat.bean.JmMessage;

/**
 * The chat screen's body (activity_message_list): title bar, the message list inside a
 * pull-to-refresh layout that loads older messages, and the input view.
 */
public class ChatView extends LinearLayout {
    private TextView title;
    private SmartRefreshLayout ptrLayout;
    private MessageList messageList;
    private ChatInputView chatInputView;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * findViewById searches this view's children, so it finds them only after the layout has been
     * inflated into this view.
     */
    public void initModule() {
        title = findViewById(R.id.title);
        ptrLayout = findViewById(R.id.refreshLayout);
        messageList = findViewById(R.id.msg_list);
        chatInputView = findViewById(R.id.chat_input);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        chatInputView.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        chatInputView.setRecordVoiceListener(listener);
    }

    /**
     * Tells the input view where to write the next voice recording, as a directory plus a file
     * name.
     */
    public void setRecordVoiceFile(String dir, String name) {
        chatInputView.setRecordVoiceFile(dir, name);
    }

    public ChatInputView getChatInputView() {
        return chatInputView;
    }

    public MessageList getMessageListView() {
        return messageList;
    }

    /**
     * Exposed so the caller can set the refresh listener and end a refresh itself; ChatView sets
     * no listener.
     */
    public SmartRefreshLayout getPtrLayout() {
        return ptrLayout;
    }

    public void setAdapter(MsgListAdapter<JmMessage> adapter) {
        messageList.setAdapter(adapter);
    }
}
