/*
 * Each test binds an HGB meter of model PH-01 with its own MAC, opens DeviceManageActivity and
 * taps the grid row that shows PH-01. Bluetooth and location are both on from MeterTestBase's
 * setup, so the first test expects HgbTestingActivity carrying the meter. The second test disables
 * the Bluetooth adapter and expects an enable request instead. The third turns the GPS provider
 * off and expects the location settings screen.
 */
package com.tornedex.check.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.activity.hgb.HgbTestingActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.devices.BleMeter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The device hub opens a bound meter's testing screen; with Bluetooth or location off it asks to switch it on first. */
public class DeviceManageTest extends MeterTestBase {

    @Test
    public void opensTheTestingScreenOfTheTappedMeter() throws Exception {
        // This MAC must come back on the testing screen through its Instrument extra.
        bound("HGB", "PH-01", BleMeter.hgb("Urit_PH-01", "A4:C1:38:00:02:01", 140));
        Activity hub = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        tapRow(hub, R.id.gridView, "PH-01");
        Activity testing = next(hub);
        assertEquals(HgbTestingActivity.class, testing.getClass());
        // The Instrument handed over as the serializable extra "instrument" carries the MAC of the
        // bound meter that was tapped.
        assertEquals("A4:C1:38:00:02:01", ((Instrument) testing.getIntent().getSerializableExtra("instrument")).getMac());
    }

    @Test
    public void asksForBluetoothWhenItIsOff() throws Exception {
        bound("HGB", "PH-01", BleMeter.hgb("Urit_PH-01", "A4:C1:38:00:02:02", 140));
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().disable();
        Activity hub = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        tapRow(hub, R.id.gridView, "PH-01");
        // The request is only recorded on the shadow and never answered, so the test checks just
        // its action.
        Intent asked = shadowOf(hub).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
    }

    @Test
    public void asksForLocationWhenItIsOff() throws Exception {
        bound("HGB", "PH-01", BleMeter.hgb("Urit_PH-01", "A4:C1:38:00:02:03", 140));
        // This turns off the GPS provider that the setup enabled, for this test only, and leaves
        // Bluetooth on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity hub = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        tapRow(hub, R.id.gridView, "PH-01");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());
    }
}
