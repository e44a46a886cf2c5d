/*
 * Tests of the BP overview, journal and trend screens, fed by records added straight to the
 * backend's CheckApi for the current member. The stored helpers build a 14-digit test time from a
 * day offset and an hour, so each test can set up records days apart without touching the clock.
 * tab() finds a fragment's view inside the data screen held in the field, so a test must build
 * that screen first.
 */
package com.tornedex.check.activity.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tornedex.backend.CheckApi;
import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.fragment.base.InstrumentCurveFragment;
import com.tornedex.check.fragment.base.InstrumentJournalFragment;
import com.tornedex.check.view.CustomLineChart;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The BP journal of this month with multi-delete, and the BP trend chart over a period. */
public class BpDataManageTest extends MeterTestBase {
    /**
     * The journal and trend tests set this before calling tab(), since tab() searches this
     * activity's fragments.
     */
    private BpDataManageActivity data;

    private void stored(int daysAgo, String hour, String sbp) throws Exception {
        // Heart rate defaults to 70. The diastolic value is always 80, so journal rows read as the
        // systolic value over 80.
        stored(daysAgo, hour, sbp, "70");
    }

    private void stored(int daysAgo, String hour, String sbp, String hr) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The day is counted back from now, and the hour plus "0000" completes the time. For hour
        // "07" the time ends in 070000, seven o'clock sharp.
        String time = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.getTime()) + hour + "0000";
        backend.api(CheckApi.class).addResult("bp", new JSONObject().put("memberNo", memberNo).put("testTime", time)
                .put("model", "MANUAL").put("sbpValue", sbp).put("dbpValue", "80").put("hrValue", hr).put("result", "1"));
    }

    @Test
    public void theOverviewChartKeepsItsDaysWhenAHeartRateIsMissing() throws Exception {
        stored(3, "00", "135");
        // Today's reading has an empty heart rate, the case the chart must still plot on its own
        // day.
        stored(0, "00", "121", "");
        BpMainManageActivity overview = Robolectric.buildActivity(BpMainManageActivity.class).setup().get();
        CustomLineChart chart = overview.findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        String today = new SimpleDateFormat("MM-dd", Locale.ROOT).format(Calendar.getInstance().getTime());
        // Index 1 of the x-axis must format as today's month and day, so today stays the second
        // point after the reading from three days ago.
        assertEquals(today, chart.getXAxis().getValueFormatter().getFormattedValue(1, null));
    }

    private View tab(Class<? extends Fragment> type) {
        // Idling first runs pending fragment transactions, so the fragment and its view exist
        // before the search. The first matching fragment is returned, and the test fails if none
        // is attached.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : data.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theJournalDeletesTheCheckedRecords() throws Exception {
        stored(0, "07", "121");
        stored(0, "08", "135");
        data = Robolectric.buildActivity(BpDataManageActivity.class).setup().get();
        ListView list = tab(InstrumentJournalFragment.class).findViewById(R.id.journal_list);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // The delete button turns on check mode. The 135/80 row is then checked, and the
        // fragment's own delete button asks for confirmation.
        data.findViewById(R.id.delete).performClick();
        tapRow(data, R.id.journal_list, "135/80");
        tab(InstrumentJournalFragment.class).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();

        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("121/80"));
    }

    @Test
    public void theTrendChartShowsTheDaysOfThePeriod() throws Exception {
        stored(0, "00", "121");
        stored(3, "00", "135");
        stored(60, "00", "150");
        data = Robolectric.buildActivity(BpDataManageActivity.class).setup().get();
        data.findViewById(R.id.curve).performClick();
        CustomLineChart chart = tab(InstrumentCurveFragment.class).findViewById(R.id.lineChartView);
        // The default period holds the readings from today and from three days ago, which makes 2
        // points; the reading from 60 days ago falls outside it.
        waitFor(() -> chart.getData() != null && chart.getLineDataSet(0).getValues().size() == 2);

        tab(InstrumentCurveFragment.class).findViewById(R.id.nearlyThreeMonth).performClick();
        // Three months takes in the 60-day-old reading, and it comes first with 150, so points run
        // from oldest to newest.
        waitFor(() -> chart.getLineDataSet(0).getValues().size() == 3);
        assertEquals(150f, chart.getLineDataSet(0).getValues().get(0).getY(), 0);
    }
}
