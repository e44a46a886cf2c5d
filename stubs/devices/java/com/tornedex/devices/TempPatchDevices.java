/*
 * Stand-in for the temperature patch and its Wi-Fi base (devices that can't be had here), on
 * Robolectric's Bluetooth shadows. The patch advertises as Uray_Temperature; once the app has
 * turned its notifications on it notifies a reading frame every second (02 EE len 13 battery
 * temp(2) flag 00 00 estimate(2) bcc, hundredths of a degree) and applies a calibration written
 * to it. The base
 * advertises as Uray_Temperature_Base; it answers each network frame (02 EE len cmd data bcc)
 * with cmd and 01, and once it has the patch's MAC, the SSID and the password it joins the network
 * it was given (0x14 01, then 0x15 01 on line; 0x14 00 for a wrong password; a new patch MAC
 * starts a new setup) and from then on
 * relays the patch's readings over the MQTT broker, as it does with relayOverWifi. The readings
 * are the test's or the run's (reading()). Frames go out on the main looper. phone() readies the
 * phone's Bluetooth and speaker for them.
 */
package com.tornedex.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tornedex.backend.MqttBroker;
import com.tornedex.check.bluetooth.le.BluetoothLeMultiService;
import com.tornedex.check.bluetooth.le.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.BiConsumer;

public class TempPatchDevices {
    public static final String PATCH_NAME = "Uray_Temperature";
    public static final String BASE_NAME = "Uray_Temperature_Base";

    public final String patchMac;
    public final String baseMac;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile double temperature = 36.5;
    private volatile double estimate = 36.8;
    private volatile int battery = 80;
    private double offset;
    private String networkSsid;
    private String networkPassword;
    /** What the app told the base over Bluetooth. */
    public String givenPatchMac = "";
    public String givenSsid = "";
    public String givenPassword = "";
    private boolean relaying;

    public TempPatchDevices(String patchMac, String baseMac) {
        this.patchMac = patchMac;
        this.baseMac = baseMac;
    }

    /** The next readings: the sensor's temperature, the estimate and the battery percentage. */
    public void reading(double temperature, double estimate, int battery) {
        this.temperature = temperature;
        this.estimate = estimate;
        this.battery = battery;
    }

    /** The frame of the current reading, calibration applied. */
    public byte[] frame() {
        int t = (int) Math.round((temperature + offset) * 100);
        int e = (int) Math.round((estimate + offset) * 100);
        return withCheck(new byte[] {0x02, (byte) 0xEE, 9, 0x13, (byte) battery, (byte) (t >> 8), (byte) t, 0, 0, 0,
                (byte) (e >> 8), (byte) e, 0});
    }

    /** The patch is switched on next to the phone. */
    public void advertisePatch() {
        advertise(patchMac, PATCH_NAME, "8653000A", "8653000B", "8653000C", (gatt, written) -> {
            // calibration: 02 EE 04 00 sign value(2) bcc, in hundredths of a degree
            if (written.length == 8 && written[3] == 0) {
                double value = (((written[5] & 0xFF) << 8) | (written[6] & 0xFF)) / 100.0;
                offset = written[4] == 1 ? -value : value;
            }
        }, true);
    }

    /** The base is switched on next to the phone and can join the network ssid with password. */
    public void advertiseBase(String ssid, String password) {
        networkSsid = ssid;
        networkPassword = password;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        advertise(baseMac, BASE_NAME, "86530001", "86530003", "86530002", (gatt, written) -> {
            received.write(written, 0, written.length);
            byte[] b = received.toByteArray();
            if (b.length < 3 || b.length < (b[2] & 0xFF) + 4) return;
            received.reset();
            if (b[0] != 0x02 || b[1] != (byte) 0xEE || withCheck(b.clone())[b.length - 1] != b[b.length - 1]) return;
            String text = new String(b, 4, b.length - 5, StandardCharsets.UTF_8);
            boolean complete = !givenPatchMac.isEmpty() && !givenSsid.isEmpty() && !givenPassword.isEmpty();
            if (b[3] == 0x02) {
                givenPatchMac = text;
                givenSsid = "";
                givenPassword = "";
            }
            else if (b[3] == 0x11) givenSsid = text;
            else if (b[3] == 0x12) givenPassword = text;
            notifyBase(gatt, b[3], 1);
            if (!complete && !givenPatchMac.isEmpty() && !givenSsid.isEmpty() && !givenPassword.isEmpty()) {
                handler.postDelayed(() -> {
                    boolean joined = givenSsid.equals(networkSsid) && givenPassword.equals(networkPassword);
                    notifyBase(gatt, 0x14, joined ? 1 : 0);
                    if (joined) {
                        notifyBase(gatt, 0x15, 1);
                        relayOverWifi(givenPatchMac);
                    }
                }, 1000);
            }
        }, false);
    }

