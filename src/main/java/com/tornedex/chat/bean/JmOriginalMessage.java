package com.tornedex.chat.bean;

/**
 * A message from the server's chat history (historyMessage): createTime is yyyyMMddHHmmss.SSSSSS,
 * msgType text, image, voice or video, mediaUrl where the file of the last three is served.
 */
public class JmOriginalMessage {
    private long msgId;
    private String fromId;
    private String msgType;
    private String text;
    private String mediaUrl;
    private int duration;
    private String createTime;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
