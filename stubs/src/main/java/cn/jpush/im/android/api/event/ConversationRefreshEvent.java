/* Stand-in for the JMessage SDK's ConversationRefreshEvent (not served here): a type the app listens for; this stand-in keeps no server-side roaming to refresh from, so it never posts one. */
package cn.jpush.im.android.api.event;

public class ConversationRefreshEvent {
}
