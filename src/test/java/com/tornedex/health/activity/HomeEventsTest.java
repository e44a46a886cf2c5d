package com.tornedex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.activity.MessageListActivity;
import com.tornedex.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The IM events that reach Home: a tapped message notification, a sign-in elsewhere, an invitation. */
public class HomeEventsTest extends ChatTestBase {

    @Test
    public void imEventsReachHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);

        // A doctor's message posts a notification; tapping it opens that chat
        chat.send("doctor01", me, "text", "请饭后两小时再测一次", null, 0, false);
        until(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        note.contentIntent.send();
        Intent[] chatScreen = new Intent[1];
        until(() -> (chatScreen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MessageListActivity.class.getName(), chatScreen[0].getComponent().getClassName());
        assertEquals("doctor01", chatScreen[0].getStringExtra(MessageListActivity.TARGET_ID));

        // An invitation lights the red dot
        chat.invite("doctor01", me, "我是张明医生");
        until(() -> SPUtils.getInstance().getBoolean("imVerifyTip"));

        // The same account signs in elsewhere: the session ends and Home says so
        chat.login(me, SPUtils.getInstance().getString("token"));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在其他设备上登陆", shadowOf(dialog).getMessage().toString());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}
