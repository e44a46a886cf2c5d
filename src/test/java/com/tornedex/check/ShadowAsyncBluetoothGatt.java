package com.tornedex.check;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the phone's Bluetooth stack on disconnect: as on a phone, disconnect() reports the
 * closed link later, on the main looper, and not at all once the connection has been closed
 * (Robolectric's shadow reports it at once, even to an app that closes it next). Registered in
 * robolectric.properties.
 */
@Implements(BluetoothGatt.class)
public class ShadowAsyncBluetoothGatt extends ShadowBluetoothGatt {
    @Override
    @Filter(order = Filter.Order.AFTER)
    protected void disconnect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isClosed()) super.disconnect();
        });
    }
}
