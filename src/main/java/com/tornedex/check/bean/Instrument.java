package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * A bound or local instrument: InstrumentTable type and model codes, its Bluetooth name and MAC.
 * Passed between screens as the "instrument" extra and sent to addBindDevice.
 */
public class Instrument implements Serializable {
    private String type;  //InstrumentTable.Type code
    private String model;  //InstrumentTable.Model code
    private String bluetoothName;
    private String mac;
    private String version;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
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
}
