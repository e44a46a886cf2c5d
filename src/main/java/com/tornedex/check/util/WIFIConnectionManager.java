package com.tornedex.check.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's Wi-Fi state, for putting the temperature base on the same network.
 */
public class WIFIConnectionManager {
    private static WIFIConnectionManager instance;
    private final Context context;

    private WIFIConnectionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WIFIConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new WIFIConnectionManager(context);
        }
        return instance;
    }

    public boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * The SSID of the connected network without the quotes Android puts around it; "" when none
     * is known.
     */
    public String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }
}
