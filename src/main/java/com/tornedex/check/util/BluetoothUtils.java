/*
 * Holds one shared Bluetooth socket in a static field so code elsewhere can store it and later
 * read it back; it is null until set.
 */
package com.tornedex.check.util;

import android.bluetooth.BluetoothSocket;

/**
 * 蓝牙工具类
 */

public class BluetoothUtils {
    private static BluetoothSocket mmSocket;

    //将socket传过来并设置
    public static void setBluetoothSocket(BluetoothSocket socket) {
        mmSocket = socket;

    }

    //获取socket
    public static BluetoothSocket getBluetoothSocket() {
        return mmSocket == null ? null : mmSocket;
    }

}
