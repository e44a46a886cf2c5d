/*
 * Drives the weight screens in Robolectric against records put into RecordTestBase's store, then
 * checks what the screens show and what they write back. Each test seeds records with store or
 * weighed, builds an activity and polls with waitFor until the shown or stored state matches. next
 * follows an activity the screen started, enter supplies a value after a field is tapped, and
 * points reads the chart's values as text. The first test adds a record by hand, the second walks
 * the journal's taps and its delete mode, and the third compares the day, week and month trends
 * and one body item's curve.
 */
package com.tornedex.check.activity.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.tornedex.check.R;
import com.tornedex.check.RecordTestBase;
import com.tornedex.check.activity.bmi.BmiWeighingResultActivity;
import com.tornedex.check.util.DataTools;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Weight records: added by hand, the journal (scale reports, deleting), the averaged and per-item trends. */
public class WeightRecordsTest extends RecordTestBase {

    /**
     * Seeds one weight record with a fixed body fat of 20.5 and returns what store gives back,
     * whose id is later compared with intents and with what remains stored.
     */
    private JSONObject weighed(String testTime, String model, String weight) throws Exception {
        return store("weight", new JSONObject().put("testTime", testTime).put("model", model)
                .put("weight", weight).put("ratioFat", "20.5"));
    }

    @Test
    public void theOverviewShowsTheLatestAndAWeightAddedByHandIsSaved() throws Exception {
        // The overview must show this record's weight, 61.8, before the hand-entry screen is
        // opened.
        weighed(DataTools.getLastDateTime(), "SC130", "61.8");
        WeightMainManageActivity overview = Robolectric.buildActivity(WeightMainManageActivity.class).setup().get();
        waitFor(() -> "61.8".equals(((TextView) overview.findViewById(R.id.value)).getText().toString()));
        overview.findViewById(R.id.input).performClick();
        WeightAddManualActivity input = next(overview, WeightAddManualActivity.class);
        // Tapping third then entering a value sets the weight, and fourth then sets body fat; the
        // saved record's weight and ratioFat show which field each tap opened.
        input.findViewById(R.id.third).performClick();
        enter("63.4");
        input.findViewById(R.id.fourth).performClick();
        enter("21.5");
        input.findViewById(R.id.save).performClick();
        // The hand-added record is stored second, after the seeded one, and is tagged MANUAL.
        waitFor(() -> stored("weight").size() == 2);
        JSONObject record = stored("weight").get(1);
        assertEquals("MANUAL 63.4 21.5", record.getString("model") + " " + record.getString("weight") + " " + record.getString("ratioFat"));
    }

    @Test
    public void theJournalOpensScaleReportsAndDeletesRecords() throws Exception {
        // Both records fall in the current month; the day-02 scale reading is later than the
        // day-01 manual one, and the journal lists it first.
        String month = DataTools.getNowMonth();
        String scale = weighed(month + "02070000", "SC130", "61.2").getString("id");
        weighed(month + "01070000", "MANUAL", "61.8");
        WeightDataManageActivity data = Robolectric.buildActivity(WeightDataManageActivity.class).setup().get();
        ListView journal = data.findViewById(R.id.journal_list);
        waitFor(() -> journal.getAdapter().getCount() == 2);
        // Idling lets the list lay out its rows before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 0, the scale record, opens the BMI weighing report with that record's id; row 1, the
        // MANUAL one, opens WeightTestingResultActivity instead.
        tapRow(journal, 0);
        Intent report = shadowOf(data).getNextStartedActivity();
        assertEquals(BmiWeighingResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(scale, report.getStringExtra("id"));
        tapRow(journal, 1);
        next(data, WeightTestingResultActivity.class);

        // The delete button puts the journal into a deleting mode; tapping row 1 then shows a
        // fragment whose delete asks for confirmation in a dialog.
        data.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(journal, 1);
        data.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        // Only the scale record may remain, both in the store and in the list.
        waitFor(() -> stored("weight").size() == 1 && journal.getAdapter().getCount() == 1);
        assertEquals(scale, stored("weight").get(0).getString("id"));
    }

    @Test
    public void theTrendsAverageEachDayWeekAndMonthAndFollowABodyItem() throws Exception {
        // Monday 30 Nov 70 kg; Monday 7 Dec 60 and 62; Wednesday 9 Dec 64; Monday 14 Dec 66
        weighed("20261130080000", "MANUAL", "70");
        // On 7 Dec the day view averages 60 and 62 to 61, while the week of 7 Dec averages 60, 62
        // and 64 to 62.
        weighed("20261207080000", "MANUAL", "60");
        weighed("20261207200000", "MANUAL", "62");
        weighed("20261209080000", "MANUAL", "64");
        JSONArray items = new JSONArray().put(new JSONObject().put("code", "ketoneBody").put("value", "1.5"));
        // Two scale records dated now carry the body items; only the one with a ketone value of
        // 1.5 gives that item's curve a point.
        store("weight", new JSONObject().put("testTime", DataTools.getNowTime()).put("model", "SC130").put("weight", "66").put("itemList", items));
        JSONArray unchosen = new JSONArray().put(new JSONObject().put("code", "ketoneBody").put("value", "")); // no point
        store("weight", new JSONObject().put("testTime", DataTools.getNowTime()).put("model", "SC130").put("weight", "66").put("itemList", unchosen));
        WeightDataManageActivity data = Robolectric.buildActivity(WeightDataManageActivity.class).setup().get();
        data.findViewById(R.id.curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = data.findViewById(R.id.lineChartView);
        // Points after 70, 61 and 64 come from the records dated now, so only the start of the
        // text is compared.
        waitFor(() -> points(chart).startsWith("70.0 61.0 64.0 "));
        data.findViewById(R.id.week).performClick();
        waitFor(() -> points(chart).startsWith("70.0 62.0 "));
        data.findViewById(R.id.month).performClick();
        // the week's points start the same way: give the month's answer time to arrive before the next request
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered && points(chart).startsWith("70.0 "));

        // the second body item, ketone body
        RecyclerView bodyItems = data.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = bodyItems.getAdapter();
        // The holder for position 1 is created and bound straight from the adapter, so its click
        // works without the list having laid that row out.
        RecyclerView.ViewHolder ketone = adapter.createViewHolder(bodyItems, adapter.getItemViewType(1));
        adapter.bindViewHolder(ketone, 1);
        ketone.itemView.performClick();
        // The ketone curve holds exactly one point, 1.5, because the record with an empty value
        // adds none.
        waitFor(() -> "1.5".equals(points(chart)));
    }
}
