/*
 * Describes one graded body-composition item as text plus an array of bound strings. No grading is
 * done here: the verdict is whatever was set.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One body-composition item of a weighing (BmiTable.Item): value, verdict and the interval
 * bounds it was graded against.
 */
public class BmiItemData implements Serializable {
    private String code;  //BmiTable.Item key
    private String name;
    private String unit;
    private String value;
    private String result;
    /**
     * Null until set; the array's length and order are not checked here, so any reader must check
     * them before indexing.
     */
    private String[] intervals;
    private String gapStandard;
    private String healthRemind;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the stored array itself, so writing into it changes this item's bounds.
     */
    public String[] getIntervals() {
        return intervals;
    }

    /**
     * Keeps the caller's array reference without copying, so later writes by the caller show
     * through getIntervals.
     */
    public void setIntervals(String[] intervals) {
        this.intervals = intervals;
    }

    public String getGapStandard() {
        return gapStandard;
    }

    public void setGapStandard(String gapStandard) {
        this.gapStandard = gapStandard;
    }

    public String getHealthRemind() {
        return healthRemind;
    }

    public void setHealthRemind(String healthRemind) {
        this.healthRemind = healthRemind;
    }
}
