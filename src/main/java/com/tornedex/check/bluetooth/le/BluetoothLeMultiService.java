/*
 * Keeps several GATT links at once for the multi-device flow. A caller binds, calls initialize,
 * then connect for each device; connectGatt adds that device's connection to mBluetoothGatts,
 * keyed by MAC. The GATT callback then records the link in connectedAddresses, broadcasts it and
 * starts service discovery itself. The caller can then look up services, enable notifications and
 * read or write, with every result returned as a broadcast. Unbinding closes every connection. The
 * map is changed only through calls to this service, while the address set is also changed from
 * GATT callbacks.
 */
package com.tornedex.check.bluetooth.le;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Bound service that holds one GATT connection per device, keyed by MAC, for BluetoothLeMultiDevice.
 * It broadcasts the same actions as BluetoothLeService, each carrying the device as EXTRA_DEVICE.
 */
public class BluetoothLeMultiService extends Service {
    private static final String TAG = BluetoothLeMultiService.class.getSimpleName();

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    /** The open connections by MAC; BluetoothLeMultiDevice stops scanning once all are here. */
    public Map<String, BluetoothGatt> mBluetoothGatts = new HashMap<>();
    /**
     * Synchronized because the GATT callbacks add and remove entries while isConnect reads it; it
     * holds only links that are up, not every entry in the map.
     */
    private final Set<String> connectedAddresses = Collections.synchronizedSet(new HashSet<String>());

    public class LocalBinder extends Binder {
        public BluetoothLeMultiService getService() {
            return BluetoothLeMultiService.this;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The MAC is the key shared with mBluetoothGatts and the set, so events for different
            // devices stay apart.
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectedAddresses.add(address);
                broadcastUpdate(BluetoothLeService.ACTION_GATT_CONNECTED, gatt.getDevice());
                // Discovery starts without waiting for the caller, so the services broadcast
                // follows the connected one without any further call.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The GATT object stays in the map, so a later connect for this device reuses it
                // through gatt.connect rather than opening a new one.
                connectedAddresses.remove(address);
                broadcastUpdate(BluetoothLeService.ACTION_GATT_DISCONNECTED, gatt.getDevice());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice());
            } else {
                Log.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(gatt.getDevice(), characteristic);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(gatt.getDevice(), characteristic);
        }
    };

    private void broadcastUpdate(String action, BluetoothDevice device) {
        // The device goes under the literal key "EXTRA_DEVICE" so receivers can tell which of
        // several devices sent the event; setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent(action).putExtra("EXTRA_DEVICE", device).setPackage(getPackageName()));
    }

    private void broadcastData(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
        // Builds the intent the single-device service uses, so receivers get the same action and
        // extras as from BluetoothLeService.
        Intent intent = BluetoothLeService.dataIntent(characteristic);
        // Copies the hex text from BluetoothLeService.EXTRA_DATA to the short key "EXTRA_DATA", so
        // the intent carries it under both keys; if the value was null, both are null.
        intent.putExtra("EXTRA_DATA", intent.getStringExtra(BluetoothLeService.EXTRA_DATA));
        sendBroadcast(intent.putExtra("EXTRA_DEVICE", device).setPackage(getPackageName()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Every open connection is closed and both collections are emptied, so after rebinding
        // each device needs a new connect.
        for (BluetoothGatt gatt : mBluetoothGatts.values()) {
            gatt.close();
        }
        mBluetoothGatts.clear();
        connectedAddresses.clear();
        return super.onUnbind(intent);
    }

    /**
     * Safe to call more than once: the adapter is looked up once and cached. It returns false when
     * the system gives no Bluetooth manager or adapter, and connect refuses to work until this has
     * succeeded.
     */
    public boolean initialize() {
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                mBluetoothAdapter = manager.getAdapter();
            }
        }
        return mBluetoothAdapter != null;
    }

    /**
     * True means the connection request was started, not that the link is up; the result arrives
     * later as a connected or disconnected broadcast.
     */
    public boolean connect(BluetoothDevice device) {
        if (mBluetoothAdapter == null || device == null) {
            return false;
        }
        BluetoothGatt gatt = mBluetoothGatts.get(device.getAddress());
        if (gatt != null) {
            // A device already in the map is reconnected on its existing GATT object instead of
            // gaining a second one.
            return gatt.connect();
        }
        // autoConnect is false, so the system tries one direct connection instead of waiting in
        // the background for the device.
        gatt = device.connectGatt(this, false, mGattCallback);
        if (gatt == null) {
            return false;
        }
        // Stored only after connectGatt returned an object, so a failed attempt leaves nothing in
        // the map.
        mBluetoothGatts.put(device.getAddress(), gatt);
        return true;
    }

    public void discoverServices(BluetoothDevice device) {
        BluetoothGatt gatt = gatt(device);
        if (gatt != null) {
            gatt.discoverServices();
        }
    }

    /**
     * Drops the link but keeps the GATT object in the map; close is what removes it.
     */
    public void disconnect(BluetoothDevice device) {
        BluetoothGatt gatt = gatt(device);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Removes the device from both collections, so the next connect opens a fresh GATT object.
     */
    public void close(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        BluetoothGatt gatt = mBluetoothGatts.remove(device.getAddress());
        if (gatt != null) {
            gatt.close();
        }
        connectedAddresses.remove(device.getAddress());
    }

    /** Whether any of the devices is connected. */
    public boolean isConnect() {
        return !connectedAddresses.isEmpty();
    }

    /**
     * Null for an unknown device, and also until discovery has finished or when the device lacks
     * the service.
     */
    public BluetoothGattService getSupportedGattService(BluetoothDevice device, UUID serviceUuid) {
        BluetoothGatt gatt = gatt(device);
        return gatt == null ? null : gatt.getService(serviceUuid);
    }

    /**
     * Does nothing for a device without a connection; BluetoothLeService.enableNotification does
     * the local and remote switching.
     */
    public void setCharacteristicNotification(BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean enabled) {
        BluetoothGatt gatt = gatt(device);
        if (gatt != null) {
            BluetoothLeService.enableNotification(gatt, characteristic, enabled);
        }
    }

    @SuppressWarnings("deprecation")
    public boolean readCharacteristic(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = gatt(device);
        return gatt != null && gatt.readCharacteristic(characteristic);
    }

    @SuppressWarnings("deprecation")
    public boolean writeCharacteristic(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = gatt(device);
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    /**
     * Only reports whether the RSSI request was issued; false when the device has no connection
     * object here.
     */
    public boolean getRssiVal(BluetoothDevice device) {
        BluetoothGatt gatt = gatt(device);
        return gatt != null && gatt.readRemoteRssi();
    }

    /**
     * Null-safe lookup shared by the per-device methods: a null device or unknown MAC gives null,
     * and each caller then does nothing.
     */
    private BluetoothGatt gatt(BluetoothDevice device) {
        return device == null ? null : mBluetoothGatts.get(device.getAddress());
    }
}
