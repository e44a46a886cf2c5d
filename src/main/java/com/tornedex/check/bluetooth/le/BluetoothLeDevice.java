/*
 * Drives one BLE peripheral through scanning, connecting, service discovery and data exchange. It
 * wraps a bound BluetoothLeService and reports each stage to a BluetoothCallback. startBluetoot
 * runs a background thread that enables the adapter if needed, waits, then calls scanLeDevice,
 * which uses either the Lollipop scanner (optionally filtered by GattAttributes) or the older
 * LeScanCallback. bindService must run before GATT work: it registers mGattUpdateReceiver, whose
 * connected, disconnected, discovered and data broadcasts drive connectedComplete,
 * disconnectComplete plus a rescan, startDataCommunication and analyticData. stopBluetoot stops
 * scanning, disconnects and cancels every runnable posted on the shared Handler.
 */
package com.tornedex.check.bluetooth.le;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// 用以连接和使能一个BLE设备。
@SuppressWarnings("deprecation")
public class BluetoothLeDevice {
	private static final long HEARTBEAT_EX_LIMIT = 3;
	private static final String TAG = BluetoothLeDevice.class.getSimpleName();

	private BluetoothManager bluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * True from the start of a scan until it is stopped or the Lollipop scanner reports failure;
	 * scan callbacks drop results while it is false, and startBluetoot will not start a second
	 * scan while it is true.
	 */
	private boolean mScanning;
	/**
	 * Built without a Looper argument, so posted runnables run on the looper of the thread that
	 * constructs this object.
	 */
	private Handler handler = new Handler();
	private Context context;
	private GattAttributes gattAttributes;
	private Thread startBluetootThread;
	/**
	 * Written only by mGattUpdateReceiver: cleared on connect and disconnect, set on services
	 * discovered.
	 */
	private boolean isDiscoverServices;
	/**
	 * Last device seen by either scan callback; isConnected and isDiscoverServices report false
	 * while it is null, and scanLeRunnable restarts scanning only while it is null.
	 */
	private BluetoothDevice bluetootDevice;
	private int heartBeatExCount;
	private boolean isFilterScan = true;
	private BluetoothCallback callback;

	public BluetoothLeDevice(Context context, GattAttributes gattAttributes,
			boolean isFilterScan, BluetoothCallback callback) {
		this.context = context;
		this.gattAttributes = gattAttributes;
		this.isFilterScan = isFilterScan;
		this.callback = callback;
		initSystem();
	}

