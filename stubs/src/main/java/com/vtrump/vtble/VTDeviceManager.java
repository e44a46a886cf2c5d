/* Stand-in for the VTBLE scale SDK (not on Maven Central): a Bluetooth manager DEVICE stand-in. A scan finds the stand-in
   scale (VTDeviceScale) of the first model asked for when someone stands on it, connects to it and stops; else the scan
   ends after its time with nothing found. Callbacks arrive on the main thread. */
package com.vtrump.vtble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class VTDeviceManager {
    public interface VTDeviceManagerListener {
        void onInited();

        void onDeviceDiscovered(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceDisconnected(VTDevice device);

        void onDeviceServiceDiscovered(VTDevice device);

        void onDeviceAdvDiscovered(VTDevice device);

        void onDeviceAdvDisappeared(VTDevice device);

        void onDevicePaired(VTDevice device);

        void onScanStop();
    }

    /** How long the scale takes to answer a scan. */
    private static final int FOUND_AFTER_MILLIS = 500;
    private static final Object SCAN = new Object();
    private static VTDeviceManager sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<VTDevice> mConnected = new ArrayList<>();
    private VTDeviceManagerListener mListener;
    private String mKey;

    public static synchronized VTDeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new VTDeviceManager();
        }
        return sInstance;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setDeviceManagerListener(VTDeviceManagerListener listener) {
        mListener = listener;
    }

    /** Starts the manager; it needs the SDK key set first. */
    public void startBle(Context context) {
        if (mKey == null || mKey.isEmpty()) {
            throw new IllegalStateException("setKey before startBle");
        }
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onInited();
            }
        });
    }

    public void startScan(int seconds, ArrayList<VTModelIdentifier> models) {
        mHandler.removeCallbacksAndMessages(SCAN);
        if (VTDeviceScale.weighing() == null || models.isEmpty()) {
            mHandler.postDelayed(this::stopScan, SCAN, seconds * 1000L);
            return;
        }
        VTDeviceScale scale = new VTDeviceScale("00:00:" + models.get(0));
        mHandler.postDelayed(() -> {
            if (mListener == null) {
                return;
            }
            mListener.onDeviceDiscovered(scale);
            mListener.onDeviceAdvDiscovered(scale);
            mConnected.add(scale);
            mListener.onDeviceConnected(scale);
            mListener.onDeviceServiceDiscovered(scale);
            stopScan();
            scale.requestUserInfo();
        }, SCAN, FOUND_AFTER_MILLIS);
    }

    private void stopScan() {
        if (mListener != null) {
            mListener.onScanStop();
        }
    }

    public void disconnectAll() {
        for (VTDevice device : new ArrayList<>(mConnected)) {
            mConnected.remove(device);
            if (mListener != null) {
                mListener.onDeviceDisconnected(device);
            }
        }
    }

    public void releaseBleManager() {
        mHandler.removeCallbacksAndMessages(null);
        mConnected.clear();
        mListener = null;
    }
}
