package com.tornedex.check.bluetooth.le;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The glucose meter's reading: three bytes after the 0x21 command, in tenths of mmol/L. */
public class DataEngineTest {

    @Test
    public void readsTheGlucoseBytesOfAFrame() {
        byte[] frame = {(byte) 0xA5, 0x06, 0x21, 0x00, 0x01, 0x4D, 0x00};
        byte[] value = DataEngine.subArray(frame, 3, 3);
        assertArrayEquals(new byte[]{0x00, 0x01, 0x4D}, value);
        assertEquals(33.3, DataEngine.getValue(value), 1e-9);
        // bytes above 0x7F are not negative
        assertEquals(25.5, DataEngine.getValue(new byte[]{0x00, 0x00, (byte) 0xFF}), 1e-9);
    }
}