	/**
	 * Builds only the scan callback matching the API level, the same split scanLeDevice uses, so
	 * the other callback field stays null; below API 18 neither is built.
	 */
	private void initSystem() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getScanCallback();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			getLeScanCallback();
		}
	}
	/**
	 * scanResult is delivered on the UI thread through runOnUiThread; the other methods run on
	 * whatever thread calls connectedComplete, disconnectComplete, startDataCommunication or
	 * analyticData.
	 */
	public interface BluetoothCallback {
		void scanResult(BluetoothDevice device);

		void connected();

		void disconnect();

		void discovered();

		void readData(byte[] data);
	}

	// 手机支不支持ble蓝牙
	public boolean isSupportBluetooth() {
		if (!context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			return false;
		}
		// The adapter is fetched lazily here and nowhere else, so bluetoothEnabled and
		// scanLeDevice depend on this returning true first, as startBluetoot and stopBluetoot
		// ensure.
		if (mBluetoothAdapter == null) {
			bluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
			mBluetoothAdapter = bluetoothManager.getAdapter();
		}
		// 检测设备上是否支持蓝牙
		if (mBluetoothAdapter == null) {
			return false;
		}
		return true;
	}

	// 打开蓝牙
	public void bluetoothEnabled() {
		if (!mBluetoothAdapter.isEnabled()) {
			if (!mBluetoothAdapter.isEnabled()) {
				// enable() only requests the change and the adapter turns on asynchronously, which
				// is why startBluetoot waits 5 s before checking isEnabled again.
				mBluetoothAdapter.enable();
			}
		}
	}

	// 扫描设备方法
	public void scanLeDevice(final boolean isStart) {
		if (isStart) {
			// Any GATT connection held by the service is closed before a new scan starts.
			closeDevice();
			mScanning = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (isFilterScan) {
					List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();
					String address = gattAttributes.getAddress(); // 扫描指定的MAC地址
					// A non-empty address wins; otherwise a non-empty name is used; if both are
					// empty the filter list stays empty and every device matches. Example: address
					// "" and name "X" gives one name filter.
					if (address == null || address.equals("")) {
						String name = gattAttributes.getName(); // 扫描指定的名字
						if (name != null && !name.equals(""))
							scanFilters.add(new ScanFilter.Builder().setDeviceName(
									gattAttributes.getName()).build());
					} else
						scanFilters.add(new ScanFilter.Builder().setDeviceAddress(
								address).build());

					ScanSettings scanSettings = new ScanSettings.Builder()
							.setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						mBluetoothAdapter.getBluetoothLeScanner().startScan(
								scanFilters, scanSettings, mScanCallback);
					}
					Log.e(TAG, "startScan Bluetooth");
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						mBluetoothAdapter.getBluetoothLeScanner().startScan(
								mScanCallback);
					}
				}

			} else {
				// The pre-Lollipop path ignores isFilterScan and GattAttributes, so every
				// advertisement reaches mLeScanCallback.
				mBluetoothAdapter.startLeScan(mLeScanCallback);
			}
		} else {
			// Cleared before stopping so results still in flight are ignored by the callbacks'
			// mScanning check.
			mScanning = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
				Log.e(TAG, "stopScan Bluetooth");
			} else {
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
			}
		}
	}

	// 搜索BLE设备结果的回调
	BluetoothAdapter.LeScanCallback mLeScanCallback;

	private void getLeScanCallback() {
		mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
			@Override
			public void onLeScan(final BluetoothDevice device, int rssi,
					byte[] scanRecord) {
				// Scanning is not stopped on a hit, so each later advertisement calls scanResult
				// again and overwrites bluetootDevice with the newest device.
				if (mScanning) {
					Log.e(TAG, device.getName() + "--android4.3--"
							+ device.getAddress());
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.scanResult(device);
						}
					});
					// A device has been seen, so any pending scanLeRunnable retry is dropped.
					handler.removeCallbacks(scanLeRunnable);
					bluetootDevice = device;
				}
			}
		};
	}

	// 搜索BLE设备结果的回调
	private ScanCallback mScanCallback;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void getScanCallback() {
		mScanCallback = new ScanCallback() {
			@Override
			public void onScanResult(int callbackType, final ScanResult result) {
				super.onScanResult(callbackType, result);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						if (mScanning) {
							final BluetoothDevice device = result.getDevice();
							Log.e(TAG, device.getName() + "--android5.0--"
									+ device.getAddress());
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callback.scanResult(device);
								}
							});
							handler.removeCallbacks(scanLeRunnable);
							bluetootDevice = device;
						}
					}
				}
			}

			@Override
			public void onScanFailed(int errorCode) {
				super.onScanFailed(errorCode);
				// Clearing the flag lets the next startBluetoot call start a fresh scan.
				mScanning = false;
			}
		};
	}

	// 未找到设备时，停止当前扫描并重新开始扫描
	private Runnable scanLeRunnable = new Runnable() {
		// With no device found, stops a running scan, pauses 500 ms on the Handler's thread, then
		// restarts the whole start sequence if scanning is still off; once a device exists it only
		// removes itself.
		public void run() {
			if (bluetootDevice == null) {
				if (mScanning) {
					scanLeDevice(false);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!mScanning) {
					startBluetoot();
				}
			} else {
				handler.removeCallbacks(this);
			}
		}
	};

	public void startBluetoot() {
		if (isSupportBluetooth()) {
			// Adapter off: request enable, wait 5 s and scan only if it came on. Already on: wait
			// 2 s, then scan. Throwables, including the interrupt from stopBluetoot, end the
			// thread; they are logged and mScanning is cleared.
			startBluetootThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (!mBluetoothAdapter.isEnabled()) {
							bluetoothEnabled();
							Thread.sleep(5000);
							if (mBluetoothAdapter.isEnabled()) {
								if (!mScanning) {
									scanLeDevice(true);
								}
							}
						} else {
							if (mBluetoothAdapter.isEnabled()) {
								Thread.sleep(2000);
								if (!mScanning) {
									scanLeDevice(true);
								}
							}
						}
					} catch (Throwable e) {
						Log.e(TAG, "startBluetoot failed", e);
						mScanning = false;
					}
				}
			});
			startBluetootThread.start();
		}
	}

	public void stopBluetoot() {
		if (isSupportBluetooth()) {
			// Steps run in order: stop the scan, disconnect, tell the callback via
			// disconnectComplete, close the GATT connection, interrupt the waiting start thread,
			// then remove the three retry runnables. Nothing happens when isSupportBluetooth
			// returns false.
			if (mScanning)
				scanLeDevice(false);
			disconnectDevice();
			disconnectComplete();
			closeDevice();
			if (startBluetootThread != null)
				startBluetootThread.interrupt();
			handler.removeCallbacks(connectRunnable);
			handler.removeCallbacks(discoverRunnable);
			handler.removeCallbacks(scanLeRunnable);
		}
	}

	private BluetoothLeService mBluetoothLeService;
	/**
	 * mBluetoothLeService is non-null only between onServiceConnected and unbindService or
	 * onServiceDisconnected; every GATT helper below checks it. A failed initialize is only logged
	 * and the service is still kept.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
					.getService();
			if (!mBluetoothLeService.initialize()) {
				Log.e(TAG, "Unable to initialize Bluetooth");
			}
		};

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBluetoothLeService = null;
		}
	};

	public void bindService() {
		// From API 33 a runtime receiver needs an export flag; RECEIVER_NOT_EXPORTED limits
		// delivery to broadcasts from this app. Registration uses the application context,
		// matching unregisterReceiver in unbindService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.getApplicationContext().registerReceiver(mGattUpdateReceiver,
					makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.getApplicationContext().registerReceiver(mGattUpdateReceiver,
					makeGattUpdateIntentFilter());
		}
		Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
		context.getApplicationContext().bindService(gattServiceIntent,
				mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	public void unbindService() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this must follow a bindService call.
		context.getApplicationContext()
				.unregisterReceiver(mGattUpdateReceiver);
		context.getApplicationContext().unbindService(mServiceConnection);
		mBluetoothLeService = null;
	}

	// 连接蓝牙设备
	public void connectDevice(String address) {
		// When the service is not bound yet this only starts binding and the address is not used,
		// so the caller has to call again once onServiceConnected has run.
		if (mBluetoothLeService != null) {
			final boolean result = mBluetoothLeService.connect(address);
			Log.e(TAG, "Connect request result is:" + result);
		} else {
			Intent gattServiceIntent = new Intent(context,
					BluetoothLeService.class);
			context.getApplicationContext().bindService(gattServiceIntent,
					mServiceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	// 发现服务
	protected void discoverServices() {
		if (mBluetoothLeService != null) {
			mBluetoothLeService.discoverServices();
		}
	}

	// 断开蓝牙连接
	protected void disconnectDevice() {
		if (mBluetoothLeService != null) {
			mBluetoothLeService.disconnect();
		}
	}

	// 关闭BLE的GATT连接
	protected void closeDevice() {
		if (mBluetoothLeService != null) {
			mBluetoothLeService.close();
		}
	}

	// 开始定时连接的循环
	private Runnable connectRunnable = new Runnable() {
		// While not connected, calls disconnectDevice and reposts itself every 2 s; it stops once
		// isConnected is true or when connectedComplete, disconnectComplete or stopBluetoot remove
		// it.
		public void run() {
			if (!isConnected()) {
				disconnectDevice();
				handler.postDelayed(this, 2000);
			} else {
				handler.removeCallbacks(this);
			}
		}
	};
	// 启动一个检测设备服务的循环
	private Runnable discoverRunnable = new Runnable() {
		// Runs 5 s after a connect. If still connected but services are not yet discovered, it
		// disconnects and checks again after 2 s; if the link is already down it ends without
		// reposting.
		public void run() {
			if (isConnected()) {
				Log.e(TAG, "DiscoverRunnable Bluetooth");
				if (!isDiscoverServices()) {
					disconnectDevice();
					handler.postDelayed(this, 2000);
				} else {
					handler.removeCallbacks(this);
				}
			}
		}
	};

	/**
	 * Notifies the callback, ends the connect loop and schedules the discovery check 5 s later.
	 */
	public void connectedComplete() {
		callback.connected();
		handler.removeCallbacks(connectRunnable);
		handler.postDelayed(discoverRunnable, 5000);
	}

	public void disconnectComplete() {
		callback.disconnect();
		handler.removeCallbacks(connectRunnable);
		handler.removeCallbacks(discoverRunnable);
		handler.removeCallbacks(scanLeRunnable);
	}

	public void startDataCommunication() {
		callback.discovered();
	}

	/**
	 * Needs bluetoothManager (set by isSupportBluetooth) and a scanned device before asking the
	 * bound service.
	 */
	public boolean isConnected() {
		if (bluetoothManager == null || bluetootDevice == null) {
			return false;
		}
		if (mBluetoothLeService != null) {
			return mBluetoothLeService.isConnect();
		} else {
			return false;
		}

	}

	public boolean isDiscoverServices() {
		if (bluetoothManager == null || bluetootDevice == null) {
			return false;
		} else {
			return isDiscoverServices;
		}
	}

	// 为服务的所有特征开启通知
	void setServiceNotification(UUID gattServicesUuuid) {

		// Enables notification on every characteristic of the service whose properties include
		// NOTIFY; returns silently when the service is unbound or the UUID is not found.
		if (mBluetoothLeService == null) {
			return;
		}

		BluetoothGattService mBluetoothGattService = mBluetoothLeService
				.getSupportedGattService(gattServicesUuuid);

		if (mBluetoothGattService == null) {
			return;
		}

		List<BluetoothGattCharacteristic> gattCharacteristics = mBluetoothGattService
				.getCharacteristics();

		if (gattCharacteristics == null) {
			return;
		}

		for (BluetoothGattCharacteristic bluetoothGattCharateristic : gattCharacteristics) {
			if ((bluetoothGattCharateristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
				mBluetoothLeService.setCharacteristicNotification(
						bluetoothGattCharateristic, true);
			}
		}
	}

	// 获得数据通信的接收
	public void setServiceNotification(UUID serviceUUID,
			UUID gattCharacteristicUUID) {
		BluetoothGattCharacteristic bluetoothGattCharateristic = getBluetoothGattCharateristic(
				serviceUUID, gattCharacteristicUUID);

		if (bluetoothGattCharateristic == null) {
			return;
		}

		if ((bluetoothGattCharateristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
			mBluetoothLeService.setCharacteristicNotification(
					bluetoothGattCharateristic, true);
		}
	}

	// 读取数据
	public boolean readDataToCharacteristic(UUID serviceUUID,
			UUID gattCharacteristicUUID) {
		BluetoothGattCharacteristic bluetoothGattCharateristic = getBluetoothGattCharateristic(
				serviceUUID, gattCharacteristicUUID);

		if (bluetoothGattCharateristic == null) {
			return false;
		}

		// Returns false without touching the service when the characteristic is missing or lacks
		// the READ property; otherwise returns the service's result.
		if ((bluetoothGattCharateristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
			return mBluetoothLeService
					.readCharacteristic(bluetoothGattCharateristic);
		} else {
			return false;
		}
	}

	// 写入数据
	public boolean writeDataToCharacteristic(UUID serviceUUID,
			UUID gattCharacteristicUUID, byte[] data) {
		BluetoothGattCharacteristic bluetoothGattCharateristic = getBluetoothGattCharateristic(
				serviceUUID, gattCharacteristicUUID);

		if (bluetoothGattCharateristic == null) {
			return false;
		}

		// Either write property is accepted; setValue stores the bytes on the characteristic
		// object that the service then writes.
		if ((bluetoothGattCharateristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) > 0) {
			bluetoothGattCharateristic.setValue(data);
			return mBluetoothLeService
					.writeCharacteristic(bluetoothGattCharateristic);
		} else {
			return false;
		}
	}

	/**
	 * 获取指定服务下的特征
	 * **/
	private BluetoothGattCharacteristic getBluetoothGattCharateristic(
			UUID serviceUUID, UUID gattCharacteristicUUID) {
		// Returns null when the service is unbound, the service UUID is unknown or the
		// characteristic is absent.
		if (mBluetoothLeService == null) {
			return null;
		}

		BluetoothGattService mBluetoothGattService = mBluetoothLeService
				.getSupportedGattService(serviceUUID);

		if (mBluetoothGattService == null) {
			return null;
		}

		BluetoothGattCharacteristic bluetoothGattCharateristic = mBluetoothGattService
				.getCharacteristic(gattCharacteristicUUID);

		return bluetoothGattCharateristic;
	}

	public BluetoothGattService getSupportedGattService(UUID serviceUUID) {
		if (mBluetoothLeService == null) {
			return null;
		}
		return mBluetoothLeService.getSupportedGattService(serviceUUID);
	}

	public boolean getRssiVal() {
		if (mBluetoothLeService == null) {
			return false;
		}
		return mBluetoothLeService.getRssiVal();
	}

	/**
	 * BroadcastReceiver for receiving the GATT communication status
	 */
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// Status received when connected to GATT Server
			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				// Reset so discoverRunnable waits for a fresh discovery on this connection.
				isDiscoverServices = false;
				connectedComplete();
			}
			// Status received when disconnected from GATT Server
			else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				// A disconnect notifies the callback, closes the GATT connection, pauses 500 ms on
				// the receiver's thread and then restarts the full enable-and-scan sequence.
				isDiscoverServices = false;
				disconnectComplete();
				closeDevice();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				startBluetoot();
			}
			// Status received when GATT Services are discovered
			else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				// Set before removing discoverRunnable so any later isDiscoverServices check sees
				// true; the callback is then told data exchange can start.
				isDiscoverServices = true;
				handler.removeCallbacks(discoverRunnable);
				startDataCommunication();
			}
			// Status received for the data received either via read or Notify
			else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				// analyticData forwards raw bytes only for the configured read characteristic;
				// displayData just logs the string extra.
				analyticData(intent);
				displayData(intent
						.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
			}
		}
	};

	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter
				.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	private void displayData(String data) {
		if (data != null) {
			Log.e(TAG, "Characteristic Read: " + data);
		}
	}

	/**
	 * 分包发送数据
	 * **/
	public void writeData(UUID servericeUuid, UUID wChar, byte[] data) {
		// Splits data into 20-byte writes with a 100 ms sleep on the calling thread after each.
		// Example: 45 bytes gives 45 / 20 = 2 full chunks from offsets 0 and 20, then a 45 % 20 =
		// 5 byte tail from offset 40. Exactly 40 bytes gives two chunks and no tail; 20 or fewer
		// is one write with no sleep. Null data throws NullPointerException.
		if (data.length > 20) {
			for (int j = 0; j < data.length / 20; j++) {
				byte[] onePackageData = new byte[20];
				System.arraycopy(data, j * 20, onePackageData, 0, 20);
				writeDataToCharacteristic(servericeUuid, wChar, onePackageData);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if ((data.length % 20) != 0) {
				byte[] onePackageData = new byte[data.length % 20];
				System.arraycopy(data, (data.length / 20) * 20,
						onePackageData, 0, data.length % 20);
				writeDataToCharacteristic(servericeUuid, wChar, onePackageData);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			writeDataToCharacteristic(servericeUuid, wChar, data);
		}
		// Logs the whole frame as hex pairs, e.g. byte -1 prints "FF ".
		StringBuilder sb = new StringBuilder(data.length);
		for (byte byteChar : data) {
			sb.append(String.format("%02X ", byteChar));
		}
		System.out.println("senOneFrameData:" + sb.toString());
	}

	// 解析的数据
	public void analyticData(Intent intent) {
		// Compares the configured read UUID's string form with the "characteristic" extra; a
		// missing extra or another characteristic is ignored, and null data is not forwarded.
		if (gattAttributes.getReadUuid().toString()
				.equals(intent.getStringExtra("characteristic"))) {
			final byte[] data = intent
					.getByteArrayExtra("data");
			if (data != null) {
				callback.readData(data);
			}
		}
	}

	/**
	 * Takes effect on the next scan's filters and on the next analyticData match.
	 */
	public void setGattAttributes(GattAttributes gattAttributes) {
		this.gattAttributes = gattAttributes;
	}

	public GattAttributes getGattAttributes() {
		return gattAttributes;
	}

	public void setCallback(BluetoothCallback callback) {
		this.callback = callback;
	}

	/**
	 * Reads the byte as unsigned, e.g. (byte) 0xF0, which is -16, becomes 240.
	 */
	public static int byteToInt(byte b) {
		return b & 0xFF;
	}
}
