/*
 * Scans for Bluetooth LE devices, connects to several at once and sends each device's events to
 * the callback of the configured entry that matches its name. The constructor picks the scan
 * callback style from the SDK level. startScanBluetoot switches the adapter on if needed, waits,
 * and then scans, with filters built from the configured addresses or names. Connection and
 * characteristic work goes to a bound BluetoothLeMultiService; it is usable only after
 * bindService's connection callback sets mBluetoothLeService, and until then most operations do
 * nothing or return false or null. The service's broadcasts reach a receiver registered in
 * bindService, and a disconnect restarts scanning while fewer devices are connected than entries
 * are configured.
 */
package com.tornedex.check.bluetooth.le;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothLeMultiDevice {
    private final static String TAG = BluetoothLeMultiDevice.class.getSimpleName();

    /**
     * Entries are found by device name, first by an exact key match and then by a key contained in
     * the name. The entry count is also the target number of connections used by stopScanJudge and
     * startScanJudge.
     */
    public Map<String, GattMultiAttribute> gattAttributes = new HashMap<String, GattMultiAttribute>();
    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * 蓝牙管理
     */
    private BluetoothManager bluetoothManager;
    /**
     * 是否按设备地址或名称过滤扫描
     */
    private boolean isFilterScan = true;
    /**
     * 是否开始蓝牙搜索
     */
    private boolean mScanning;
    /**
     * 蓝牙设备
     */
    private BluetoothDevice bluetootDevice;
    /**
     * LE回调接口
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    /**
     * Created only on API 21 and above; mLeScanCallback is used below that.
     */
    private ScanCallback mScanCallback;
    /**
     * 开启蓝牙
     */
    private Thread startBluetootThread;
    /**
     * Set in onServiceConnected and cleared on disconnection or unbindService; while it is null,
     * every call that forwards to the service is skipped.
     */
    private BluetoothLeMultiService mBluetoothLeService;

    /**
     * Must be an Activity for scanning to work, because both scan callbacks cast it to Activity to
     * reach runOnUiThread.
     */
    private Context context;

    /**
     * The given map replaces the default empty map and is stored as the same instance, so later
     * changes by the caller affect matching and the connection target.
     */
    public BluetoothLeMultiDevice(Context context, Map<String, GattMultiAttribute> gattAttributes, boolean isFilterScan) {
        this.context = context;
        this.gattAttributes = gattAttributes;
        this.isFilterScan = isFilterScan;
        initSystem();

    }

    /**
     * Only one of the two scan callbacks is created, chosen by SDK level; below API 18 neither
     * exists.
     */
    void initSystem() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getScanCallback();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getLeScanCallback();
        }
    }

    /**
     * 判断是否支持蓝牙
     */
    public boolean isSupportBluetooth() {
        // 判断设备是否支持BLE
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        // Gets the adapter on the first call only. Later calls reuse it, and scanLeDevice and
        // bluetoothEnabled rely on this call having set it, because they use mBluetoothAdapter
        // without a null check.
        if (mBluetoothAdapter == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        // 检测设备是否支持蓝牙功能
        if (mBluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * 打开蓝牙
     */
    public void bluetoothEnabled() {
        // enable() only requests power-on and the adapter turns on later, which is why
        // startScanBluetoot sleeps before checking isEnabled again.
        if (!mBluetoothAdapter.isEnabled()) {
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
        }
    }

    /**
     * 搜索蓝牙设备
     *
     * @param enable
     */
    public void scanLeDevice(final boolean enable) {
        // mScanning is set before the scan starts and cleared before it stops, so results that
        // arrive after a stop are dropped by the check in each callback.
        if (enable) {
            // 开始搜索蓝牙设备
            mScanning = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each entry gives at most one filter: a non-empty address gives an address
                // filter, and the name is used only when the address is null or empty. For
                // example, one entry with an address and one with only a name give two filters,
                // and an entry with neither adds none.
                if (isFilterScan) {
                    List<ScanFilter> deviceFilters = new ArrayList<ScanFilter>();
                    for (GattMultiAttribute attribute : gattAttributes.values()) {
                        String mac = attribute.getAddress();
                        if (mac == null || mac.equals("")) {
                            String deviceName = attribute.getName();
                            if (deviceName != null && !"".equals(deviceName)) {
                                ScanFilter filter = new ScanFilter.Builder().setDeviceName(deviceName).build();
                                deviceFilters.add(filter);
                            }
                            continue;
                        }
                        ScanFilter filter = new ScanFilter.Builder().setDeviceAddress(mac).build();
                        deviceFilters.add(filter);
                    }
                    // Balanced mode trades some latency for lower power use compared with
                    // low-latency scanning.
                    ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(deviceFilters, scanSettings, mScanCallback);
                    Log.e(TAG, "startScan Bluetooth");
                } else {
                    // Without filtering, every advertising device reaches onScanResult, but only
                    // those whose name matches an entry get a callback.
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(mScanCallback);
                }
            } else {
                // Below API 21 the filter setting is not applied; matching happens only by name in
                // getCallback.
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }

        } else {
            mScanning = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                Log.e(TAG, "stopScan Bluetooth");
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * Callback for the API 18 to 20 scan path, created only by initSystem.
     */
    private void getLeScanCallback() {
        // 编写处理扫描到设备的函数
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (mScanning) {
                    // Devices without a name are skipped, because entries are matched by name.
                    if (device.getName() != null && device.getAddress() != null) {
                        Log.e(TAG, device.getName() + "--android4.3--" + device.getAddress());
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // Looks up the entry on the UI thread, so entry callbacks always
                                // run there.
                                GattMultiAttribute.BluetoothCallback back = getCallback(device);
                                if (back != null) {
                                    back.scanResult(device);
                                }
                            }
                        });
                        // Keeps the most recent matching-or-not device; isConnected only checks
                        // that it is non-null.
                        bluetootDevice = device;
                    }
                }
            }
        };
    }

    /**
     * Callback for the API 21+ scanner; it does the same filtering and UI-thread dispatch as the
     * older callback.
     */
    private void getScanCallback() {
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(final int callbackType, final ScanResult result) {
                super.onScanResult(callbackType, result);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mScanning) {
                        final BluetoothDevice device = result.getDevice();
                        if (device.getName() != null && device.getAddress() != null) {
                            Log.e(TAG, device.getName() + "--android5.0--" + device.getAddress());
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    GattMultiAttribute.BluetoothCallback back = getCallback(device);
                                    if (back != null) {
                                        back.scanResult(device);
                                    }
                                }
                            });
                            bluetootDevice = device;
                        }
                    }
                }
            }


            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // Clearing the flag on failure lets a later startScanBluetoot or startScanJudge
                // start a new scan.
                mScanning = false;
                Log.e(TAG, "onScanFailed: " + errorCode);
            }
        };
    }

    /**
     * Returns null when no entry matches or the matching entry has no callback, so callers must
     * check for null.
     */
    public GattMultiAttribute.BluetoothCallback getCallback(BluetoothDevice device) {
        GattMultiAttribute attribute = getGattAttribute(device);
        if (attribute != null && attribute.callback != null) {
            return attribute.callback;
        }
        return null;
    }

    /**
     * Example: with key "Temp", a device named "Temp-01" misses the exact lookup and is found by
     * the contains check. If several keys are contained in one name, HashMap iteration order
     * decides which one wins. With a null name the loop matches nothing and the result is null.
     */
    private GattMultiAttribute getGattAttribute(BluetoothDevice device) {
        GattMultiAttribute gattAttribute = gattAttributes.get(device.getName());
        if (gattAttribute != null) {
            return gattAttribute;
        }
        for (String key : gattAttributes.keySet()) {
            if (device.getName() != null && device.getName().contains(key)) {
                return gattAttributes.get(key);
            }
        }
        return null;
    }

    /**
     * 开启蓝牙并搜索蓝牙
     */
    public void startScanBluetoot() {
        // Does nothing when BLE is missing; the support check also sets the adapter the thread
        // needs.
        if (((!isSupportBluetooth()))) {
        } else {
            startBluetootThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // If the adapter is still off after the 5-second wait, the thread ends
                        // without scanning and without reporting it.
                        if (!mBluetoothAdapter.isEnabled()) {// 蓝牙未打开时先尝试打开并等待5秒
                            bluetoothEnabled();
                            Thread.sleep(5 * 1000);
                            if (!mBluetoothAdapter.isEnabled()) {
                            } else {
                                // 搜索设备
                                if (!mScanning)
                                    scanLeDevice(true);
                            }
                        } else if (mBluetoothAdapter.isEnabled()) {
                            // Even with the adapter already on, scanning starts only after a
                            // 2-second delay; the mScanning check avoids a second start.
                            Thread.sleep(2 * 1000);
                            if (!mScanning) {
                                scanLeDevice(true);
                            }
                        }
                    } catch (Throwable t) {
                        // Also catches the InterruptedException caused by stopBluetoot
                        // interrupting the thread during its sleep, so an interrupted start leaves
                        // mScanning false.
                        mScanning = false;
                        Log.e(TAG, "startScanBluetoot failed", t);
                    }
                }
            });
            startBluetootThread.start();
        }
    }

    /**
     * Order: stop scanning, disconnect and close every connection with its disconnect callback,
     * then interrupt a pending start thread so it does not begin a new scan after its sleep.
     */
    public void stopBluetoot() {
        if (!isSupportBluetooth()) {
            return;
        } else {
            if (mScanning)
                scanLeDevice(false);
            closeAll();
            if (startBluetootThread != null)
                startBluetootThread.interrupt();
        }
    }

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast requires the service to run in the same process and return its LocalBinder.
            mBluetoothLeService = ((BluetoothLeMultiService.LocalBinder) service).getService();
            // A failed initialize is only logged; mBluetoothLeService stays set and calls still
            // reach it.
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * 设置绑定
     */
    public void bindService() {
        // 注册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an export flag is required; RECEIVER_NOT_EXPORTED accepts only
            // broadcasts sent within this app.
            context.getApplicationContext().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
        Intent gattServiceIntent = new Intent(context, BluetoothLeMultiService.class);
        context.getApplicationContext().bindService(gattServiceIntent, mServiceConnection, 1);
    }

    /**
     * 设置注销
     */
    public void unbindService() {
        // 注销
        context.getApplicationContext().unregisterReceiver(mGattUpdateReceiver);
        // Must follow bindService, because unregisterReceiver throws for a receiver that is not
        // registered.
        context.getApplicationContext().unbindService(mServiceConnection);
        mBluetoothLeService = null;
    }

    /**
     * 连接蓝牙设备
     *
     * @param device
     */
    public void connectDevice(BluetoothDevice device) {
        // When the service is not bound yet, this only starts binding and does not connect; the
        // caller must call again after onServiceConnected.
        if (mBluetoothLeService != null) {
            final boolean result = mBluetoothLeService.connect(device);
            Log.e(TAG, "Connect request result is:" + result);
            if (result) {
                // After each accepted connect request, scanning stops once every configured entry
                // has a connection.
                stopScanJudge();
            }
        } else {
            Intent gattServiceIntent = new Intent(context, BluetoothLeMultiService.class);
            context.getApplicationContext().bindService(gattServiceIntent, mServiceConnection, 1);
        }
    }

    /**
     * Example: with 2 entries and 2 connections held by the service, 2 >= 2 and the scan stops;
     * with 1 connection it keeps running.
     */
    public void stopScanJudge() {
        if (mBluetoothLeService != null) {
            if (mBluetoothLeService.mBluetoothGatts.size() >= gattAttributes.size()) {
                if (mScanning)
                    scanLeDevice(false);
            }
        }
    }

    /**
     * Restarts through startScanBluetoot, so a rescan after a disconnect also waits at least 2
     * seconds.
     */
    public void startScanJudge() {
        if (mBluetoothLeService != null) {
            if (mBluetoothLeService.mBluetoothGatts.size() < gattAttributes.size()) {
                if (!mScanning)
                    startScanBluetoot();
            }
        }
    }

    /**
     * 发现服务
     *
     * @param device
     */
    protected void discoverServices(BluetoothDevice device) {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.discoverServices(device);
        }
    }

    /**
     * 设备断开连接
     *
     * @param device
     */
    protected void disconnectDevice(BluetoothDevice device) {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect(device);
        }
    }

    /**
     * 断开连接
     *
     * @param device
     */
    protected void closeDevice(BluetoothDevice device) {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.close(device);
        }
    }

    /**
     * 关闭连接
     */
    public void closeAll() {
        // For each connection held by the service: request a disconnect, tell the matching entry's
        // callback, then close it.
        if (mBluetoothLeService != null) {
            if (mBluetoothLeService.mBluetoothGatts == null) {
                return;
            }
            for (BluetoothGatt gatt : mBluetoothLeService.mBluetoothGatts.values()) {
                disconnectDevice(gatt.getDevice());
                GattMultiAttribute.BluetoothCallback back = getCallback(gatt.getDevice());
                if (back != null) {
                    back.disconnect(gatt.getDevice());
                }
                closeDevice(gatt.getDevice());
            }
        }
    }

    /**
     * Turns on notifications for every characteristic in the given service that supports NOTIFY;
     * other characteristics are left as they are.
     */
    void setServiceNotification(BluetoothDevice device, UUID DEVICEINFO_SERVICE_UUID) {
        if (mBluetoothLeService == null)
            return;
        BluetoothGattService mGattService = mBluetoothLeService.getSupportedGattService(device, DEVICEINFO_SERVICE_UUID);
        if (mGattService == null)
            return;
        List<BluetoothGattCharacteristic> mCharacteristics = mGattService.getCharacteristics();
        if (mCharacteristics == null)
            return;
        for (final BluetoothGattCharacteristic characteristic : mCharacteristics) {
            final int charaProp = characteristic.getProperties();
            // A non-zero bitwise AND means the NOTIFY bit is set in the characteristic's property
            // mask.
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {

                mBluetoothLeService.setCharacteristicNotification(device, characteristic, true);
            }
        }
    }

    /**
     * getBluetoothGattCharateristic returns null when the service is unbound, so the later call on
     * mBluetoothLeService runs only when it is set.
     */
    public void setServiceNotification(BluetoothDevice device, UUID SERVICE_UUID, UUID CHARACTERISTIC_UUID) {
        BluetoothGattCharacteristic characteristic = getBluetoothGattCharateristic(device, SERVICE_UUID, CHARACTERISTIC_UUID);
        if (null == characteristic)
            return;
        final int charaProp = characteristic.getProperties();
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            mBluetoothLeService.setCharacteristicNotification(device, characteristic, true);
        }
    }

    /**
     * read data
     *
     * @param SERVICE_UUID        service uuid
     * @param CHARACTERISTIC_UUID read uuid
     * @return is success
     */
    public boolean readDataToCharacteristic(BluetoothDevice device, UUID SERVICE_UUID, UUID CHARACTERISTIC_UUID) {
        BluetoothGattCharacteristic characteristic = getBluetoothGattCharateristic(device, SERVICE_UUID, CHARACTERISTIC_UUID);
        if (null == characteristic)
            return false;
        final int charaProp = characteristic.getProperties();
        // Returns false without reading when the characteristic does not support READ; read data
        // arrives later as a broadcast.
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            return mBluetoothLeService.readCharacteristic(device, characteristic);
        }
        return false;
    }


    /**
     * write data
     *
     * @return is success
     */
    public boolean writeDataToCharacteristic(BluetoothDevice device, UUID SERVICE_UUID, UUID CHARACTERISTIC_UUID, byte[] data) {
        BluetoothGattCharacteristic characteristic = getBluetoothGattCharateristic(device, SERVICE_UUID, CHARACTERISTIC_UUID);
        if (null == characteristic)
            return false;
        final int charaProp = characteristic.getProperties();
        // Either write type is accepted. The data is stored on the characteristic object before
        // the service writes it.
        if ((charaProp & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) > 0) {
            characteristic.setValue(data);
            return mBluetoothLeService.writeCharacteristic(device, characteristic);
        }
        return false;
    }

    /**
     * Returns null when the service is unbound, the GATT service is not found, or the
     * characteristic is missing.
     */
    private BluetoothGattCharacteristic getBluetoothGattCharateristic(BluetoothDevice device, UUID SERVICE_UUID, UUID CHARACTERISTIC_UUID) {
        if (mBluetoothLeService == null)
            return null;
        BluetoothGattService mGattService = mBluetoothLeService.getSupportedGattService(device, SERVICE_UUID);
        if (mGattService == null)
            return null;
        return mGattService.getCharacteristic(CHARACTERISTIC_UUID);
    }

    /**
     * get gatt service
     *
     * @param serviceUUID service uuid
     * @return gatt service
     */
    public BluetoothGattService getSupportedGattService(BluetoothDevice device, UUID serviceUUID) {
        if (mBluetoothLeService == null) {
            return null;
        }
        return mBluetoothLeService.getSupportedGattService(device, serviceUUID);
    }

    /**
     * Returns false when unbound; otherwise it returns the service's result for the device.
     */
    public boolean getRssiVal(BluetoothDevice device) {
        if (mBluetoothLeService == null) {
            return false;
        }
        return mBluetoothLeService.getRssiVal(device);
    }

    /**
     * These action strings must match the ones the service broadcasts, or no event reaches
     * mGattUpdateReceiver.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    // Handles various events fired by the Service.
    // ACTION_GATT_CONNECTED: connected to a GATT server.
    // ACTION_GATT_DISCONNECTED: disconnected from a GATT server.
    // ACTION_GATT_SERVICES_DISCOVERED: discovered GATT services.
    // ACTION_DATA_AVAILABLE: received data from the device. This can be a
    // result of read or notification operations.
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The device comes from the "EXTRA_DEVICE" extra and is used for callback lookup in
            // every branch.
            final BluetoothDevice device = intent.getParcelableExtra("EXTRA_DEVICE");
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                GattMultiAttribute.BluetoothCallback back = getCallback(device);
                if (back != null) {
                    back.connected(device);
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                GattMultiAttribute.BluetoothCallback back = getCallback(device);
                if (back != null) {
                    back.disconnect(device);
                }
                // After a disconnect the connection is closed and, if fewer devices than entries
                // remain connected, scanning starts again to find the missing ones.
                closeDevice(device);
                startScanJudge();
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                GattMultiAttribute.BluetoothCallback back = getCallback(device);
                if (back != null) {
                    back.discovered(device);
                }
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                // Data reaches the entry callback only when it comes from the entry's read
                // characteristic, while displayData logs any "EXTRA_DATA" text.
                analyticData(device, intent);
                displayData(intent.getStringExtra("EXTRA_DATA"));
            }
        }
    };


    private void displayData(String data) {
        if (data != null) {
            Log.e(TAG, "Characteristic Read: " + data);
        }
    }

    // Writes in 20-byte packets, pausing 100 ms between packets
    public void writeData(BluetoothDevice device, UUID serviceUuid, UUID characterUuid, byte[] data) {

        // Example: 45 bytes are sent as bytes 0-19 and 20-39, then the 5-byte remainder 40-44.
        // Exactly 40 bytes give two packets with no remainder. Data of 20 bytes or less goes in
        // one write with no pause. Each pause blocks the calling thread for 100 ms, and an
        // interrupt only logs and moves on to the next packet.
        if (data.length > 20) {
            for (int i = 0; i < (data.length / 20); i++) {
                byte[] temp = new byte[20];
                System.arraycopy(data, i * 20, temp, 0, 20);
                writeDataToCharacteristic(device, serviceUuid, characterUuid, temp);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (data.length % 20 != 0) {
                byte[] temp = new byte[data.length % 20];
                System.arraycopy(data, (data.length / 20) * 20, temp, 0, data.length % 20);
                writeDataToCharacteristic(device, serviceUuid, characterUuid, temp);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } else
            writeDataToCharacteristic(device, serviceUuid, characterUuid, data);

        // Logs the whole buffer as space-separated hex; for example, bytes 0x01 and 0xAB print as
        // "01 AB ".
        StringBuilder stringBuilder = new StringBuilder(data.length);
        for (byte byteChar : data)
            stringBuilder.append(String.format("%02X ", byteChar));
        System.out.println("senOneFrameData:" + stringBuilder.toString());
    }

    /**
     * Matches the configured read UUID against the "characteristic" extra as a string, then sends
     * the "data" bytes to the entry callback; missing bytes are ignored.
     */
    public void analyticData(BluetoothDevice device, Intent intent) {
        GattMultiAttribute attribute = getGattAttribute(device);
        if (attribute != null && attribute.getReadUuid().toString().equals(intent.getStringExtra("characteristic"))) {
            byte[] bytes = intent.getByteArrayExtra("data");
            if (bytes != null) {
                GattMultiAttribute.BluetoothCallback back = getCallback(device);
                if (back != null) {
                    back.readData(device, bytes);
                }
            }
        }
    }

    /**
     * Masking with 0xFF gives the unsigned value 0 to 255; for example, byte -16 (0xF0) becomes
     * 240.
     */
    public static int byteToInt(byte buffer) {
        int ret;
        // Get the new received byte
        ret = (buffer & 0xFF);
        return ret;
    }

    /**
     * Needs a device seen during scanning and a bound service. The result is the service's
     * isConnect, which takes no device argument.
     */
    public boolean isConnected() {
        if (bluetoothManager == null || bluetootDevice == null || mBluetoothLeService == null) {
            return false;
        }
        return mBluetoothLeService.isConnect();
    }
}
