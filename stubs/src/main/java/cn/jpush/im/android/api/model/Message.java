/*
 * Stand-in for the JMessage SDK's Message (not served here). Its JSON form is the one the IM
 * server stand-in sends (msgId, from, fromName, to, toName, type, text, mediaId, duration,
 * createTime), plus what this device knows (id, direct, status, read, localPath, thumbPath).
 */
package cn.jpush.im.android.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * Holds one message's content and parties, with a local id drawn from a process-wide counter.
 * fromJson and toJson convert to and from JSON. fromJson returns null on a bad type or malformed
 * text, and takes the direction from the text or, failing that, from whether the sender is the
 * signed-in user.
 */
public class Message {
    private static final AtomicLong ids = new AtomicLong();

    private long id = ids.incrementAndGet();
    public long serverMessageId;
    private final ContentType contentType;
    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private final UserInfo targetInfo;
    public long createTime = System.currentTimeMillis();
    public MessageStatus status;
    public boolean read;
    public boolean needReadReceipt;
    private BasicCallback sendCompleteCallback;

    public Message(ContentType contentType, MessageContent content, MessageDirect direct, UserInfo fromUser, UserInfo targetInfo) {
        this.contentType = contentType;
        this.content = content;
        this.direct = direct;
        this.fromUser = fromUser;
        this.targetInfo = targetInfo;
        this.status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
    }

    /** Reads the server's or toJson's form; null when the text is not a message. */
    public static Message fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            ContentType type = ContentType.valueOf(o.getString("type"));
            MessageContent content;
            if (type == ContentType.text) {
                content = new TextContent(o.optString("text"));
            } else if (type == ContentType.prompt) {
                content = new PromptContent(o.optString("text"));
            } else {
                MediaContent media = type == ContentType.image ? new ImageContent()
                        : type == ContentType.voice ? new VoiceContent() : new VideoContent();
                media.mediaId = o.optString("mediaId");
                media.localPath = o.optString("localPath", null);
                if (media instanceof ImageContent) ((ImageContent) media).localThumbnailPath = o.optString("thumbPath", null);
                if (media instanceof VoiceContent) ((VoiceContent) media).duration = o.optInt("duration");
                content = media;
            }
            UserInfo me = JMessageClient.getMyInfo();
            MessageDirect direct = o.has("direct") ? MessageDirect.valueOf(o.getString("direct"))
                    : me != null && me.getUserName().equals(o.getString("from")) ? MessageDirect.send : MessageDirect.receive;
            UserInfo from = JMessageClient.user(o.getString("from"), o.optString("fromName"));
            UserInfo to = JMessageClient.user(o.getString("to"), o.optString("toName"));
            Message m = new Message(type, content, direct, from, direct == MessageDirect.send ? to : from);
            if (o.has("id")) m.id = o.getLong("id");
            m.serverMessageId = o.optLong("msgId");
            m.createTime = o.optLong("createTime", m.createTime);
            if (o.has("status")) m.status = MessageStatus.valueOf(o.getString("status"));
            m.read = o.optBoolean("read");
            return m;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject().put("id", id).put("msgId", serverMessageId).put("type", contentType.name())
                    .put("direct", direct.name()).put("status", status.name()).put("read", read).put("createTime", createTime);
            UserInfo to = direct == MessageDirect.send ? targetInfo : JMessageClient.getMyInfo();
            o.put("from", fromUser.getUserName()).put("fromName", fromUser.getDisplayName());
            if (to != null) o.put("to", to.getUserName()).put("toName", to.getDisplayName());
            if (content instanceof TextContent) o.put("text", ((TextContent) content).getText());
            if (content instanceof PromptContent) o.put("text", ((PromptContent) content).getPromptText());
            if (content instanceof MediaContent) {
                o.put("mediaId", ((MediaContent) content).mediaId).put("localPath", ((MediaContent) content).localPath);
            }
            if (content instanceof ImageContent) o.put("thumbPath", ((ImageContent) content).localThumbnailPath);
            if (content instanceof VoiceContent) o.put("duration", ((VoiceContent) content).duration);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getId() {
        return id;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public ConversationType getTargetType() {
        // Always single here, whereas the SDK reports messages of group conversations as group.
        return ConversationType.single;
    }

    /** The other party of the conversation. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public boolean haveRead() {
        return read;
    }

    /** Marks a received message read; a sender that asked for a receipt is told. */
    public void setHaveRead(BasicCallback callback) {
        read = true;
        JMessageClient.markRead(this, callback);
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return sendCompleteCallback != null;
    }

    public BasicCallback getSendCompleteCallback() {
        return sendCompleteCallback;
    }
}
