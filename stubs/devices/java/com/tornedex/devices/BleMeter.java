/*
 * Stand-in for the app's Bluetooth LE meters (devices: blood pressure, glucose, blood fat,
 * haemoglobin, uric acid), on Robolectric's Bluetooth shadows. A meter advertises under an
 * instrument's Bluetooth name and MAC, offers the GATT service with a notify and a write
 * characteristic, and when the app writes the meter's unlock bytes it notifies the one result frame
 * the meter sends for the values it was given. The app's testing fragments parse the frames.
 * Frames: BP FD FD FC sbp dbp hr 0D 0A; the others A5 n cmd data (n data bytes, big-endian):
 * 0x21 glucose in tenths (3 bytes), 0x51 TC TG HDL in hundredths then LDL and CHD% with the high bit
 * set when present, 0x41 haemoglobin g/L, 0x71 01 uric acid umol/L, 0x71 02 glucose in tenths.
 */
package com.tornedex.devices;

import static org.robolectric.Shadows.shadowOf;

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
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tornedex.check.bluetooth.le.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class BleMeter {
    private static final UUID FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID F0 = UUID.fromString("000000f0-0000-1000-8000-00805f9b34fb");
    private static final UUID F5 = UUID.fromString("000000f5-0001-0008-0000-0805f9b34fb0");
    private static final UUID F6 = UUID.fromString("000000f6-0001-0008-0000-0805f9b34fb0");
    private static final byte[] URIT_UNLOCK = {(byte) 0xA5, 0x56, (byte) 0x89, 0x56};

    public final String name;
    public final String mac;
    private final UUID service;
    private final UUID notify;
    private final UUID write;
    private final byte[] unlock;
    private final byte[] frame;

    private BleMeter(String name, String mac, UUID service, UUID notify, UUID write, byte[] unlock, byte[] frame) {
        this.name = name;
        this.mac = mac;
        this.service = service;
        this.notify = notify;
        this.write = write;
        this.unlock = unlock;
        this.frame = frame;
    }

    public static BleMeter bp(String name, String mac, int sbp, int dbp, int hr) {
        return new BleMeter(name, mac, FFF0, FFF1, FFF2, new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, 0x05, 0x0D, 0x0A},
                new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFC, (byte) sbp, (byte) dbp, (byte) hr, 0x0D, 0x0A});
    }

    public static BleMeter glu(String name, String mac, double mmol) {
        long tenths = Math.round(mmol * 10);
        return urit(name, mac, URIT_UNLOCK, 0x21, tenths >> 16, tenths >> 8, tenths);
    }

    /** ldl or chd below 0 are not measured (their flag bit stays clear). */
    public static BleMeter bf(String name, String mac, double tc, double tg, double hdl, double ldl, double chd) {
        long[] v = {Math.round(tc * 100), Math.round(tg * 100), Math.round(hdl * 100), Math.round(ldl * 100), Math.round(chd * 100)};
        return urit(name, mac, new byte[4], 0x51, v[0] >> 8, v[0], v[1] >> 8, v[1], v[2] >> 8, v[2],
                ldl < 0 ? 0 : v[3] >> 8 | 0x80, ldl < 0 ? 0 : v[3], chd < 0 ? 0 : v[4] >> 8 | 0x80, chd < 0 ? 0 : v[4]);
    }

    public static BleMeter hgb(String name, String mac, int gramsPerLitre) {
        return urit(name, mac, URIT_UNLOCK, 0x41, gramsPerLitre >> 8, gramsPerLitre);
    }

    public static BleMeter ua(String name, String mac, int umol) {
        return urit(name, mac, URIT_UNLOCK, 0x71, 0x01, umol >> 8, umol);
    }

    /** A uric-acid meter that measured glucose. */
    public static BleMeter uaGlu(String name, String mac, double mmol) {
        long tenths = Math.round(mmol * 10);
        return urit(name, mac, URIT_UNLOCK, 0x71, 0x02, tenths >> 8, tenths);
    }

    /**
     * A meter from a run's setting "kind,name,MAC,values" (kind bp, glu, bf, hgb, ua or uaGlu; values
     * as the factory of that kind takes them), e.g. "bp,Bluetooth BP,A4:C1:38:00:00:01,128,82,71".
     */
    public static BleMeter fromSetting(String setting) {
        String[] p = setting.split(",");
        double[] v = new double[p.length - 3];
        for (int i = 0; i < v.length; i++) v[i] = Double.parseDouble(p[i + 3]);
        switch (p[0]) {
            case "bp":
                return bp(p[1], p[2], (int) v[0], (int) v[1], (int) v[2]);
            case "glu":
                return glu(p[1], p[2], v[0]);
            case "bf":
                return bf(p[1], p[2], v[0], v[1], v[2], v[3], v[4]);
            case "hgb":
                return hgb(p[1], p[2], (int) v[0]);
            case "ua":
                return ua(p[1], p[2], (int) v[0]);
            case "uaGlu":
                return uaGlu(p[1], p[2], v[0]);
            default:
                throw new IllegalArgumentException("no meter kind " + p[0]);
        }
    }

    private static BleMeter urit(String name, String mac, byte[] unlock, int cmd, long... data) {
        byte[] frame = new byte[3 + data.length];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) data.length;
        frame[2] = (byte) cmd;
        for (int i = 0; i < data.length; i++) frame[3 + i] = (byte) data[i];
        return new BleMeter(name, mac, F0, F5, F6, unlock, frame);
    }

    /**
     * Gives the phone Bluetooth LE and switches it on, lets the app bind its BluetoothLeService (Robolectric
     * creates no bound services itself) and puts the meter in range: scans find it, and a GATT
     * connection to it links up.
     */
    public void install(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter.enable();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, BluetoothLeService.class), Robolectric.setupService(BluetoothLeService.class).onBind(null));
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::link);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        byte[] localName = name.getBytes(StandardCharsets.UTF_8);
        record.write(localName.length + 1);
        record.write(0x09);
        record.write(localName, 0, localName.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -50, System.nanoTime()));
    }

    private void link(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic result = new BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        gattService.addCharacteristic(result);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(gattService);
        Handler main = new Handler(Looper.getMainLooper());
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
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
                if (written.getUuid().equals(write) && Arrays.equals(written.getValue(), unlock)) {
                    main.post(() -> {
                        result.setValue(frame);
                        app.onCharacteristicChanged(g, result);
                    });
                }
            }
        });
        main.post(() -> shadow.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }
}
