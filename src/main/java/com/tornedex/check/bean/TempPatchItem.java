package com.tornedex.check.bean;

/**
 * One sample line of a monitoring file (OssTxtFile): time yyyy-MM-dd HH:mm:ss, measured value,
 * estimated body temperature and the patch's mark.
 */
public class TempPatchItem {
    private String time;
    private String value;
    private String estimateValue;
    private String mark;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEstimateValue() {
        return estimateValue;
    }

    public void setEstimateValue(String estimateValue) {
        this.estimateValue = estimateValue;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
