/* Stand-in for the JMessage SDK's ContactNotifyEvent (not served here): a friend invitation was received, accepted or declined. */
package cn.jpush.im.android.api.event;

public class ContactNotifyEvent {
    public enum Type {
        invite_received, invite_accepted, invite_declined
    }

    private final Type type;

    public ContactNotifyEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
