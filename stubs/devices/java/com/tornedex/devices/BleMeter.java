/*
 * Stand-in for the app's Bluetooth LE meters (devices: blood pressure, glucose, blood fat,
 * haemoglobin, uric acid, the 3-in-1 glucose/uric acid/cholesterol meter and the urine analyser),
 * on Robolectric's Bluetooth shadows. A meter advertises under an instrument's Bluetooth name and
 * MAC, offers the GATT service with a notify and a write characteristic, and when the app writes the
 * meter's unlock bytes it notifies the one result frame the meter sends for the values it was given,
 * in notifications of at most 20 bytes. The app's testing fragments parse the frames.
 * Frames: BP FD FD FC sbp dbp hr 0D 0A; the others A5 n cmd data (n data bytes, big-endian):
 * 0x21 glucose in tenths (3 bytes), 0x51 TC TG HDL in hundredths then LDL and CHD% with the high bit
 * set when present, 0x41 haemoglobin g/L, 0x71 01 uric acid umol/L, 0x71 02 glucose in tenths,
 * 0x81 TC in hundredths, uric acid, glucose in tenths. The urine analyser answers the request frame
 * that brings its password (FE, data length, header sum, data area with command 12, data sum) with
 * the strip's result frame (command 30).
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
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tornedex.check.bluetooth.le.BluetoothLeService;
import com.tornedex.check.util.HcPaperProtocol;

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
    private static final UUID FF00 = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    private static final UUID FF01 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID FF02 = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final byte[] URIT_UNLOCK = {(byte) 0xA5, 0x56, (byte) 0x89, 0x56};
    private static final byte[] UC_PASSWORD = "&*$468jKRfg)".getBytes(StandardCharsets.US_ASCII);

    /** The meter's answer to bytes the app wrote, or null for none. */
    private interface Answer {
        byte[] to(byte[] written);
    }

    public final String name;
    public final String mac;
    private final UUID service;
    private final UUID notify;
    private final UUID write;
    private final Answer answer;

    private BleMeter(String name, String mac, UUID service, UUID notify, UUID write, Answer answer) {
        this.name = name;
        this.mac = mac;
        this.service = service;
        this.notify = notify;
        this.write = write;
        this.answer = answer;
    }

    private BleMeter(String name, String mac, UUID service, UUID notify, UUID write, byte[] unlock, byte[] frame) {
        this(name, mac, service, notify, write, written -> Arrays.equals(written, unlock) ? frame : null);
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

    /** The 3-in-1 meter. */
    public static BleMeter gut(String name, String mac, double glu, int ua, double tc) {
        long g = Math.round(glu * 10), t = Math.round(tc * 100);
        return urit(name, mac, URIT_UNLOCK, 0x81, t >> 8, t, ua >> 8, ua, g >> 8, g);
    }

    /**
     * The urine analyser with a strip of the given type (HcPaperTable's value) read: one gear per pad;
     * in the result frame the strip type is at 22, the sample number at 24 and the gears from 37.
     */
    public static BleMeter uc(String name, String mac, int stripType, int sampleNo, int... gears) {
        byte[] frame = new byte[38 + gears.length];
        int length = frame.length - 5;
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) length;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) (frame[0] + frame[1] + frame[2]);
        frame[11] = HcPaperProtocol.RECEIVE_NORMAL_DATA_CMD;
        frame[22] = (byte) stripType;
        frame[24] = (byte) sampleNo;
        frame[25] = (byte) (sampleNo >> 8);
        for (int i = 0; i < gears.length; i++) frame[37 + i] = (byte) gears[i];
        for (int i = 4; i < frame.length - 1; i++) frame[frame.length - 1] += frame[i];
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        return new BleMeter(name, mac, FF00, FF01, FF02, written -> {
            request.write(written, 0, written.length);
            byte[] r = request.toByteArray();
            if (r.length < 4 || r.length < 5 + (r[1] & 0xFF) + ((r[2] & 0xFF) << 8)) return null;
            request.reset();
            return r[9] == HcPaperProtocol.REQUEST_AUTHORITY_CMD && Arrays.equals(UC_PASSWORD, Arrays.copyOfRange(r, 10, r.length - 1)) ? frame : null;
        });
    }

    /**
     * A meter from a run's setting "kind,name,MAC,values" (kind bp, glu, bf, hgb, ua, uaGlu, gut or uc;
     * values as the factory of that kind takes them, uc's gears last), e.g.
     * "bp,Bluetooth BP,A4:C1:38:00:00:01,128,82,71" or "uc,URIT-31,A4:C1:38:00:00:07,4,1,0,2,3,0,0,0".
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
            case "gut":
                return gut(p[1], p[2], v[0], (int) v[1], v[2]);
            case "uc":
                return uc(p[1], p[2], (int) v[0], (int) v[1], Arrays.stream(v, 2, v.length).mapToInt(d -> (int) d).toArray());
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
                byte[] frame = written.getUuid().equals(write) ? answer.to(written.getValue()) : null;
                if (frame != null) {
                    main.post(() -> {
                        for (int i = 0; i < frame.length; i += 20) {
                            result.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
                            app.onCharacteristicChanged(g, result);
                        }
                    });
                }
            }
        });
        main.post(() -> shadow.notifyConnection(mac));
    }
}
