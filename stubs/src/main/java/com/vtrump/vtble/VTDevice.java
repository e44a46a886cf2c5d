/* Stand-in for the VTBLE scale SDK (not on Maven Central): a found device, known by its MAC address. */
package com.vtrump.vtble;

public class VTDevice {
    private final String mAddress;

    VTDevice(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }
}
