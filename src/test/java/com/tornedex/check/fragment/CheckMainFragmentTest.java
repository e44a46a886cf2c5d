/*
 * Signs up a user through UserTestBase, hosts CheckMainFragment in a bare FragmentActivity and
 * exercises the dashboard's health cards, the card editor, the device hub's member switch and the
 * drawer links. Results are written straight through the backend's CheckApi for the member number
 * held in SPUtils, and the dashboard is made to show them by pausing and resuming the host. Rows
 * of a RecyclerView are found by their name label after scrolling each position into view, and
 * many checks poll with waitFor until the screen shows the expected text. Screens the dashboard
 * starts are checked by their intent and then built from that same intent.
 */
package com.tornedex.check.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornedex.backend.CheckApi;
import com.tornedex.check.R;
import com.tornedex.check.activity.DetectionReminderActivity;
import com.tornedex.check.activity.DeviceManageActivity;
import com.tornedex.check.activity.HealthCardEditActivity;
import com.tornedex.check.activity.HealthWeeklyActivity;
import com.tornedex.check.activity.glu.GluMainManageActivity;
import com.tornedex.check.table.HealthCardEnum;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.activity.CareInfoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The dashboard of health cards, its card editor, member switch and drawer. */
public class CheckMainFragmentTest extends UserTestBase {
    /**
     * Controller of the host activity, kept so tests can pause and resume it.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void signedInOnTheDashboard() {
        signUp("13900000001", "secret1");
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CheckMainFragment()).commitNow();
        // Tests read the current member from SPUtils memberNo, so setup waits until it is filled
        // in.
        waitFor(() -> !SPUtils.getInstance().getString("memberNo").isEmpty());
    }

    private void store(String memberNo, String gluValue) throws Exception {
        // Every result gets the same test time, so when two are stored, the expectation that the
        // second one shows rests on the order of storing alone.
        backend.api(CheckApi.class).addResult("glu", new JSONObject().put("memberNo", memberNo)
                .put("testTime", "20261201083000").put("gluValue", gluValue).put("result", "1"));
    }

    /** The row of list named name, scrolled into view, or null when the list has none. */
    private static View row(RecyclerView list, String name) {
        // Each position is scrolled to and idled for 50 ms so its holder gets laid out; a position
        // whose holder is still null is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView label = holder == null ? null : holder.itemView.findViewById(R.id.name);
            if (label != null && name.equals(label.getText().toString())) return holder.itemView;
        }
        return null;
    }

    private View card(String name) {
        return row(host.get().findViewById(R.id.recyclerView), name);
    }

    /**
     * Null when no card has that name, so waitFor keeps polling instead of failing on a missing
     * card.
     */
    private String value(String name) {
        View card = card(name);
        return card == null ? null : ((TextView) card.findViewById(R.id.value)).getText().toString();
    }

    private void returnToDashboard() {
        // Pausing and resuming the host is how the tests make the dashboard show data changed
        // elsewhere.
        host.pause().resume();
    }

    /**
     * The drawer is opened with the menu button first so its item can be clicked; the result is
     * the intent that click started, or null if none was.
     */
    private Intent tapDrawer(int id) {
        host.get().findViewById(R.id.menu_btn).performClick();
        host.get().findViewById(id).performClick();
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void showsTheLatestValueOfTheCurrentMemberAndOpensItsOverview() throws Exception {
        store(SPUtils.getInstance().getString("memberNo"), "5.6");
        store(SPUtils.getInstance().getString("memberNo"), "6.1"); // in the same minute: the latest
        returnToDashboard();
        // 6.1 was stored second, so the card must show it rather than 5.6.
        waitFor(() -> "6.1".equals(value("血糖")));

        card("血糖").performClick();
        Intent overview = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(GluMainManageActivity.class.getName(), overview.getComponent().getClassName());
        GluMainManageActivity shown = Robolectric.buildActivity(GluMainManageActivity.class, overview).setup().get();
        waitFor(() -> "6.1".equals(((TextView) shown.findViewById(R.id.value)).getText().toString()));
    }

    @Test
    public void aCardChosenInTheEditorAppearsOnTheDashboard() {
        waitFor(() -> card("血糖") != null);
        // By default the dashboard has the 血糖 card but not 血红蛋白.
        assertNull(card("血红蛋白"));
        host.get().findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(HealthCardEditActivity.class.getName(), edit.getComponent().getClassName());

        HealthCardEditActivity editor = Robolectric.buildActivity(HealthCardEditActivity.class, edit).setup().get();
        // The operation button of the 血红蛋白 row adds that card to the dashboard.
        row(editor.findViewById(R.id.recyclerView), "血红蛋白").findViewById(R.id.operation).performClick();
        returnToDashboard();
        waitFor(() -> card("血红蛋白") != null);
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // Down time 0 with the current uptime as event time and no meta state; idling 300 ms after
        // each event lets delayed touch handling and item animations run before the next one.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aCardDraggedInTheEditorGoesPastSeveralCards() {
        HealthCardEditActivity editor = Robolectric.buildActivity(HealthCardEditActivity.class).setup().get();
        RecyclerView list = editor.findViewById(R.id.recyclerView);
        View from = row(list, "体温"), to = row(list, "血糖");
        // The drag starts at the centre of the 体温 row and aims at the upper quarter of the 血糖 row,
        // above that row's middle.
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        float toX = to.getX() + to.getWidth() / 2f, toY = to.getY() + to.getHeight() / 4f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        from.performLongClick();
        // Eight equal steps, for example step 4 halfway between the points, carry the row across
        // the rows in between instead of jumping there in one move.
        for (int i = 1; i <= 8; i++) touch(list, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 8, y + (toY - y) * i / 8);
        touch(list, MotionEvent.ACTION_UP, toX, toY);
        // The moved card must end up second in HealthCardEnum's list.
        assertEquals("体温", HealthCardEnum.getHealthCards().get(1).getName());
    }

    @Test
    public void switchingMemberInTheDeviceHubChangesMemberNoAndTheValues() throws Exception {
        // Adding a care member gives the account two members; the memberNo read after the form
        // closes is kept as first.
        CareInfoActivity add = Robolectric.buildActivity(CareInfoActivity.class).setup().get();
        type(add, com.tornedex.user.R.id.nick_edit, "小明");
        type(add, com.tornedex.user.R.id.height_edit, "120");
        tap(add, com.tornedex.user.R.id.gender_radio_woman);
        tap(add, com.tornedex.user.R.id.user_info_submit);
        waitFor(add::isFinishing);
        String first = SPUtils.getInstance().getString("memberNo");
        store(first, "5.6");

        host.get().findViewById(R.id.device_layout).performClick();
        Intent hub = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(DeviceManageActivity.class.getName(), hub.getComponent().getClassName());
        DeviceManageActivity devices = Robolectric.buildActivity(DeviceManageActivity.class, hub).setup().get();
        devices.findViewById(R.id.memberFamilyDropDown).performClick();
        // The dropdown lists the members in a popup window, reached through the latest popup.
        ListView members = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        waitFor(() -> members.getAdapter().getCount() == 2);
        // Picking position 1 makes 小明 current: memberNo changes and the hub shows the name.
        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        waitFor(() -> !first.equals(SPUtils.getInstance().getString("memberNo")));
        assertEquals("小明", ((TextView) devices.findViewById(R.id.member_name)).getText().toString());

        // The 7.2 result belongs to the new member, so the dashboard must show it after the
        // switch.
        store(SPUtils.getInstance().getString("memberNo"), "7.2");
        returnToDashboard();
        waitFor(() -> "7.2".equals(value("血糖")));
    }

    @Test
    public void theDrawerLeadsToTheFamilyMemberList() {
        Intent members = tapDrawer(R.id.memberFamily);
        // The family list is opened by action, not by class; the check only needs some activity to
        // resolve that intent.
        assertEquals("MyCareListActivity", members.getAction());
        assertFalse(host.get().getPackageManager().queryIntentActivities(members, 0).isEmpty());
    }

    @Test
    public void theDrawerOpensTheReTestReminder() {
        Intent reminder = tapDrawer(R.id.reminderSettings);
        assertEquals(DetectionReminderActivity.class.getName(), reminder.getComponent().getClassName());
        DetectionReminderActivity screen = Robolectric.buildActivity(DetectionReminderActivity.class, reminder).setup().get();
        // The reminder screen counts as opened when its switch4 view is shown.
        assertTrue(screen.findViewById(R.id.switch4).isShown());
    }

    @Test
    public void theDrawerOpensTheHealthWeekly() {
        Intent weekly = tapDrawer(R.id.healthWeekly);
        assertEquals(HealthWeeklyActivity.class.getName(), weekly.getComponent().getClassName());
        HealthWeeklyActivity screen = Robolectric.buildActivity(HealthWeeklyActivity.class, weekly).setup().get();
        assertTrue(screen.findViewById(R.id.title).isShown());
    }
}
