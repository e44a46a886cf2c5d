/*
 * Checks that standards pass from the server through the settings screen into the local table that
 * StandardDao reads. The test signs up and opens SettingStandardActivity, then waits until the GLU
 * "before" row has landed in the table. It edits the first GLU maximum on the detail screen and
 * saves it. It then opens the settings screen again so the standards reload, and reads the table
 * back to see both the edited row and an untouched row.
 */
package com.tornedex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tornedex.user.R;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.activity.standard.GluStandardDetailsActivity;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.database.StandardDao;
import com.tornedex.user.enums.StandardEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The user's standards come from the server into the local table, are edited and saved. */
public class StandardsJobTest extends UserTestBase {

    @Test
    public void gluRangeEditedOnItsScreenIsSavedAndLoadedBack() {
        signUp("13800000004", "secret1");
        StandardDao dao = new StandardDao(org.robolectric.RuntimeEnvironment.getApplication());
        SettingStandardActivity setting = Robolectric.buildActivity(SettingStandardActivity.class).setup().get();
        // The table is filled asynchronously after the screen opens, so the test waits for the
        // row; a null people argument selects a row not tied to a people type.
        waitFor(() -> dao.queryByTypeProjectPeople("GLU", "before", null) != null);
        ListView list = setting.findViewById(R.id.list_view);
        // The list shows the type names in a fixed order: GLU, BP, HGB and then UA.
        assertEquals(Arrays.asList(StandardEnum.Type.GLU.getName(), StandardEnum.Type.BP.getName(),
                StandardEnum.Type.HGB.getName(), StandardEnum.Type.UA.getName()),
                Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1),
                        list.getAdapter().getItem(2), list.getAdapter().getItem(3)));

        // A click at position 0 with no view opens the GLU details, which is the first item.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(setting).getNextStartedActivity();
        GluStandardDetailsActivity glu = Robolectric.buildActivity(GluStandardDetailsActivity.class, next).setup().get();
        EditText max = glu.findViewById(R.id.firstMaxEdit);
        // 6.1 is the value loaded for the first GLU maximum, before anything is edited.
        assertEquals("6.1", max.getText().toString());
        max.setText("6.5");
        tap(glu, R.id.title_right_img_btn);
        waitFor(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Opening the settings screen again is what reloads the saved standards into the table.
        Robolectric.buildActivity(SettingStandardActivity.class).setup();
        waitFor(() -> dao.queryByTypeProjectPeople("GLU", "before", null).getMax() == 6.5);
        Standard after = dao.queryByTypeProjectPeople("GLU", "after", null);
        // The "after" row, which was not edited, keeps 7.8; a delta of 0 asks for an exact match.
        assertEquals(7.8, after.getMax(), 0);
    }
}
