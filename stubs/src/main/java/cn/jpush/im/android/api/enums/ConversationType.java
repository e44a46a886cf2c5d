/* Stand-in for the JMessage SDK's ConversationType (not served here): the app has single chats only. */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single
}
