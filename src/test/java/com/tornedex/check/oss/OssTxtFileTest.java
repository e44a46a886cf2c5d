/*
 * Appends two samples to a local file named after a monitoring start time. It checks that the file
 * then exists under the key OssTxtFile derives from that name, and that the samples read back in
 * order. It then writes a stream under a key directly and reads its value back.
 */
package com.tornedex.check.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornedex.check.bean.TempPatchItem;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The monitoring samples file: readings appended while monitoring are read back by the curve, and
 * a downloaded file is found again under its object key.
 */
@RunWith(RobolectricTestRunner.class)
public class OssTxtFileTest {

    @Test
    public void samplesWrittenWhileMonitoringAreReadBackByKey() {
        String fileName = "2026-12-17 09:30:00.txt";
        String key = OssTxtFile.getObjectKey(fileName);
        assertFalse(OssTxtFile.localFileExist(key));
        // Each call appends one sample of time, value, estimate and mark; no file exists before
        // the first call.
        OssTxtFile.writeToFile(fileName, "2026-12-17 09:30:01", "36.10", "36.52", "0");
        OssTxtFile.writeToFile(fileName, "2026-12-17 09:30:02", "36.20", "36.60", "1");
        assertTrue(OssTxtFile.localFileExist(key));
        List<TempPatchItem> items = OssTxtFile.readToFile(key);
        assertEquals(2, items.size());
        assertEquals("09:30:02", items.get(1).getTime().split(" ")[1]);
        assertEquals("36.60", items.get(1).getEstimateValue());
        assertEquals("1", items.get(1).getMark());

        String downloaded = "temperature/other.txt";
        // A downloaded file holds one comma-separated line per sample, with the fields in the same
        // order.
        OssTxtFile.writeToFile(new ByteArrayInputStream("2026-12-17 10:00:00,37.00,37.40,0\n".getBytes()), downloaded);
        assertEquals("37.00", OssTxtFile.readToFile(downloaded).get(0).getValue());
    }
}
