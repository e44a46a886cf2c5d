/*
 * Packages a frame with one HcPaperProtocol and feeds it to a second one, checking that frames
 * split across packets arrive whole and that frames failing a checksum are dropped.
 */
package com.tornedex.check.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The urine analyser's BLE frames: header and data checksums, frames split over packets. */
public class HcPaperProtocolTest {

    private final HcPaperProtocol<Object> sender = new HcPaperProtocol<>();
    private final HcPaperProtocol<Object> receiver = new HcPaperProtocol<>();
    private final List<byte[]> frames = new ArrayList<>();

    private void receive(byte[] data) {
        // The callback is handed each complete frame, and frames collects them in arrival order.
        receiver.recvOneFrameData(data, frames::add);
    }

    @Test
    public void aFrameSplitIntoBlePacketsArrivesWhole() {
        byte[] frame = sender.packageOneFrameData(HcPaperProtocol.REQUEST_AUTHORITY_CMD, "&*$468jKRfg)".getBytes());
        // The frame is sent in 20-byte slices, so the receiver must join them before handing out a
        // single frame.
        for (int i = 0; i < frame.length; i += 20) {
            receive(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
        assertEquals(1, frames.size());
        assertArrayEquals(frame, frames.get(0));
        // data area: read/write flag, address, length, then sequence number and command
        assertEquals(HcPaperProtocol.REQUEST_AUTHORITY_CMD, frames.get(0)[9]);
    }

    @Test
    public void framesWithABadChecksumAreDroppedAndTheNextIsRead() {
        byte[] good = sender.packageOneFrameData(HcPaperProtocol.RECEIVE_NORMAL_DATA_CMD, new byte[]{1, 2, 3});
        byte[] badHeader = good.clone();
        // Byte 3 lies in the header and byte 6 in the data, so each copy fails a different
        // checksum.
        badHeader[3]++;
        byte[] badData = good.clone();
        badData[6]++;
        receive(badHeader);
        receive(badData);
        // Neither bad frame is handed on, and the good one sent after them still arrives alone and
        // unchanged.
        assertEquals(0, frames.size());
        receive(good);
        assertEquals(1, frames.size());
        assertArrayEquals(good, frames.get(0));
    }
}
