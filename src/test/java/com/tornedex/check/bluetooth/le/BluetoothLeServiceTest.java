/*
 * Connects one BluetoothLeDevice through a real BluetoothLeService whose GATT traffic comes from
 * Robolectric's shadow BluetoothGatt, and records each callback into events in order. After
 * binding, the test connects to MAC, gives the shadow GATT a service with a notifying read
 * characteristic and a writable one, then simulates the connection, a notification on each
 * characteristic and the disconnection. The expected list holds connected and discovered for the
 * link, only the read characteristic's bytes, then disconnect.
 */
package com.tornedex.check.bluetooth.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the GATT connection reports reaches BluetoothLeDevice's callback: the link, the discovered
 * services and the read characteristic's notifications, and nothing of other characteristics.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {
    /**
     * SERVICE and READ are set on GattAttributes; WRITE is part of the discovered service but not
     * of the attributes.
     */
    private static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
    private static final UUID READ = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
    private static final UUID WRITE = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");
    private static final String MAC = "00:11:22:33:44:55";

    @Test
    public void theLinkServicesAndReadDataReachTheDevice() {
        Context context = RuntimeEnvironment.getApplication();
        GattAttributes attributes = new GattAttributes();
        attributes.setServerUuid(SERVICE);
        attributes.setReadUuid(READ);
        final List<String> events = new ArrayList<>();
        BluetoothLeDevice device = new BluetoothLeDevice(context, attributes, true, new BluetoothLeDevice.BluetoothCallback() {
            public void scanResult(BluetoothDevice device) {
            }

            public void connected() {
                events.add("connected");
            }

            public void disconnect() {
                events.add("disconnect");
            }

            public void discovered() {
                events.add("discovered");
            }

            public void readData(byte[] data) {
                events.add(Arrays.toString(data));
            }
        });
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // Binding to this component hands over the service built above, and idling the main looper
        // completes the binding before connectDevice is called.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, BluetoothLeService.class), service.onBind(null));
        device.bindService();
        shadowOf(Looper.getMainLooper()).idle();
        device.connectDevice(MAC);

        BluetoothDevice remote = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice(MAC);
        // connectDevice has opened a GATT on the adapter's device for MAC; the first one found is
        // used to drive the callbacks.
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
        BluetoothGattService gattService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        gattService.addCharacteristic(read);
        gattService.addCharacteristic(write);
        shadowOf(gatt).addDiscoverableService(gattService);

        // After the connection change and idling, the service reports connected and the device
        // returns the same service object that was added, looked up by its UUID.
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isConnect());
        assertEquals(gattService, device.getSupportedGattService(SERVICE));

        // A notification on the write characteristic must add nothing to events.
        write.setValue(new byte[]{9});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, write);
        // Arrays.toString prints bytes signed, so 0xFD, 0xFC, 0x0D and 0x0A appear as -3, -4, 13
        // and 10 in the expected list.
        read.setValue(new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFC, 120, 80, 70, 0x0D, 0x0A});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read);
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("connected", "discovered", "[-3, -3, -4, 120, 80, 70, 13, 10]", "disconnect"), events);
    }
}
