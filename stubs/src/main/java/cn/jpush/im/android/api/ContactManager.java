/*
 * Stand-in for the JMessage SDK's ContactManager (not served here): friends and friend
 * invitations, kept by the IM server stand-in (see JMessageClient).
 */
package cn.jpush.im.android.api;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class ContactManager {
    public static void getFriendList(final GetUserInfoListCallback callback) {
        JMessageClient.call("friends", JMessageClient.params("sid", JMessageClient.sid()), new JMessageClient.Done() {
            @Override
            public void ok(Object result) throws JSONException {
                JSONArray array = (JSONArray) result;
                List<UserInfo> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(JMessageClient.user(array.getJSONObject(i).getString("username"), array.getJSONObject(i).optString("nickname")));
                }
                callback.gotResult(0, "", list);
            }

            @Override
            public void fail(int code, String desc) {
                callback.gotResult(code, desc, null);
            }
        });
    }

    /**
     * The appKey argument of these three calls is ignored in this stub, unlike the SDK, where it
     * names the target user's application for cross-app contacts; here every user name is looked
     * up on the one server.
     */
    public static void sendInvitationRequest(String targetUsername, String appKey, String reason, BasicCallback callback) {
        call("invite", callback, "user", targetUsername, "reason", reason);
    }

    public static void acceptInvitation(String targetUsername, String appKey, BasicCallback callback) {
        call("accept", callback, "user", targetUsername);
    }

    public static void declineInvitation(String targetUsername, String appKey, String reason, BasicCallback callback) {
        call("decline", callback, "user", targetUsername, "reason", reason);
    }

    private static void call(String op, final BasicCallback callback, String... keysAndValues) {
        Object[] p = new Object[keysAndValues.length + 2];
        p[0] = "sid";
        p[1] = JMessageClient.sid();
        System.arraycopy(keysAndValues, 0, p, 2, keysAndValues.length);
        JMessageClient.call(op, JMessageClient.params(p), new JMessageClient.Done() {
            @Override
            public void ok(Object result) {
                callback.gotResult(0, "");
            }

            @Override
            public void fail(int code, String desc) {
                callback.gotResult(code, desc);
            }
        });
    }
}
