package com.tornedex.check.activity.temppatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.devices.TempPatchDevices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The frames the app writes to the patch and the base, and when the monitoring alarms. */
@RunWith(RobolectricTestRunner.class)
public class TempPatchRulesTest {

    @Test
    public void framesCarryLengthCommandDataAndXorCheck() {
        TempSetNetworkActivity network = Robolectric.buildActivity(TempSetNetworkActivity.class).get();
        assertArrayEquals(new byte[] {0x02, (byte) 0xEE, 0x03, 0x02, 0x41, 0x42, (byte) 0xEC}, network.getDataPackage((byte) 0x02, "AB"));
        // calibration by -0.30: sign 01, value 30
        TempMonitorActivity monitor = Robolectric.buildActivity(TempMonitorActivity.class).get();
        assertArrayEquals(new byte[] {0x02, (byte) 0xEE, 0x04, 0x00, 0x01, 0x00, 0x1E, (byte) 0xF5},
                monitor.getDataPackage((byte) 0x00, (byte) 0x01, 30));
    }

    @Test
    public void alarmsOnlyPastTheThresholds() {
        TempPatchDevices.phone();
        TempMonitorActivity monitor = Robolectric.buildActivity(TempMonitorActivity.class).setup().get();
        monitor.switchPrepareView();
        monitor.switchMonitorView();
        // thresholds 36.00℃ and 38.00℃; warming up below the low one does not alarm
        monitor.setMonitorView(35.0, 35.4, 0);
        monitor.setMonitorView(35.0, 35.2, 0);
        assertNull(ShadowDialog.getLatestDialog());
        // falling below it after reaching it does
        monitor.setMonitorView(36.5, 36.8, 0);
        monitor.setMonitorView(35.6, 35.8, 0);
        assertEquals("低温提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // rising past the high one turns the showing alarm into the high one
        monitor.setMonitorView(38.2, 38.4, 0);
        assertEquals("高温提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }
}
