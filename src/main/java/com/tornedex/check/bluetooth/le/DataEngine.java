package com.tornedex.check.bluetooth.le;

/**
 * Reads the numbers the meters put in their BLE frames.
 */
public class DataEngine {

    /**
     * The length bytes of data from start on.
     */
    public static byte[] subArray(byte[] data, int start, int length) {
        byte[] sub = new byte[length];
        System.arraycopy(data, start, sub, 0, length);
        return sub;
    }

    /**
     * A reading sent as an unsigned big-endian number in tenths, as the meters of this family
     * send glucose: 00 00 38 gives 5.6.
     */
    public static double getValue(byte[] data) {
        long value = 0;
        for (byte b : data) {
            value = (value << 8) | (b & 0xFF);
        }
        return value / 10.0;
    }
}
