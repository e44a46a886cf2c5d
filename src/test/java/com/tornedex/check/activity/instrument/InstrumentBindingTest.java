/*
 * One test walks the binding flow with a glucose BleMeter installed. It chooses the instrument
 * type, then the model, scans until the meter is listed, taps it by MAC and lands on the success
 * screen. The backend's device list must then hold that MAC, and confirming opens the glucose
 * testing screen. Measuring once there must start exactly one further screen.
 */
package com.tornedex.check.activity.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tornedex.backend.CheckApi;
import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.devices.BleMeter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Bind an instrument found in the scan, then measure with it. */
public class InstrumentBindingTest extends MeterTestBase {

    @Test
    public void bindsTheMeterFoundInTheScanAndOpensItsTestingScreen() throws Exception {
        BleMeter meter = BleMeter.glu("UritBG", "A4:C1:38:00:01:01", 6.5);
        meter.install(app);
        Activity types = Robolectric.buildActivity(InstrumentBindingSelectTypeActivity.class).setup().get();
        // The type and model rows are found by their visible text.
        tapRow(types, R.id.listView, "血糖分析仪");
        Activity models = next(types);
        tapRow(models, R.id.listView, "URIT-80");
        Activity binding = next(models);
        View waiting = binding.findViewById(R.id.nextStepLinear);
        waitFor(() -> {
            binding.findViewById(R.id.nextState).performClick(); // scans once the bound-device check has answered
            return waiting.getVisibility() == View.GONE;
        });
        // The scan lists the meter by its MAC, and tapping that row binds the device on the
        // backend.
        tapRow(binding, R.id.listView, meter.mac);
        Activity success = next(binding);
        assertEquals(meter.mac, backend.api(CheckApi.class).devices(user).get(0).getString("mac"));

        success.findViewById(R.id.btn_sure).performClick();
        Activity testing = next(success);
        assertTrue(testing instanceof GluTestingActivity);

        // The binding screen is destroyed first, so only the testing screen is left to take the
        // meter's reading.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(binding);
        testing.findViewById(R.id.nextState).performClick();
        next(testing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A further second of idling must start no second screen for the same measurement.
        assertNull("one connection, one result", shadowOf(testing).getNextStartedActivity());
    }
}
