package com.tornedex.user.utils;

/**
 * Base64 text of the RSA keys and ciphertext in RSAUtils.
 */
public class Base64 {

    public static byte[] decrypt(byte[] text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    public static String encrypt2String(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
