package com.tornedex.check.bean;

/**
 * A device tile of DeviceAdapter: name and icon resource.
 */
public class Devices {
    private String name;
    private int srcId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSrcId() {
        return srcId;
    }

    public void setSrcId(int srcId) {
        this.srcId = srcId;
    }
}
