/*
 * Stand-in for the JMessage SDK's Conversation (not served here): a single chat kept on this
 * device for the signed-in user, oldest message first, with its unread count.
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

/**
 * Keeps one peer's messages in a list, oldest first, and an unread count that add raises only for
 * unread received messages. Each create method builds a message to send, appends it here and
 * returns it.
 */
public class Conversation {
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    public Conversation(UserInfo target) {
        this.target = target;
    }

    public static Conversation createSingleConversation(String username, String appKey) {
        // The appKey argument is ignored here, unlike the JMessage SDK, which uses it to reach
        // users of another app.
        return JMessageClient.conversation(username, null);
    }

    public Message createSendTextMessage(String text) {
        return createSend(ContentType.text, new TextContent(text));
    }

    public Message createSendImageMessage(File file) throws FileNotFoundException {
        ImageContent content = new ImageContent();
        content.localThumbnailPath = existing(file, content);
        return createSend(ContentType.image, content);
    }

    public Message createSendVoiceMessage(File file, int duration) throws FileNotFoundException {
        VoiceContent content = new VoiceContent();
        existing(file, content);
        content.duration = duration;
        return createSend(ContentType.voice, content);
    }

    private static String existing(File file, MediaContent content) throws FileNotFoundException {
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        return content.localPath = file.getPath();
    }

    private Message createSend(ContentType type, MessageContent content) {
        Message message = new Message(type, content, MessageDirect.send, JMessageClient.getMyInfo(), target);
        add(message);
        return message;
    }

    /** Newest first: offset messages back from the newest, at most limit of them. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> page = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && page.size() < limit; i--) page.add(messages.get(i));
        return page;
    }

    public synchronized void add(Message message) {
        messages.add(message);
        if (message.getDirect() == MessageDirect.receive && !message.haveRead()) unread++;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public Object getTargetInfo() {
        return target;
    }

    public ConversationType getType() {
        return ConversationType.single;
    }
}
