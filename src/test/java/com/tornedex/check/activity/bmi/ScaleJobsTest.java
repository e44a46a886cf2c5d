/*
 * Robolectric tests drive the scale screens with a weighing read from a JSON resource, a scale
 * reading set through VTDeviceScale, member settings in SPUtils and the records kept by
 * RecordTestBase. weighing() supplies the raw reading, and weighedEarlier() turns it into a stored
 * record the way the app analyses it. Each test then reads text views or stored records to check
 * the outcome. VTDeviceScale holds the reading statically, so it is set before a weighing screen
 * needs it and cleared after every test.
 */
package com.tornedex.check.activity.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.backend.UserApi;
import com.tornedex.check.R;
import com.tornedex.check.RecordTestBase;
import com.tornedex.check.util.BmiAnalysis;
import com.tornedex.check.util.DataTools;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.SPUtils;
import com.vtrump.vtble.VTDeviceScale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** The body-composition scale: its home, weighing and saving the analysis, a past report, the target weight. */
public class ScaleJobsTest extends RecordTestBase {

    /** A full weighing as the scale reports it: 72.4 kg, fat ratio 24.8 % ("警戒"), ideal weight 68.9 kg. */
    private static String weighing() {
        InputStream in = ScaleJobsTest.class.getResourceAsStream("/com/tornedex/check/sc130-weighing.json");
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stores an earlier weighing of the current member, analysed by the app. */
    private JSONObject weighedEarlier() throws Exception {
        // The weighing is wrapped in a reply with code "0" and a deviceInfo MAC so
        // BmiAnalysis.jsonToBmiData can read it like a server answer. Its result is stored with
        // DataTools.getLastDateTime() as test time, and the stored object is returned so callers
        // can read the id it got.
        String reply = new JSONObject().put("code", "0").put("details",
                new JSONObject(weighing()).put("deviceInfo", new JSONObject().put("deviceMac", "00:00:03:03:06:0F"))).toString();
        return store("weight", JsonUtils.bennToJson(BmiAnalysis.jsonToBmiData(RuntimeEnvironment.getApplication(), reply))
                .put("testTime", DataTools.getLastDateTime()));
    }

    @After
    public void nobodyOnTheScale() {
        // The reading is static, so clearing it keeps one test's weighing from reaching a screen
        // in the next test.
        VTDeviceScale.setWeighing(null);
    }

    @Test
    public void theHomeShowsTheLastAnalysedWeighing() throws Exception {
        weighedEarlier();
        // A newer manual entry of 70.1 kg is stored after the analysed one, yet the home must
        // still show 72.4, so it picks the last analysed weighing rather than the newest record.
        store("weight", new JSONObject().put("testTime", DataTools.getNowTime()).put("model", "MANUAL").put("weight", "70.1"));
        BmiMainActivity home = Robolectric.buildActivity(BmiMainActivity.class).setup().get();
        // The weight text is polled because it is only filled once the home has loaded its
        // records.
        waitFor(() -> "72.4".equals(text(home, R.id.weight)));
        // BMI, fat ratio and its grade are joined into one string so a single assertion shows all
        // three.
        assertEquals("23.6 24.8% 警戒", text(home, R.id.bmi) + " " + text(home, R.id.ratioOfFat) + " " + text(home, R.id.ratioOfFatResult));
    }

    @Test
    public void weighingOnTheScaleSavesTheAnalysisAndTheKetoneValue() throws Exception {
        BmiMainActivity home = Robolectric.buildActivity(BmiMainActivity.class).setup().get();
        // With nothing stored, the home reports the lack of a latest record as a toast. The test
        // waits for it so loading has finished before the scale reading is set.
        waitFor(() -> "无最新记录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        VTDeviceScale.setWeighing(weighing());

        // the member's age, height and gender are not known yet
        home.findViewById(R.id.weighingButton).performClick();
        // Without age, height and gender, the weighing screen asks for them in a dialog.
        // Confirming it sends the member to the care list, identified here by the intent action.
        BmiWeighingActivity unknown = next(home, BmiWeighingActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        assertEquals("MyCareListActivity", shadowOf(unknown).getNextStartedActivity().getAction());

        // With this profile in place, the second tap on the weighing button reaches the weighing
        // itself.
        SPUtils.getInstance().put("memberAge", "35");
        SPUtils.getInstance().put("memberHeight", "175");
        SPUtils.getInstance().put("memberGender", "0");
        SPUtils.getInstance().put("memberIsSportsMan", "0");
        home.findViewById(R.id.weighingButton).performClick();
        BmiWeighingActivity weighing = next(home, BmiWeighingActivity.class);
        // Idling the main looper for a second lets the weighing screen take the reading and open
        // the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BmiWeighingResultActivity result = next(weighing, BmiWeighingResultActivity.class);
        // The gap is 72.4 − 68.9 = 3.5 kg, the measured weight minus the ideal weight in the
        // reading.
        assertEquals("72.4 82 距离理想体重还差3.5kg", text(result, R.id.value) + " " + text(result, R.id.fraction)
                + " " + text(result, R.id.totalResult));
        // The analysis is saved without any further tap once the result is shown, carrying the
        // reading's fat ratio of 24.8.
        waitFor(() -> stored("weight").size() == 1);
        assertEquals("24.8", stored("weight").get(0).getString("ratioFat"));

        // the ketone body, first in the list, is chosen afterwards and saved with the weighing
        ListView items = result.findViewById(R.id.listView);
        tapRow(items, 0);
        pick("1.5");
        // Picking the ketone value rewrites the same record, so the count stays one instead of a
        // second record being added.
        waitFor(() -> stored("weight").get(0).toString().contains("\"value\":\"1.5\""));
        assertEquals(1, stored("weight").size());
    }

    @Test
    public void aWeighingThatCannotBeReadLeavesTheScreenOpenToWeighAgain() throws Exception {
        SPUtils.getInstance().put("memberAge", "35");
        SPUtils.getInstance().put("memberHeight", "175");
        SPUtils.getInstance().put("memberGender", "0");
        SPUtils.getInstance().put("memberIsSportsMan", "0");
        // An empty JSON object has none of the weighing fields, so the screen shows its error
        // dialog instead of a result.
        VTDeviceScale.setWeighing("{}");
        BmiWeighingActivity weighing = Robolectric.buildActivity(BmiWeighingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Confirming the error leaves the screen running with nothing started, so the member can
        // weigh again.
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        assertFalse(weighing.isFinishing());
        assertNull(shadowOf(weighing).getNextStartedActivity());
    }

    @Test
    public void aPastReportIsLoadedByItsId() throws Exception {
        // weighedEarlier returns the stored record, and the report must be opened with that
        // record's id.
        String id = weighedEarlier().getString("id");
        BmiMainActivity home = Robolectric.buildActivity(BmiMainActivity.class).setup().get();
        waitFor(() -> "72.4".equals(text(home, R.id.weight)));
        home.findViewById(R.id.evaluationReport).performClick();
        // peek leaves the intent queued, so next() below can still start the report screen from
        // it.
        Intent report = shadowOf(home).peekNextStartedActivity();
        assertEquals(id, report.getStringExtra("id"));
        BmiWeighingResultActivity result = next(home, BmiWeighingResultActivity.class);
        ListView items = result.findViewById(R.id.listView);
        // The list is filled only after the record loads, so the test waits for all 24 rows before
        // reading one.
        waitFor(() -> items.getAdapter().getCount() == 24);
        assertEquals("82 距离理想体重还差3.5kg", text(result, R.id.fraction) + " " + text(result, R.id.totalResult));
        assertEquals("警戒", ((TextView) row(items, 5).findViewById(R.id.result)).getText().toString());
        // Opening a past report must not save the weighing a second time.
        assertEquals(1, stored("weight").size());
    }

    @Test
    public void theTargetWeightIsSavedForTheMember() throws Exception {
        BmiSettingActivity settings = Robolectric.buildActivity(BmiSettingActivity.class).setup().get();
        settings.findViewById(R.id.targetWeight).performClick();
        // The value typed into the input dialog goes both to SPUtils and to the member on the
        // backend, looked up through the session of the current token.
        enter("68");
        waitFor(() -> "68".equals(SPUtils.getInstance().getString("targetWeight")));
        assertEquals("68", backend.api(UserApi.class).member(backend.sessions.get(token()), memberNo).getString("targetWeight"));
    }
}
