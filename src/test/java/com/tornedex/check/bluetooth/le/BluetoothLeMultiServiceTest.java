/*
 * Runs the patch and base attributes through one BluetoothLeMultiDevice bound to a real
 * BluetoothLeMultiService, with Robolectric shadows in place of the radio. Each attribute's
 * callback writes its name and the event into the shared events list, so the final list shows
 * which callback each GATT event reached and in what order. The test binds, connects both devices,
 * drives a connection, discovery and notifications through the shadow GATT callbacks, then drops
 * the patch and checks the recorded events and the service's open connections.
 */
package com.tornedex.check.bluetooth.le;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The temperature patch and its base on one BluetoothLeMultiDevice: each device's link and data
 * reach its own callback, and a dropped device's connection is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeMultiServiceTest {
    /**
     * Each attribute's read characteristic; a notification on a device's other characteristic is
     * expected to reach no callback.
     */
    private static final UUID PATCH_READ = UUID.fromString("8653000B-43E6-47B7-9CB0-5FC21D4AE340");
    private static final UUID BASE_READ = UUID.fromString("86530003-43E6-47B7-9CB0-5FC21D4AE340");

    /**
     * Shared by both callbacks; each entry starts with the attribute's name, so the two devices'
     * events stay apart.
     */
    private final List<String> events = new ArrayList<>();

    private GattMultiAttribute attribute(final String name, String mac, UUID read) {
        GattMultiAttribute attribute = new GattMultiAttribute();
        attribute.setName(name);
        attribute.setAddress(mac);
        attribute.setReadUuid(read);
        attribute.setCallback(new GattMultiAttribute.BluetoothCallback() {
            // Scan results play no part here, so nothing is recorded.
            public void scanResult(BluetoothDevice device) {
            }

            public void connected(BluetoothDevice device) {
                events.add(name + " connected");
            }

            public void discovered(BluetoothDevice device) {
                events.add(name + " discovered");
            }

            public void disconnect(BluetoothDevice device) {
                events.add(name + " disconnect");
            }

            public void readData(BluetoothDevice device, byte[] data) {
                events.add(name + " data " + data.length);
            }
        });
        return attribute;
    }

    /**
     * The shadow name set here equals the attribute's name and its map key, tying each remote
     * device to its attribute.
     */
    private BluetoothDevice remote(Context context, String mac, String name) {
        BluetoothDevice device = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Fires a notification on the first GATT opened for device with a zero-filled value of length
     * bytes; callbacks record only the length, so distinct lengths tell the notifications apart.
     */
    private static void notify(BluetoothDevice device, UUID uuid, int length) {
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(new byte[length]);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    @Test
    public void eachDeviceReportsToItsOwnCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, GattMultiAttribute> attributes = new HashMap<>();
        attributes.put("URAY_TEMP", attribute("URAY_TEMP", "00:11:22:33:44:01", PATCH_READ));
        attributes.put("Uray_Temperature_Base", attribute("Uray_Temperature_Base", "00:11:22:33:44:02", BASE_READ));
        BluetoothLeMultiService service = Robolectric.setupService(BluetoothLeMultiService.class);
        // Makes bindService for this component connect to the service built above instead of
        // creating another; idling the main looper then delivers the connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, BluetoothLeMultiService.class), service.onBind(null));
        BluetoothLeMultiDevice multiDevice = new BluetoothLeMultiDevice(activity, attributes, true);
        multiDevice.bindService();
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothDevice patch = remote(activity, "00:11:22:33:44:01", "URAY_TEMP");
        BluetoothDevice base = remote(activity, "00:11:22:33:44:02", "Uray_Temperature_Base");
        multiDevice.connectDevice(patch);
        multiDevice.connectDevice(base);
        // Each connectDevice opens its own GATT, and the service holds both.
        assertEquals(2, service.mBluetoothGatts.size());
        shadowOf(shadowOf(base).getBluetoothGatts().get(0)).addDiscoverableService(new BluetoothGattService(
                UUID.fromString("86530001-43E6-47B7-9CB0-5FC21D4AE340"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        // Only the base gets a discoverable service and a connection change, giving its connected
        // and discovered events; the patch is never reported connected, yet its data and
        // disconnect still arrive.
        shadowOf(base).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        notify(base, BASE_READ, 13);
        // The base notified on the patch's read UUID: these 5 bytes must not appear in events,
        // since the base reads only BASE_READ.
        notify(base, PATCH_READ, 5);
        notify(patch, PATCH_READ, 8);
        // Dropping the patch reports disconnect to its own callback and removes its GATT, leaving
        // one.
        shadowOf(patch).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Uray_Temperature_Base connected", "Uray_Temperature_Base discovered",
                "Uray_Temperature_Base data 13", "URAY_TEMP data 8", "URAY_TEMP disconnect"), events);
        assertEquals(1, service.mBluetoothGatts.size());
        multiDevice.stopBluetoot();
    }
}
