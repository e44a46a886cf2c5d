/*
 * Stand-in for the JMessage IM SDK's client (the IM service cannot be had here): so far only what
 * the common layer calls; the chat area's stand-in grows it.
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

    public static void logout() {
        userName = null;
    }
}
