/*
 * Checks that a data-permission switch tapped on the screen turns on after the round trip, while
 * the row next to it stays off.
 */
package com.tornedex.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DataPermissionActivityTest extends ChatTestBase {

    /**
     * Reads which drawable resource the row's switch image was created from, which tells on from
     * off.
     */
    private static int shown(RecyclerView list, int row) {
        ImageView switchImage = list.getChildAt(row).findViewById(R.id.switch_image);
        return shadowOf(switchImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSwitchTurnedOnIsSavedAndReadBack() throws Exception {
        DataPermissionActivity screen = Robolectric.setupActivity(DataPermissionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // until idles the main looper while it waits, so the list can load and lay out all seven
        // rows.
        until(() -> list.getChildCount() == 7);
        assertEquals("血糖数据", texts(list.getChildAt(0)).get(0));
        assertEquals(R.mipmap.switch_off, shown(list, 0));

        list.getChildAt(0).findViewById(R.id.switch_image).performClick();
        until(() -> shown(list, 0) == R.mipmap.switch_on);
        assertEquals(R.mipmap.switch_off, shown(list, 1));
    }
}
