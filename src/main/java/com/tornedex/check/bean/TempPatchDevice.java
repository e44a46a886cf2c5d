/*
 * Serializable holder of four text fields with plain accessors, used to pass one listed device
 * between components; it does no validation.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * A temperature patch or its Wi-Fi base, as queryTempDevice lists them.
 */
public class TempPatchDevice implements Serializable {
    private String model;
    /**
     * Held exactly as given; no MAC format or letter case is enforced here.
     */
    private String mac;
    private String version;
    private String wifiName;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
