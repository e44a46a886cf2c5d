/*
 * Checks DataTools' month bounds as yyyyMMddHHmmss strings built from yyyyMM input, stepping a
 * month back and forward across the year end, and the Chinese weekday name for a yyyyMMdd date.
 */
package com.tornedex.check.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The month pages of the journals and the weekday beside each row. */
public class DataToolsTest {

    @Test
    public void monthRangesCoverWholeMonthsAcrossYearAndLeapDay() {
        assertEquals("20240201000000", DataTools.getMinMonthDateTime("202402"));
        // A leap-year February ends on the 29th, a common one on the 28th.
        assertEquals("20240229235959", DataTools.getMaxMonthDateTime("202402"));
        assertEquals("20230228235959", DataTools.getMaxMonthDateTime("202302"));
        assertEquals("20241231235959", DataTools.getMaxMonthDateTime("202412"));
        assertEquals("202312", DataTools.getLastMonth("202401"));
        assertEquals("202501", DataTools.getPreMonth("202412"));
        assertEquals("星期四", DataTools.getWeekOfDate("20240229"));
    }
}
