/*
 * Drives the temperature record screens under Robolectric against records kept through
 * RecordTestBase: the overview, hand entry, the journal and the trend chart. Each test seeds
 * records with store(), builds a screen with Robolectric.buildActivity, and waits with waitFor
 * until the asynchronously loaded data shows. It then checks either the views or the records read
 * back with stored().
 */
package com.tornedex.check.activity.temp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.tornedex.check.R;
import com.tornedex.check.RecordTestBase;
import com.tornedex.check.activity.temppatch.TempReportDetailsActivity;
import com.tornedex.check.util.DataTools;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** TEMP records: a temperature added by hand, the journal (patch reports and other records), the trend. */
public class TempRecordsTest extends RecordTestBase {

    @Test
    public void theOverviewShowsTheLatestAndATemperatureAddedByHandIsSavedGraded() throws Exception {
        // Yesterday's patch reading is the only record, so the overview's value field must come to
        // show its maxVal once loading finishes.
        store("temp", new JSONObject().put("testTime", DataTools.getLastDateTime()).put("model", "URAY_TEMP").put("maxVal", "37.1"));
        TempMainManageActivity overview = Robolectric.buildActivity(TempMainManageActivity.class).setup().get();
        waitFor(() -> "37.1".equals(((TextView) overview.findViewById(R.id.value)).getText().toString()));
        overview.findViewById(R.id.input).performClick();
        // next() yields the screen the tap started; the first field is tapped before enter() so
        // that the typed 38.6 goes into it.
        TempAddManualActivity input = next(overview, TempAddManualActivity.class);
        input.findViewById(R.id.first).performClick();
        enter("38.6");
        input.findViewById(R.id.save).performClick();
        // The seeded record stays at index 0, so the hand-entered one is the second; 38.6 is
        // expected to be graded middleFever and stored with model MANUAL.
        waitFor(() -> stored("temp").size() == 2);
        JSONObject record = stored("temp").get(1);
        assertEquals("MANUAL 38.6 middleFever", record.getString("model") + " " + record.getString("maxVal")
                + " " + record.getString("result"));
    }

    @Test
    public void theJournalOpensPatchReportsAndOtherRecords() throws Exception {
        String month = DataTools.getNowMonth();
        // The patch record is dated the 2nd and the manual one the 1st of this month, so the
        // newest-first journal puts the patch at row 0 and the manual entry at row 1.
        String patch = store("temp", new JSONObject().put("testTime", month + "02210000").put("model", "URAY_TEMP")
                .put("maxVal", "38.2").put("result", "middleFever")).getString("id");
        store("temp", new JSONObject().put("testTime", month + "01080000").put("model", "MANUAL")
                .put("tempVal", "36.5").put("maxVal", "36.5").put("result", "normal"));
        TempDataManageActivity data = Robolectric.buildActivity(TempDataManageActivity.class).setup().get();
        ListView journal = data.findViewById(R.id.journal_list);
        waitFor(() -> journal.getAdapter().getCount() == 2);
        // Idling the main looper lets the list lay out its rows before row() reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入", ((TextView) row(journal, 1).findViewById(R.id.type_tv)).getText().toString());

        tapRow(journal, 0);
        // A patch row only records a start request for the report screen, and its intent carries
        // the record's id under "id".
        Intent report = shadowOf(data).getNextStartedActivity();
        assertEquals(TempReportDetailsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(patch, report.getStringExtra("id"));

        tapRow(journal, 1);
        // A manual row opens the plain result screen instead, showing the stored value with the
        // save button hidden.
        TempTestingResultActivity details = next(data, TempTestingResultActivity.class);
        assertEquals("36.5", ((TextView) details.findViewById(R.id.firstValue)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void theTrendShowsEachDaysLatestTemperature() throws Exception {
        store("temp", new JSONObject().put("testTime", DataTools.getLastDateTime()).put("model", "MANUAL").put("maxVal", "37.9"));
        // One record yesterday and one now give two days, which are plotted oldest first as 37.9
        // then 38.4.
        store("temp", new JSONObject().put("testTime", DataTools.getNowTime()).put("model", "URAY_TEMP").put("maxVal", "38.4"));
        TempDataManageActivity data = Robolectric.buildActivity(TempDataManageActivity.class).setup().get();
        data.findViewById(R.id.curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = data.findViewById(R.id.lineChartView);
        waitFor(() -> "37.9 38.4".equals(points(chart)));
    }
}
