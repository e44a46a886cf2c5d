/*
 * Drives the urine analyser screens against records kept through RecordTestBase: measuring with a
 * scripted Bluetooth meter, the graded result and its save, sample remarks, the month journal, the
 * per-pad trend and the overview's links. Tests build each screen with Robolectric and follow taps
 * with next() or the recorded start intent. They wait with waitFor() for asynchronous loads or
 * saves before checking views or the records read back through stored().
 */
package com.tornedex.check.activity.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.tornedex.check.R;
import com.tornedex.check.activity.DeviceSelectActivity;
import com.tornedex.check.bean.HcPaperData;
import com.tornedex.check.table.HcPaperTable;
import com.tornedex.check.util.DataTools;
import com.tornedex.check.util.DateUtils;
import com.tornedex.check.RecordTestBase;
import com.tornedex.check.bean.Instrument;
import com.tornedex.devices.BleMeter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** UC: measuring with the urine analyser, the graded result, its remarks, journal, item trend, overview. */
public class UcJobsTest extends RecordTestBase {
    @Test
    public void measuringShowsTheGradedPadsAndSavesThem() throws Exception {
        // an HC_6U strip (GLU, PRO, PH, BLD, WBC, NIT) read
        BleMeter.uc("DEV_", "11:22:33:44:55:66", 4, 7, 0, 2, 3, 0, 0, 0).install(RuntimeEnvironment.getApplication());
        // Bluetooth scanning on Android needs the location permissions, so they are granted before
        // the testing screen opens; the meter above uses the same name and MAC as the instrument
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Instrument instrument = new Instrument();
        instrument.setType("UC");
        instrument.setModel("UC-32A");
        instrument.setBluetoothName("DEV_");
        instrument.setMac("11:22:33:44:55:66");
        UcTestingActivity testing = Robolectric.buildActivity(UcTestingActivity.class,
                new Intent().putExtra("instrument", instrument)).setup().get();
        // nextState starts the reading, and the test waits until the result screen has been
        // requested.
        testing.findViewById(R.id.nextState).performClick();
        waitFor(() -> shadowOf(testing).peekNextStartedActivity() != null);

        UcTestingResultActivity result = next(testing, UcTestingResultActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView pads = result.findViewById(R.id.list);
        // There is one row per pad of the six-pad strip; idling first lets the list lay them out.
        assertEquals(6, pads.getChildCount());
        TextView protein = pads.getChildAt(1).findViewById(R.id.value);
        assertEquals("阳性(+1)", protein.getText().toString());
        // Protein, read as +1, is coloured orange, while glucose, the first pad, is green.
        assertEquals(result.getColor(R.color.mainOrange), protein.getCurrentTextColor());
        TextView glucose = pads.getChildAt(0).findViewById(R.id.value);
        assertEquals(result.getColor(R.color.mainGreen), glucose.getCurrentTextColor());

        result.findViewById(R.id.save).performClick();
        waitFor(() -> stored("hc").size() == 1);
        JSONObject record = stored("hc").get(0);
        assertEquals("HC_6U", record.getString("paperModel"));
        assertEquals("abnormal", record.getString("result"));
        // deviceId joins the model and the MAC with colons removed: UC-32A and 11:22:33:44:55:66
        // give UC-32A_112233445566.
        assertEquals("UC-32A_112233445566", record.getString("deviceId"));
        assertEquals("+1", record.getJSONArray("itemList").getJSONObject(1).getString("value"));
    }

    /** A stored HC_4U record (PRO, GLU, WBC, NIT) taken at testTime with the protein gear. */
    private JSONObject urine(String testTime, String protein) throws Exception {
        JSONArray items = new JSONArray();
        // Pads run in the order PRO, GLU, WBC, NIT; only PRO varies, and the record is graded
        // normal exactly when it is '-'.
        String[][] pads = {{"PRO", protein}, {"GLU", "-"}, {"WBC", "-"}, {"NIT", "-"}};
        for (String[] pad : pads) items.put(new JSONObject().put("itemCode", pad[0]).put("itemName", pad[0]).put("value", pad[1]));
        return store("hc", new JSONObject().put("testTime", testTime).put("paperModel", "HC_4U").put("model", "UC-32A")
                .put("result", "-".equals(protein) ? "normal" : "abnormal").put("itemList", items));
    }

    @Test
    public void theSampleRemarksAreSavedWithTheRecord() throws Exception {
        HcPaperData data = new HcPaperData();
        data.analysis(HcPaperTable.StripType.HC_2U, "3", DateUtils.getCurrentDate(), new byte[]{1, 0});
        Bundle extras = new Bundle();
        // The result screen takes the reading as the Serializable extra named data, so no meter is
        // needed here.
        extras.putSerializable("data", data);
        UcTestingResultActivity result = Robolectric.buildActivity(UcTestingResultActivity.class,
                new Intent().putExtras(extras)).setup().get();
        result.findViewById(R.id.ucremark).performClick();

        UcSampleRemarkActivity remarks = next(result, UcSampleRemarkActivity.class);
        remarks.findViewById(R.id.redCup).performClick();
        remarks.findViewById(R.id.drinkingMore).performClick();
        remarks.findViewById(R.id.moreFoam).performClick();
        remarks.findViewById(R.id.haveMedication).performClick();
        ((EditText) remarks.findViewById(R.id.food)).setText("beetroot");
        remarks.findViewById(R.id.save).performClick();
        waitFor(() -> stored("hc").size() == 1);
        // The record is saved first, then the remarks screen finishes itself.
        waitFor(remarks::isFinishing);
        JSONObject record = stored("hc").get(0);
        // Each tapped option is saved in its own field as its label text, and the typed food is
        // saved as entered.
        assertEquals("红色 偏多 较多泡沫长时间不散 有 beetroot", record.getString("color") + " " + record.getString("water")
                + " " + record.getString("foam") + " " + record.getString("medication") + " " + record.getString("food"));
        assertEquals("+", record.getJSONArray("itemList").getJSONObject(0).getString("value"));
    }

    @Test
    public void theJournalListsTheMonthAndOpensARecordsPads() throws Exception {
        String month = DataTools.getNowMonth();
        urine(month + "01080000", "-");
        String id = urine(month + "02090000", "+2").getString("id");
        // The third record falls in last month, so this month's journal lists only two rows.
        urine(DataTools.getLastMonth(month) + "15080000", "+1");
        UcDataManageActivity data = Robolectric.buildActivity(UcDataManageActivity.class).setup().get();
        ListView journal = data.findViewById(R.id.journal_list);
        waitFor(() -> journal.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows run newest first, so the +2 record of the 2nd is row 0 and reads as abnormal.
        TextView diagnose = row(journal, 0).findViewById(R.id.diagnose);
        assertEquals(data.getString(R.string.test_result) + " " + data.getString(R.string.abnormal), diagnose.getText().toString());

        tapRow(journal, 0);
        UcTestingResultActivity details = next(data, UcTestingResultActivity.class);
        ListView pads = details.findViewById(R.id.list);
        waitFor(() -> pads.getAdapter().getCount() == 4);
        assertEquals(id, details.getIntent().getStringExtra("id"));
        // The month string YYYYMM is shown as YYYY-MM followed by the record's day, -02.
        assertEquals(month.substring(0, 4) + "-" + month.substring(4) + "-02",
                ((TextView) details.findViewById(R.id.dateText)).getText().toString());
        // A stored record opens without its save button.
        assertEquals(View.GONE, details.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void theTrendOfAPadShowsItsGearPerDay() throws Exception {
        // Last week's date cut to its first eight characters, the day, plus 235900 puts that
        // record at 23:59 on its day.
        urine(DataTools.getLastWeekDateTime().substring(0, 8) + "235900", "+1");
        urine(DataTools.getLastDateTime(), "-");
        urine(DataTools.getNowTime(), "+3");
        UcDataManageActivity data = Robolectric.buildActivity(UcDataManageActivity.class).setup().get();
        data.findViewById(R.id.curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the first item's (WBC) answer first: a late one would draw over PRO's
        LineChart chart = data.findViewById(R.id.lineChartView);
        // Three days with one record each; before any pick, the item shown has 0.0 on each day.
        waitFor(() -> "0.0 0.0 0.0".equals(points(chart)));
        data.findViewById(R.id.projectButton).performClick();
        // pick() chooses PRO in the item list that projectButton opened.
        pick("PRO");
        // the gears -, +1, +3 are PRO's levels 0, 2, 4, oldest first
        waitFor(() -> "2.0 0.0 4.0".equals(points(chart)));
    }

    @Test
    public void theOverviewLeadsToTheRecordsAndToMeasuring() {
        UcMainManageActivity overview = Robolectric.buildActivity(UcMainManageActivity.class).setup().get();
        // more opens the journal screen; next() checks that it started.
        overview.findViewById(R.id.more).performClick();
        next(overview, UcDataManageActivity.class);
        overview.findViewById(R.id.measure).performClick();
        Intent measure = shadowOf(overview).getNextStartedActivity();
        assertEquals(DeviceSelectActivity.class.getName(), measure.getComponent().getClassName());
        // Measuring goes through the device chooser, whose TYPE extra asks for UC devices.
        assertEquals("UC", measure.getStringExtra(DeviceSelectActivity.TYPE));
    }
}
