/*
 * Checks that a text message sent by doctor01 shows up as a row in ConversationFragment. Tapping
 * that row by the name 张明 must start MessageListActivity with doctor01 as its TARGET_ID extra.
 */
package com.tornedex.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.MessageListActivity;

import org.junit.Test;

public class ConversationFragmentTest extends ChatTestBase {

    @Test
    public void aDoctorsMessageShowsAsAConversationThatOpensTheChat() throws Exception {
        Activity host = show(new ConversationFragment()).get();
        // The message is sent after the fragment is on screen, so the list must pick up new
        // messages while it is showing.
        chat.send("doctor01", me, "text", "您好，血糖记录我看到了", null, 0, false);

        View list = host.findViewById(R.id.recycler_view);
        until(() -> texts(list).contains("您好，血糖记录我看到了"));
        tapRow(list, "张明");

        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doctor01", chat.getStringExtra(MessageListActivity.TARGET_ID));
    }
}
