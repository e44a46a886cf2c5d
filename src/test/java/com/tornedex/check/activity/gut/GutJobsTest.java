/*
 * Tests of the GUT testing, result, journal and trend screens. meterScreen() opens the testing
 * screen for a PD-60 instrument passed in the intent, and a test either installs a BleMeter that
 * reports three values or types the values in by hand. Saved records are read back with stored(),
 * while journal and trend tests first put records in with store() and then open the data screen.
 * Meal periods travel as projectId numbers: 午餐后 is saved as 4 and shown from 4, and 睡前 is saved as
 * 7.
 */
package com.tornedex.check.activity.gut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.tornedex.check.R;
import com.tornedex.check.RecordTestBase;
import com.tornedex.check.activity.HealthTipsActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.util.DataTools;
import com.tornedex.devices.BleMeter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** GUT: measuring with the 3-in-1 meter, adding by hand, the journal and the trend; the meal period's round trip. */
public class GutJobsTest extends RecordTestBase {
    /**
     * The type, model, Bluetooth name and MAC match the meter that the first test installs.
     */
    private GluUaTcTestingActivity meterScreen() {
        Instrument instrument = new Instrument();
        instrument.setType("GUT");
        instrument.setModel("PD-60");
        instrument.setBluetoothName("PD-60");
        instrument.setMac("22:33:44:55:66:77");
        return Robolectric.buildActivity(GluUaTcTestingActivity.class, new Intent().putExtra("instrument", instrument)).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void measuringAfterLunchKeepsThePeriodOnTheSavedRecord() throws Exception {
        // The meter reports 5.5, 300 and 5.0 under the same name and MAC as the instrument in
        // meterScreen().
        BleMeter.gut("PD-60", "22:33:44:55:66:77", 5.5, 300, 5.0).install(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        GluUaTcTestingActivity testing = meterScreen();
        // The period is picked before measuring, so it must carry through to the result and to the
        // saved record.
        testing.findViewById(R.id.projectLinear).performClick();
        pick("午餐后");
        testing.findViewById(R.id.nextState).performClick();
        waitFor(() -> shadowOf(testing).peekNextStartedActivity() != null);

        GluUaTcTestingResultActivity result = next(testing, GluUaTcTestingResultActivity.class);
        // The second value shows with one decimal and the third with two, so 300 reads as 300.0
        // and 5.0 as 5.00.
        assertEquals("午餐后 5.5 300.0 5.00", text(result, R.id.quantumText) + " " + text(result, R.id.firstValue)
                + " " + text(result, R.id.secondValue) + " " + text(result, R.id.thirdValue));
        result.findViewById(R.id.save).performClick();
        waitFor(() -> stored("gut").size() == 1);
        JSONObject record = stored("gut").get(0);
        assertEquals(4, record.getInt("projectId"));
        // The device id is the model, an underscore and the MAC without colons: PD-60 and
        // 22:33:44:55:66:77 give PD-60_223344556677.
        assertEquals("PD-60_223344556677", record.getString("deviceId"));
        // The result screen closes itself once the record is saved.
        waitFor(result::isFinishing);
    }

    @Test
    public void addingByHandSavesTheThreeValuesGraded() throws Exception {
        GluUaTcTestingActivity screen = meterScreen();
        screen.findViewById(R.id.add).performClick();
        // Idling lets the manual entry form appear before its fields are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.first).performClick();
        enter("6.1");
        screen.findViewById(R.id.second).performClick();
        enter("520");
        screen.findViewById(R.id.third).performClick();
        enter("4.2");
        screen.findViewById(R.id.quantum).performClick();
        pick("睡前");
        screen.findViewById(R.id.save).performClick();
        waitFor(() -> stored("gut").size() == 1);
        JSONObject record = stored("gut").get(0);
        // The period 睡前 is saved as projectId 7, alongside the three values exactly as typed.
        assertEquals("6.1 520 4.2 7", record.getString("gluValue") + " " + record.getString("uaValue") + " "
                + record.getString("tcValue") + " " + record.getInt("projectId"));
        // 520 umol/L is above every uric acid standard
        assertEquals("abnormal", record.getString("result"));
    }

    @Test
    public void healthTipsOpenForAGlucoseValueAddedByHand() {
        GluUaTcTestingActivity screen = meterScreen();
        screen.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.first).performClick();
        enter("6.1");
        // Only the glucose value is entered before health tips is tapped.
        screen.findViewById(R.id.healthTips).performClick();
        next(screen, HealthTipsActivity.class);
    }

    @Test
    public void theJournalShowsThePeriodAndOpensTheRecord() throws Exception {
        // The record is dated day 03 of this month at 12:30, with projectId 4, which the journal
        // names 午餐后.
        store("gut", new JSONObject().put("testTime", DataTools.getNowMonth() + "03123000").put("projectId", 4)
                .put("gluValue", "7.2").put("uaValue", "310").put("tcValue", "4.9").put("result", "normal"));
        GluUaTcDataManageActivity data = Robolectric.buildActivity(GluUaTcDataManageActivity.class).setup().get();
        ListView journal = data.findViewById(R.id.journal_list);
        waitFor(() -> journal.getAdapter().getCount() == 1);
        // Idling again lets the rows finish binding before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("午餐后 7.2", ((TextView) row(journal, 0).findViewById(R.id.projectName)).getText() + " "
                + ((TextView) row(journal, 0).findViewById(R.id.gluValue)).getText());

        tapRow(journal, 0);
        GluUaTcTestingResultActivity details = next(data, GluUaTcTestingResultActivity.class);
        assertEquals("午餐后 7.2 310 4.9", text(details, R.id.quantumText) + " " + text(details, R.id.firstValue)
                + " " + text(details, R.id.secondValue) + " " + text(details, R.id.thirdValue));
        // A record opened from the journal is shown read-only, with its save button gone.
        assertEquals(View.GONE, details.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void theTrendShowsEachValueOfTheChosenPeriodPerDay() throws Exception {
        String yesterday = DataTools.getLastDateTime();
        // There are two projectId 1 records, from yesterday and today, plus a projectId 2 record
        // of 9.9 today. The glucose trend must read exactly 5.1 and 6.3, so it keeps to the first
        // period only.
        store("gut", new JSONObject().put("testTime", yesterday).put("projectId", 1).put("gluValue", "5.1").put("uaValue", "300").put("tcValue", "4.5"));
        store("gut", new JSONObject().put("testTime", DataTools.getNowTime()).put("projectId", 1).put("gluValue", "6.3").put("uaValue", "350").put("tcValue", "5.5"));
        store("gut", new JSONObject().put("testTime", DataTools.getNowTime()).put("projectId", 2).put("gluValue", "9.9").put("uaValue", "410").put("tcValue", "5.9"));
        GluUaTcDataManageActivity data = Robolectric.buildActivity(GluUaTcDataManageActivity.class).setup().get();
        data.findViewById(R.id.curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = data.findViewById(R.id.lineChartView);
        waitFor(() -> "5.1 6.3".equals(points(chart)));
        data.findViewById(R.id.ua).performClick();
        // Switching to uric acid redraws the same period, starting with yesterday's 300.
        waitFor(() -> points(chart).startsWith("300.0 "));
    }
}
