/*
 * Tests for ContactsFragment, run on the chat helpers of ChatTestBase. The first test sets up two
 * doctors before the fragment is shown. It then checks the list order and that tapping 张明 starts
 * DoctorDetailsActivity for doctor01. The second test shows the fragment first and has doctor01
 * send an invitation. It then follows that invitation through the tips banner and
 * DoctorVerifyActivity to accept it, and expects 张明 in the list once the host is paused and
 * resumed.
 */
package com.tornedex.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.doctor.DoctorDetailsActivity;
import com.tornedex.chat.activity.doctor.DoctorVerifyActivity;
import com.tornedex.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class ContactsFragmentTest extends ChatTestBase {

    @Test
    public void myDoctorsAreListedByPinyinAndOpenTheirDetails() throws Exception {
        // Each doctor is invited and the invitation is answered with true before the fragment
        // exists, so both doctors belong in the list from its first load.
        for (String doctor : new String[] {"doctor01", "doctor02"}) {
            chat.invite(me, doctor, "");
            chat.answer(doctor, me, true);
        }
        Activity host = show(new ContactsFragment()).get();

        View list = host.findViewById(R.id.recycler_view);
        // The rows are read only once 张明 shows, so the order check below sees a list that is
        // already filled.
        until(() -> texts(list).contains("张明"));
        List<String> names = texts(list);
        // 张明 is known to be present, so its index is at least 0, and 李华 must sit above it.
        assertTrue(names.indexOf("李华") < names.indexOf("张明"));
        tapRow(list, "张明");

        // The tap is recorded on the host's shadow as an Intent rather than run. Its extra ties
        // the 张明 row to doctor01.
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("doctor01", details.getStringExtra(DoctorDetailsActivity.IM_USER_NAME));
    }

    @Test
    public void anAcceptedInvitationPutsTheDoctorInTheList() throws Exception {
        // The controller is kept, not just the activity, so that the host can be paused and
        // resumed at the end of the test.
        ActivityController<AppCompatActivity> host = show(new ContactsFragment());
        chat.invite("doctor01", me, "我是张明医生");

        // The banner comes up once the invitation arrives, and the flag "imVerifyTip" must be set
        // by then.
        until(() -> host.get().findViewById(R.id.tips).getVisibility() == View.VISIBLE);
        assertTrue(SPUtils.getInstance().getBoolean("imVerifyTip"));
        host.get().findViewById(R.id.verify).performClick();
        Intent verify = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(DoctorVerifyActivity.class.getName(), verify.getComponent().getClassName());

        // The recorded Intent is built into a live screen so that its rows and accept button can
        // be used.
        DoctorVerifyActivity screen = Robolectric.buildActivity(DoctorVerifyActivity.class, verify).setup().get();
        View rows = screen.findViewById(R.id.recycler_view);
        until(() -> texts(rows).contains("我是张明医生"));
        screen.findViewById(R.id.accept).performClick();
        until(() -> texts(rows).contains("已同意"));

        // The pause and resume are what make the fragment show the newly accepted doctor, and the
        // list view is looked up again afterwards.
        host.pause().resume();
        View list = host.get().findViewById(R.id.recycler_view);
        until(() -> texts(list).contains("张明"));
    }
}
