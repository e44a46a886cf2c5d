/*
 * Stand-in for the JMessage IM SDK's client (the IM service cannot be had here): so far only what
 * the common and user layers call; the chat area's stand-in grows it.
 */
package cn.jpush.im.android.api;

import android.content.Context;

public class JMessageClient {
    private static Context context;
    /** The signed-in IM account, null when none. */
    static String userName;

    public static void init(Context context) {
        JMessageClient.context = context.getApplicationContext();
    }

    /** Signs in to the IM service; the stand-in holds no IM accounts, so it takes any. */
    public static void login(String username, String password, cn.jpush.im.api.BasicCallback callback) {
        userName = username;
        callback.gotResult(0, "");
    }

    public static void logout() {
        userName = null;
    }
}
