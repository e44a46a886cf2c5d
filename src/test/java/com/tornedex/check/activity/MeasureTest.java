/*
 * For each meter in the table, the test binds the meter to the account and then walks the
 * measuring path. The path runs from the overview's measure button to the select screen, the grid
 * row for the model, the testing screen's next-state button and the result screen's save. Each
 * screen is built from the Intent that the previous screen started, via MeterTestBase.next. Once
 * the result screen is finishing, a new shownOn screen must show exactly value in R.id.value.
 */
package com.tornedex.check.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfMainManageActivity;
import com.tornedex.check.activity.bp.BpMainManageActivity;
import com.tornedex.check.activity.glu.GluMainManageActivity;
import com.tornedex.check.activity.hgb.HgbMainManageActivity;
import com.tornedex.check.activity.ua.UaMainManageActivity;
import com.tornedex.devices.BleMeter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * Measuring, for each meter: the overview's measure button, the device for its type, the
 * meter's frame parsed by the type's own testing fragment, its result screen saved, and the
 * overview showing the saved value. A uric-acid meter that measured glucose saves a glucose result.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MeasureTest extends MeterTestBase {
    private final Class<? extends Activity> overview;
    private final String type;
    private final String model;
    private final BleMeter meter;
    /**
     * This differs from overview only in the last row, where a UA meter that measured glucose must
     * show its result on the GLU overview.
     */
    private final Class<? extends Activity> shownOn;
    /**
     * This is compared against the whole text. For example, BP's reading of 128, 82 and 71 must
     * show as "128/82", and BF shows only its first two numbers, "4.52/1.21".
     */
    private final String value;

    public MeasureTest(String name, Class<? extends Activity> overview, String type, String model, BleMeter meter,
                       Class<? extends Activity> shownOn, String value) {
        this.overview = overview;
        this.type = type;
        this.model = model;
        this.meter = meter;
        this.shownOn = shownOn;
        this.value = value;
    }

    @Parameters(name = "{0}")
    public static List<Object[]> meters() {
        // Each row gives the label, the starting overview, the device type, the model, the meter
        // with its Bluetooth name, MAC and reading, the screen that shows the value, and the
        // expected text. Each row uses a different MAC.
        return Arrays.asList(
                new Object[]{"BP", BpMainManageActivity.class, "BP", "U80T", BleMeter.bp("Bluetooth BP", "A4:C1:38:00:00:01", 128, 82, 71), BpMainManageActivity.class, "128/82"},
                new Object[]{"GLU", GluMainManageActivity.class, "GLU", "URIT-80", BleMeter.glu("UritBG", "A4:C1:38:00:00:02", 5.6), GluMainManageActivity.class, "5.6"},
                new Object[]{"BF", BfMainManageActivity.class, "BF", "PFS-30", BleMeter.bf("PFS-30", "A4:C1:38:00:00:03", 4.52, 1.21, 1.3, 2.64, 21), BfMainManageActivity.class, "4.52/1.21"},
                new Object[]{"HGB", HgbMainManageActivity.class, "HGB", "PH-01", BleMeter.hgb("Urit_PH-01", "A4:C1:38:00:00:04", 135), HgbMainManageActivity.class, "135"},
                new Object[]{"UA", UaMainManageActivity.class, "UA", "PB-50", BleMeter.ua("PB-50", "A4:C1:38:00:00:05", 420), UaMainManageActivity.class, "420"},
                new Object[]{"UA meter, glucose", UaMainManageActivity.class, "UA", "PB-50", BleMeter.uaGlu("PB-50", "A4:C1:38:00:00:06", 6.1), GluMainManageActivity.class, "6.1"});
    }

    @Test
    public void theMeterReadingIsSavedAndShownOnTheOverview() throws Exception {
        // bound adds the device record to the account and installs the meter on the app, which
        // puts the model on the select screen.
        bound(type, model, meter);
        Activity start = Robolectric.buildActivity(overview).setup().get();
        start.findViewById(R.id.measure).performClick();
        Activity select = next(start);
        // The grid row is found by text containing the model, such as "PB-50".
        tapRow(select, R.id.gridView, model);
        Activity testing = next(select);
        testing.findViewById(R.id.nextState).performClick();
        Activity result = next(testing);
        result.findViewById(R.id.save).performClick();
        // Finishing is the sign that the save is done. The overview is built only after it, so
        // that it loads the saved record.
        waitFor(result::isFinishing);

        ActivityController<? extends Activity> shown = Robolectric.buildActivity(shownOn).setup();
        // The overview fills in its value after setup, so the text is polled until it matches, and
        // the assert below then reports the actual text.
        waitFor(() -> value.equals(text(shown.get(), R.id.value)));
        assertEquals(value, text(shown.get(), R.id.value));
    }
}
