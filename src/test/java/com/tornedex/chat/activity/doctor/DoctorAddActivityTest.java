/*
 * Opens the add-doctor screen for doctor01 and checks that the doctor's name and hospital load. It
 * then sends the friend request and, after the backend side accepts it, expects the verify list to
 * show the accepted state.
 */
package com.tornedex.chat.activity.doctor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DoctorAddActivityTest extends ChatTestBase {

    @Test
    public void theFriendRequestReachesTheDoctor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorAddActivity.class)
                .putExtra(DoctorAddActivity.IM_USER_NAME, "doctor01");
        DoctorAddActivity screen = Robolectric.buildActivity(DoctorAddActivity.class, intent).setup().get();
        View page = screen.findViewById(android.R.id.content);
        until(() -> texts(page).contains("张明"));
        assertTrue(texts(page).contains("市第一人民医院"));

        screen.findViewById(R.id.add_button).performClick();
        until(screen::isFinishing);
        // The doctor accepts through the backend only after the add screen has finished.
        chat.answer("doctor01", me, true);
        View rows = Robolectric.buildActivity(DoctorVerifyActivity.class).setup().get().findViewById(R.id.recycler_view);
        until(() -> texts(rows).contains("已同意"));
    }
}
