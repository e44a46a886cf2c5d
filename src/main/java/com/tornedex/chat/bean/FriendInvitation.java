package com.tornedex.chat.bean;

/**
 * The friend-invitation events the server is told of (friendNotifyEvent's type), and the state it
 * lists an invitation in.
 */
public enum FriendInvitation {
    INVITED("invited"),
    ACCEPTED("accepted"),
    DECLINED("declined");

    private final String value;

    FriendInvitation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
