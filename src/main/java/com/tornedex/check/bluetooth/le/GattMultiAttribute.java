/*
 * Mutable description of one device in the multi-device flow, pairing its identity and GATT UUIDs
 * with the listener for its events. Each callback method takes the BluetoothDevice, so one
 * listener can serve several devices and tell them apart.
 */
package com.tornedex.check.bluetooth.le;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * One of the devices a BluetoothLeMultiDevice serves at once: its name and MAC, GATT service and
 * characteristics, and the callback that gets its events.
 */
public class GattMultiAttribute {
    private String name;
    private String address;
    private UUID serverUuid;
    private UUID readUuid;
    private UUID writeUuid;
    /**
     * Public and set through setCallback with no getter, so other code reads it directly; it stays
     * null until set.
     */
    public BluetoothCallback callback;

    public interface BluetoothCallback {
        /**
         * Called with each matching device found during the scan.
         */
        void scanResult(BluetoothDevice device);

        void connected(BluetoothDevice device);

        /**
         * Follows connected once discovery has succeeded; the service and characteristics can be
         * looked up only from here on.
         */
        void discovered(BluetoothDevice device);

        void disconnect(BluetoothDevice device);

        /**
         * Raw characteristic bytes for that device, the same bytes the data broadcast carries.
         */
        void readData(BluetoothDevice device, byte[] data);
    }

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

    public void setCallback(BluetoothCallback callback) {
        this.callback = callback;
    }
}
