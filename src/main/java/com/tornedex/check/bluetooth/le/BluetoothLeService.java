/*
 * Keeps a single GATT connection for the single-device flow. A caller binds, calls initialize,
 * then connect with a MAC. When the link comes up, the callback sets the connected flag,
 * broadcasts it and starts discovery. Once the services broadcast arrives, the caller looks up its
 * service, enables notifications and reads or writes, and every value comes back as an
 * ACTION_DATA_AVAILABLE broadcast. Connecting to a different address closes the previous
 * connection first. dataIntent and enableNotification are package-level so BluetoothLeMultiService
 * reuses the same actions and notification setup.
 */
package com.tornedex.check.bluetooth.le;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * Bound service that holds the GATT connection of one BLE device. It reports the connection, the
 * discovered services and every read or notified value as broadcasts that BluetoothLeDevice
 * listens to; discovery starts as soon as the link is up.
 */
@SuppressWarnings("deprecation")
public class BluetoothLeService extends Service {
    private static final String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * Package-visible so the multi-device service broadcasts the same actions; receivers must
     * register exactly these strings.
     */
    static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /** Client Characteristic Configuration descriptor, written to switch notifications on. */
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    /**
     * Set and cleared by the GATT callback and also cleared by close; isConnect only reads it.
     */
    private boolean connected;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                broadcastUpdate(ACTION_GATT_CONNECTED);
                // Discovery starts here, so a caller does not need to call discoverServices after
                // a connection.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A failed discovery is only logged, so a receiver waiting for this broadcast gets
                // nothing in that case.
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                Log.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(characteristic);
        }
    };

    private void broadcastUpdate(String action) {
        // setPackage keeps these broadcasts inside this app.
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    private void broadcastData(BluetoothGattCharacteristic characteristic) {
        sendBroadcast(dataIntent(characteristic).setPackage(getPackageName()));
    }

    /**
     * The ACTION_DATA_AVAILABLE intent: the characteristic's UUID (lower case), its bytes and the
     * bytes as hex text.
     */
    static Intent dataIntent(BluetoothGattCharacteristic characteristic) {
        // The value is read at the moment of the callback, so it is the bytes just read or
        // notified.
        byte[] data = characteristic.getValue();
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra("characteristic", characteristic.getUuid().toString());
        intent.putExtra("data", data);
        if (data != null) {
            // Three characters per byte: two hex digits and a space.
            StringBuilder sb = new StringBuilder(data.length * 3);
            for (byte b : data) {
                // Bytes 0x0A and 0xFF give "0A FF ", upper case and with a trailing space;
                // Formatter prints a negative byte as its unsigned value, so -1 gives FF.
                sb.append(String.format("%02X ", b));
            }
            // Without bytes, the intent has no hex text, and getStringExtra on the receiving side
            // returns null.
            intent.putExtra(EXTRA_DATA, sb.toString());
        }
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the connection, so a client that binds again must call connect again.
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                mBluetoothAdapter = manager.getAdapter();
            }
        }
        return mBluetoothAdapter != null;
    }

    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // The same address with a live GATT object reconnects it rather than opening a second
        // connection.
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid MAC.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Closes any earlier connection first, so the service never holds two GATT objects.
        close();
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        // The address is recorded even when connectGatt returned null; mBluetoothGatt then stays
        // null, so the next connect does not take the reconnect path.
        mBluetoothDeviceAddress = address;
        return mBluetoothGatt != null;
    }

    public void discoverServices() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.discoverServices();
        }
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * After this, connect always opens a new GATT object, because both the object and its address
     * are cleared.
     */
    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            mBluetoothDeviceAddress = null;
        }
        // Cleared here as well, because otherwise the flag only changes on a connection callback.
        connected = false;
    }

    public boolean isConnect() {
        return connected;
    }

    public BluetoothGattService getSupportedGattService(UUID serviceUuid) {
        return mBluetoothGatt == null ? null : mBluetoothGatt.getService(serviceUuid);
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt != null) {
            enableNotification(mBluetoothGatt, characteristic, enabled);
        }
    }

    /**
     * Turns the characteristic's notifications on or off here and, through its configuration
     * descriptor, on the device.
     */
    static void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Turns on local delivery of onCharacteristicChanged; the device sends nothing until the
        // descriptor write below reaches it.
        gatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Without the configuration descriptor, only the local switch is made and the device is
        // not told.
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // The write finishes later; starting another GATT operation before it completes can be
            // refused by the stack.
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * False when no connection exists or the stack does not accept the request; the value arrives
     * later as a data broadcast.
     */
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * The characteristic's value must be set before this call; only the request's acceptance is
     * returned here.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Returns only whether the request was issued; false when there is no connection.
     */
    public boolean getRssiVal() {
        return mBluetoothGatt != null && mBluetoothGatt.readRemoteRssi();
    }
}
