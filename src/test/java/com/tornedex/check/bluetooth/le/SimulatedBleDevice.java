package com.tornedex.check.bluetooth.le;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a BLE instrument (a device) and the phone's Bluetooth: it advertises under a name
 * and MAC, offers one GATT service with a notify characteristic and write characteristics, and
 * answers each write of the app with the bytes its Responder computes, sent as 20-byte
 * notifications. The app's own BluetoothLeService is bound as the system would bind it.
 */
public class SimulatedBleDevice {
    /** The device's answer to bytes written to a characteristic, or null for none. */
    public interface Responder {
        byte[] answer(UUID characteristic, byte[] written);
    }

    private final String name;
    private final String mac;
    private final UUID service;
    private final UUID read;
    private final UUID[] writes;
    private final Responder responder;
    private BluetoothDevice device;
    private BluetoothGatt served;

    public SimulatedBleDevice(String name, String mac, UUID service, UUID read, UUID[] writes, Responder responder) {
        this.name = name;
        this.mac = mac;
        this.service = service;
        this.read = read;
        this.writes = writes;
        this.responder = responder;
    }

    /** Powers the phone's Bluetooth LE on and starts advertising. */
    public void switchOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(null));
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        adapter.enable();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] advertisement = new byte[nameBytes.length + 2];
        advertisement[0] = (byte) (nameBytes.length + 1);
        advertisement[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, advertisement, 2, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(advertisement), -50, SystemClock.elapsedRealtimeNanos()));
    }

    /** Accepts the app's latest connection request; true once a connection is up. */
    public boolean serve() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) return false;
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        if (gatt == served) return true;
        served = gatt;
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(read, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        gattService.addCharacteristic(notify);
        for (UUID write : writes) {
            if (gattService.getCharacteristic(write) == null) {
                gattService.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            }
        }
        shadowOf(gatt).addDiscoverableService(gattService);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                app.onCharacteristicWrite(g, written, status);
                byte[] answer = responder.answer(written.getUuid(), written.getValue());
                for (int i = 0; answer != null && i < answer.length; i += 20) {
                    notify.setValue(Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20)));
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return true;
    }
}
