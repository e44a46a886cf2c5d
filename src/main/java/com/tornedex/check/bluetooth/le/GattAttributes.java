/*
 * Mutable description of the one device to find and use: the name and MAC to match while scanning,
 * the service and the characteristics to read and write, and an unlock value. Every field stays
 * null until set, and nothing here is checked.
 */
package com.tornedex.check.bluetooth.le;

import java.util.UUID;

/**
 * The one device a BluetoothLeDevice looks for (advertised name, MAC) and the GATT service and
 * characteristics it talks through, with the bytes written to unlock it.
 */
public class GattAttributes {
    private String name;
    private String address;
    private UUID serverUuid;
    private UUID readUuid;
    private UUID writeUuid;
    /**
     * The characteristic that receives authenticationValue, as distinct from the ordinary write
     * characteristic.
     */
    private UUID authenticationUuid;
    /**
     * The array is stored and returned by reference with no copy, so later changes to the caller's
     * array are seen here.
     */
    private byte[] authenticationValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public UUID getServerUuid() {
        return serverUuid;
    }

    public void setServerUuid(UUID serverUuid) {
        this.serverUuid = serverUuid;
    }

    public UUID getReadUuid() {
        return readUuid;
    }

    public void setReadUuid(UUID readUuid) {
        this.readUuid = readUuid;
    }

    public UUID getWriteUuid() {
        return writeUuid;
    }

    public void setWriteUuid(UUID writeUuid) {
        this.writeUuid = writeUuid;
    }

    public UUID getAuthenticationUuid() {
        return authenticationUuid;
    }

    public void setAuthenticationUuid(UUID authenticationUuid) {
        this.authenticationUuid = authenticationUuid;
    }

    public byte[] getAuthenticationValue() {
        return authenticationValue;
    }

    public void setAuthenticationValue(byte[] authenticationValue) {
        this.authenticationValue = authenticationValue;
    }
}
