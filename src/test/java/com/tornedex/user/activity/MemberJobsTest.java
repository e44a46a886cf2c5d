/*
 * Drives the family-member screens of a signed-in user: adding and editing on CareInfoActivity,
 * and setting the default or removing one through the list's long-press menu. setup signs up a new
 * phone number and fetches the backend's member list for that session once. The tests read that
 * same list after the screens have acted, and expect the changes to show up in it. They also read
 * the default member that the list screen stores in SPUtils.
 */
package com.tornedex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.tornedex.backend.UserApi;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.R;
import com.tornedex.user.UserTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/** Family members, listed, added, edited, set default and removed. */
public class MemberJobsTest extends UserTestBase {
    /**
     * Fetched once in setup and read after the screens act; index 0 is the member present right
     * after sign-up.
     */
    private List<JSONObject> members;

    @Before
    public void signedIn() {
        signUp("13800000003", "secret1");
        members = backend.api(UserApi.class).members(backend.sessions.get(token()));
    }

    /**
     * Height 120 and the woman option go in with every added member; the woman option is stored as
     * gender "0".
     */
    private void addMember(String nickName) {
        CareInfoActivity add = Robolectric.buildActivity(CareInfoActivity.class).setup().get();
        type(add, R.id.nick_edit, nickName);
        type(add, R.id.height_edit, "120");
        tap(add, R.id.gender_radio_woman);
        tap(add, R.id.user_info_submit);
        // The screen finishes only once the save has been answered, so the member is in the list
        // when this returns.
        waitFor(add::isFinishing);
    }

    @Test
    public void addThenEditAMember() {
        MyCareListActivity list = Robolectric.buildActivity(MyCareListActivity.class).setup().get();
        tap(list, R.id.title_right_img_btn);
        // The list's add button is checked only for the class it starts; addMember builds its own
        // CareInfoActivity.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(CareInfoActivity.class.getName(), add.getComponent().getClassName());
        addMember("小明");
        // Index 1, because the member from sign-up stays at 0.
        JSONObject added = members.get(1);
        assertEquals("0", added.optString("gender"));
        assertEquals("120", added.optString("height"));

        // Passing the member's id opens the same screen in edit mode, which loads that member's
        // fields.
        CareInfoActivity edit = Robolectric.buildActivity(CareInfoActivity.class,
                new Intent().putExtra("id", added.optString("id"))).setup().get();
        // Editing starts only after the loaded nickname appears, so the weight is not lost when
        // the load fills the form.
        waitFor(() -> "小明".equals(((android.widget.TextView) edit.findViewById(R.id.nick_edit)).getText().toString()));
        type(edit, R.id.weight_edit, "25");
        tap(edit, R.id.user_info_submit);
        waitFor(edit::isFinishing);

        // Only the weight was typed, yet the height survives and the count stays at 2, so the edit
        // changed the member in place.
        assertEquals("25", added.optString("weight"));
        assertEquals("120", added.optString("height"));
        assertEquals(2, members.size());
    }

    @Test
    public void setDefaultKeepsItInSettingsAndARemovedMemberLeavesTheList() throws Exception {
        addMember("小明");
        String id = members.get(1).getString("id");
        MyCareListActivity list = Robolectric.buildActivity(MyCareListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        // Waits until the adapter holds both members before rows are looked up by position.
        waitFor(() -> rows.getAdapter().getCount() == 2);

        chooseFromMenu(rows, 1, R.id.careList_default);
        // Setting the default writes the member's id, name and height into SPUtils under memberNo,
        // memberName and memberHeight.
        waitFor(() -> id.equals(SPUtils.getInstance().getString("memberNo")));
        assertEquals("小明", SPUtils.getInstance().getString("memberName"));
        assertEquals("120", SPUtils.getInstance().getString("memberHeight"));

        chooseFromMenu(rows, 0, R.id.careList_remove); // the default member is listed first
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals(1, members.size());
        // After the default is removed, the remaining member's id becomes memberNo.
        assertEquals(members.get(0).getString("id"), SPUtils.getInstance().getString("memberNo"));
    }

    private void chooseFromMenu(ListView rows, int position, int itemId) {
        // Idling the main looper lays out the ListView; without it getChildAt can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.getChildAt(position);
        row.findViewById(R.id.item_care_layout).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen item, as if it had been picked, then
        // idles again so the work it posted runs.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
