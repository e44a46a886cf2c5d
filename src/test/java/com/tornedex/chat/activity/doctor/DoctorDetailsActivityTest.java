/*
 * Checks that doctor02's details page loads the doctor's name, that its send button starts the
 * chat screen aimed at doctor02, and that the data-permission row opens DataPermissionActivity.
 */
package com.tornedex.chat.activity.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.DataPermissionActivity;
import com.tornedex.chat.activity.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DoctorDetailsActivityTest extends ChatTestBase {

    @Test
    public void theDoctorsPageStartsAChatAndOpensDataPermissions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity.class)
                .putExtra(DoctorDetailsActivity.IM_USER_NAME, "doctor02");
        DoctorDetailsActivity screen = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
        View page = screen.findViewById(android.R.id.content);
        // until keeps the main looper running while the details load.
        until(() -> texts(page).contains("李华"));

        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // permission screen's intent.
        screen.findViewById(R.id.send).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doctor02", chat.getStringExtra(MessageListActivity.TARGET_ID));

        screen.findViewById(R.id.data_permission_linear).performClick();
        assertEquals(DataPermissionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
