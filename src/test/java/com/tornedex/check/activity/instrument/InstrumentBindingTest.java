package com.tornedex.check.activity.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tornedex.backend.CheckApi;
import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.activity.bp.BpTestingActivity;
import com.tornedex.devices.BleMeter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J8: bind an instrument found in the scan. */
public class InstrumentBindingTest extends MeterTestBase {

    @Test
    public void j8BindsTheMeterFoundInTheScanAndOpensItsTestingScreen() throws Exception {
        BleMeter meter = BleMeter.bp("Bluetooth BP", "A4:C1:38:00:01:01", 120, 80, 70);
        meter.install(app);
        Activity types = Robolectric.buildActivity(InstrumentBindingSelectTypeActivity.class).setup().get();
        tapRow(types, R.id.listView, "臂式电子血压计");
        Activity models = next(types);
        tapRow(models, R.id.listView, "U80T");
        Activity binding = next(models);
        View waiting = binding.findViewById(R.id.nextStepLinear);
        waitFor(() -> {
            binding.findViewById(R.id.nextState).performClick(); // scans once the bound-device check has answered
            return waiting.getVisibility() == View.GONE;
        });
        tapRow(binding, R.id.listView, meter.mac);
        Activity success = next(binding);
        assertEquals(meter.mac, backend.api(CheckApi.class).devices(user).get(0).getString("mac"));

        success.findViewById(R.id.btn_sure).performClick();
        assertTrue(next(success) instanceof BpTestingActivity);
    }
}
