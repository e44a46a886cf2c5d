/*
 * Adapts two message sources to the list's IMessage model. Both factories start from the (text,
 * type) constructor and then fill in the id, time, sender, status and media fields. type turns a
 * content-type name plus direction into the list's integer type, and user turns an IM UserInfo
 * into a DefaultUser. For an IM message whose media file is not on the device yet, the factory
 * starts a download and returns at once. DownloadCallback later receives this same JmMessage with
 * the file, so the caller can update the row.
 */
package com.tornedex.chat.bean;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.tornedex.chat.callback.DownloadCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One message as the message list shows it, made from an IM message (tag: that Message) or from
 * the server's history. getId is the server's message id, getMsgId the list's own key.
 */
public class JmMessage implements IMessage {
    /**
     * Shared by every instance in the process. incrementAndGet makes each msgId unique and
     * increasing, starting at "1", even when messages are built on several threads.
     */
    private static final AtomicLong keys = new AtomicLong();

    /**
     * Set once at construction and never taken from the source message, so the same IM message
     * wrapped twice gets two different list keys.
     */
    private final String msgId = String.valueOf(keys.incrementAndGet());
    private long id;
    private String text;
    private int type;
    private MessageStatus messageStatus = MessageStatus.CREATED;
    private IUser user;
    private String timeString;
    private long createTime;
    private Object tag;
    private String mediaFilePath;
    private long duration;
    private boolean needLoadOrigin;

    public JmMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    /** A history message; userInfo is the sender, when known. */
    public static JmMessage from(JmOriginalMessage original, boolean isSend, boolean showTime, UserInfo userInfo) {
        JmMessage msg = new JmMessage(original.getText(), type(original.getMsgType(), isSend));
        msg.id = original.getMsgId();
        try {
            // the first 18 characters are yyyyMMddHHmmss.SSS; the rest are microseconds
            msg.createTime = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault()).parse(original.getCreateTime().substring(0, 18)).getTime();
        } catch (ParseException | RuntimeException e) {
            // A null createTime, one shorter than 18 characters (which raises
            // StringIndexOutOfBoundsException, a RuntimeException) or an unparseable one leaves
            // createTime at 0 instead of failing the whole message.
            msg.createTime = 0;
        }
        // timeString stays null unless showTime is set, so the caller decides which messages carry
        // a time label. HH:mm is formatted in the device's time zone.
        if (showTime) msg.timeString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(msg.createTime);
        // For history messages the media path is the server's URL, not a local file, and no
        // download is started.
        msg.mediaFilePath = original.getMediaUrl();
        msg.duration = original.getDuration();
        // Without a UserInfo, the sender id serves as both id and display name, and the avatar
        // path is "default", the same value user gives when there is no avatar file.
        msg.user = userInfo != null ? user(userInfo) : new DefaultUser(original.getFromId(), original.getFromId(), "default");
        // History messages always end in a final state, sent or received, chosen by isSend alone.
        msg.messageStatus = isSend ? MessageStatus.SEND_SUCCEED : MessageStatus.RECEIVE_SUCCEED;
        return msg;
    }

    /** An IM message; a media file not yet on the device is fetched and handed to callback. */
    public static JmMessage from(Message message, boolean isSend, boolean showTime, final DownloadCallback callback) {
        // text is null until the switch below fills it for text content; other content types keep
        // null text.
        final JmMessage msg = new JmMessage(null, type(message.getContentType().name(), isSend));
        // The tag keeps the IM Message itself, so code holding the list item can get back to the
        // SDK object.
        msg.tag = message;
        msg.id = message.getServerMessageId();
        msg.createTime = message.getCreateTime();
        if (showTime) msg.timeString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(msg.createTime);
        msg.user = user(message.getFromUser());
        msg.messageStatus = getMessageState(message);
        // Only a download with responseCode 0 reaches the callback. A failed one is dropped, and
        // the message keeps a null mediaFilePath.
        DownloadCompletionCallback fetched = new DownloadCompletionCallback() {
            @Override
            public void onComplete(int responseCode, String responseMessage, File file) {
                if (responseCode == 0) callback.onComplete(msg, file);
            }
        };
        switch (message.getContentType()) {
            case text:
                msg.text = ((TextContent) message.getContent()).getText();
                break;
            case image:
                ImageContent image = (ImageContent) message.getContent();
                msg.mediaFilePath = image.getLocalThumbnailPath();
                // Marks a received image whose full-size file is not on the device yet; for sent
                // images it is always false.
                msg.needLoadOrigin = !isSend && image.getLocalPath() == null;
                // With no local thumbnail, the download starts and msg is returned right away with
                // a null path.
                if (msg.mediaFilePath == null) image.downloadThumbnailImage(message, fetched);
                break;
            case voice:
                VoiceContent voice = (VoiceContent) message.getContent();
                msg.duration = voice.getDuration();
                msg.mediaFilePath = voice.getLocalPath();
                if (msg.mediaFilePath == null) voice.downloadVoiceFile(message, fetched);
                break;
            case video:
                VideoContent video = (VideoContent) message.getContent();
                msg.mediaFilePath = video.getLocalPath();
                if (msg.mediaFilePath == null) video.downloadVideoFile(message, fetched);
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Matches the SDK content-type names image, voice and video; any other name falls back to a
     * text type. The result is an ordinal, so it depends on MessageType's declaration order.
     * Example: ("voice", false) gives the ordinal of RECEIVE_VOICE.
     */
    private static int type(String contentType, boolean isSend) {
        MessageType type;
        switch (contentType) {
            case "image":
                type = isSend ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE;
                break;
            case "voice":
                type = isSend ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE;
                break;
            case "video":
                type = isSend ? MessageType.SEND_VIDEO : MessageType.RECEIVE_VIDEO;
                break;
            default:
                type = isSend ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT;
        }
        return type.ordinal();
    }

    private static DefaultUser user(UserInfo info) {
        // A null avatar file gives the path "default"; otherwise the file's own path is used.
        return new DefaultUser(info.getUserName(), info.getDisplayName(), info.getAvatarFile() != null ? info.getAvatarFile().getPath() : "default");
    }

    /** The list's status for the IM message's state. */
    public static MessageStatus getMessageState(Message message) {
        // Any status without a case here maps to CREATED.
        switch (message.getStatus()) {
            case send_going:
                return MessageStatus.SEND_GOING;
            case send_success:
                return MessageStatus.SEND_SUCCEED;
            case send_fail:
                return MessageStatus.SEND_FAILED;
            case receive_success:
                return MessageStatus.RECEIVE_SUCCEED;
            default:
                return MessageStatus.CREATED;
        }
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    public long getId() {
        return id;
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    public void setUserInfo(IUser user) {
        this.user = user;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean getNeedLoadOrigin() {
        return needLoadOrigin;
    }
}
