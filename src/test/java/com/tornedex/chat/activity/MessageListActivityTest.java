/*
 * Drives the chat screen aimed at doctor01 against the backend's chat side. A typed message must
 * reach the doctor with the right sender and text, and a reply must appear live. A link opens only
 * when it sits on its own line. A received picture opens the details screen asking for its
 * original, which is then fetched to the cache. A recorded voice message carries its length in
 * seconds.
 */
package com.tornedex.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.chatinput.ChatInputView;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MessageListActivityTest extends ChatTestBase {

    /**
     * Every test chats with doctor01, and setup runs the activity to resumed before it is
     * returned.
     */
    private MessageListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra(MessageListActivity.TARGET_ID, "doctor01");
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    @Test
    public void aSentMessageReachesTheDoctorAndTheReplyShowsLive() throws Exception {
        MessageListActivity screen = open();
        ChatInputView input = screen.findViewById(R.id.chat_input);
        View list = screen.findViewById(R.id.msg_list);

        input.getInputView().setText("医生您好，今天空腹血糖7.2");
        withText(input, "发送").performClick();
        // chat.messages holds what the backend received, so its first entry is the message just
        // sent.
        until(() -> !chat.messages.isEmpty());
        JSONObject sent = chat.messages.get(0);
        assertEquals(me, sent.getString("from"));
        assertEquals("doctor01", sent.getString("to"));
        assertEquals("医生您好，今天空腹血糖7.2", sent.getString("text"));
        assertTrue(texts(list).contains("医生您好，今天空腹血糖7.2"));

        // The doctor's reply is pushed from the backend, and until keeps the looper moving so the
        // list can show it.
        chat.send("doctor01", me, "text", "请饭后两小时再测一次", null, 0, false);
        until(() -> texts(list).contains("请饭后两小时再测一次"));
    }

    @Test
    public void aLinkOpensFromItsOwnLineAndALinkInlineOpensNothing() throws Exception {
        MessageListActivity screen = open();
        View list = screen.findViewById(R.id.msg_list);
        // The two texts differ only in what comes before the URL: a space in one, a CRLF line
        // break in the other.
        chat.send("doctor01", me, "text", "报告见 http://example.com/a", null, 0, false);
        chat.send("doctor01", me, "text", "报告见\r\nhttp://example.com/b", null, 0, false);
        until(() -> withText(list, "报告见\r\nhttp://example.com/b") != null);

        withText(list, "报告见 http://example.com/a").performClick();
        // The inline link starts nothing, while the link on its own line starts an activity
        // carrying it in the url extra.
        assertNull(shadowOf(screen).getNextStartedActivity());
        withText(list, "报告见\r\nhttp://example.com/b").performClick();
        assertEquals("http://example.com/b", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aReceivedPictureOpensAndFetchesItsOriginal() throws Exception {
        MessageListActivity screen = open();
        chat.send("doctor01", me, "image", null, new byte[] {1, 2, 3, 4}, 0, false);
        RecyclerView list = screen.findViewById(R.id.msg_list);
        until(() -> list.getChildCount() == 1);

        // a received row: the time line, then avatar and picture side by side; the picture opens once its thumbnail is fetched
        Intent[] details = new Intent[1];
        // The tap is retried inside until because the picture does nothing before its thumbnail
        // arrives. The started intent is kept in the array so the lambda can hand it out.
        until(() -> {
            ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
            return (details[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        assertEquals(ImageDetailsActivity.class.getName(), details[0].getComponent().getClassName());
        assertTrue(details[0].getBooleanExtra(ImageDetailsActivity.LOAD_ORIGIN, false));

        // one screen closed at once, before its original arrives
        Robolectric.buildActivity(ImageDetailsActivity.class, details[0]).create().destroy();
        ImageDetailsActivity picture = Robolectric.buildActivity(ImageDetailsActivity.class, details[0]).setup().get();
        // saved before the picture has loaded: nothing to save
        picture.findViewById(R.id.imageView).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // The original is expected in the app cache under jmessage, named by the message's media
        // id with .jpg.
        File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jmessage/" + chat.messages.get(0).getString("mediaId") + ".jpg");
        until(original::isFile);
        // Pauses, then drains the main looper so any work queued by the arriving original runs
        // inside this test.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoiceMessageLastsAsLongAsItWasRecorded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatInputView input = open().findViewById(R.id.chat_input);
        withText(input, "语音").performClick();
        withText(input, "开始录音").performClick();
        // Recording lasts about 2.5 seconds of real time, which the sent message reports as a
        // duration of 2.
        Thread.sleep(2500);
        withText(input, "结束录音").performClick();
        until(() -> !chat.messages.isEmpty());
        assertEquals(2, chat.messages.get(0).getInt("duration"));
    }
}
