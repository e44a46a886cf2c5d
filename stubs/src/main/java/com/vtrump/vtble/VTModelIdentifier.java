/* Stand-in for the VTBLE scale SDK (not on Maven Central): the four bytes that name a device model in its advertisement. */
package com.vtrump.vtble;

public class VTModelIdentifier {
    private final byte[] mBytes;

    public VTModelIdentifier(byte protocolVersion, byte deviceType, byte deviceSubType, byte vendor) {
        mBytes = new byte[]{protocolVersion, deviceType, deviceSubType, vendor};
    }

    /** The bytes in hex, colon separated. */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (byte b : mBytes) {
            s.append(s.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return s.toString();
    }
}