    private void notifyBase(BluetoothGatt gatt, int cmd, int status) {
        BluetoothGattCharacteristic c = gatt.getService(uuid("86530001")).getCharacteristic(uuid("86530003"));
        c.setValue(withCheck(new byte[] {0x02, (byte) 0xEE, 2, (byte) cmd, (byte) status, 0}));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    /**
     * The base is on line for the patch (its MAC without colons): it publishes "online" on
     * temp/{id}/status and a reading on temp/{id}/data every second.
     */
    public void relayOverWifi(String patchId) {
        if (relaying) return;
        relaying = true;
        String id = patchId.replace(":", "").toUpperCase();
        try {
            MqttBroker broker = MqttBroker.get();
            broker.publish("temp/" + id + "/status", "online".getBytes(StandardCharsets.UTF_8), true);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    broker.publish("temp/" + id + "/data", frame(), false);
                    handler.postDelayed(this, 1000);
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's side: Bluetooth LE switched on, the app's two Bluetooth services bindable
     * (Robolectric creates no bound services itself), and a speaker on which any sound lasts a day
     * (the app loops its alarms, and each loop of the host's player adds events).
     */
    public static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), Robolectric.setupService(BluetoothLeService.class).onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeMultiService.class),
                new ComponentName(app, BluetoothLeMultiService.class), Robolectric.setupService(BluetoothLeMultiService.class).onBind(null));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
    }

    /**
     * For a run of the app: the phone readied and the patch and base in range, as the settings say:
     * -Dtemppatch.patch=MAC, -Dtemppatch.base=MAC, -Dtemppatch.reading=temperature,estimate,battery
     * and -Dtemppatch.wifi=SSID:password, the network the base can join.
     */
    public static TempPatchDevices fromSettings() {
        phone();
        TempPatchDevices devices = new TempPatchDevices(System.getProperty("temppatch.patch", "C0:11:22:33:44:55"),
                System.getProperty("temppatch.base", "C0:11:22:33:44:66"));
        String[] reading = System.getProperty("temppatch.reading", "36.9,37.1,80").split(",");
        devices.reading(Double.parseDouble(reading[0]), Double.parseDouble(reading[1]), Integer.parseInt(reading[2]));
        devices.advertisePatch();
        String[] wifi = System.getProperty("temppatch.wifi", "Home:pw-2468").split(":", 2);
        devices.advertiseBase(wifi[0], wifi[1]);
        return devices;
    }

    /** The XOR of bytes 1 to length-2 goes in the last byte. */
    static byte[] withCheck(byte[] frame) {
        byte bcc = frame[1];
        for (int i = 2; i < frame.length - 1; i++) bcc ^= frame[i];
        frame[frame.length - 1] = bcc;
        return frame;
    }

    private static UUID uuid(String prefix) {
        return UUID.fromString(prefix + "-43E6-47B7-9CB0-5FC21D4AE340");
    }

    private void advertise(String mac, String name, String service, String notify, String write,
                           BiConsumer<BluetoothGatt, byte[]> onWrite, boolean readings) {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService gattService = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(uuid(notify),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            out.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            gattService.addCharacteristic(out);
            gattService.addCharacteristic(new BluetoothGattCharacteristic(uuid(write),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            boolean[] notifying = {false};
            Runnable send = new Runnable() {
                @Override
                public void run() {
                    if (shadow.isClosed() || !notifying[0]) return;
                    out.setValue(frame());
                    shadow.getGattCallback().onCharacteristicChanged(gatt, out);
                    handler.postDelayed(this, 1000);
                }
            };
            shadow.addDiscoverableService(gattService);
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
                @SuppressWarnings("deprecation")
                public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                    app.onCharacteristicChanged(g, c);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                    app.onDescriptorWrite(g, d, status);
                    boolean on = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if (readings && on && !notifying[0]) handler.postDelayed(send, 1000);
                    notifying[0] = on;
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    app.onCharacteristicWrite(g, c, status);
                    byte[] written = c.getValue().clone();
                    handler.post(() -> onWrite.accept(g, written));
                }
            });
            handler.post(() -> shadow.notifyConnection(mac));
        });
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] advertisement = new byte[nameBytes.length + 2];
        advertisement[0] = (byte) (nameBytes.length + 1);
        advertisement[1] = 0x09;
        System.arraycopy(nameBytes, 0, advertisement, 2, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, System.nanoTime()));
    }
}
