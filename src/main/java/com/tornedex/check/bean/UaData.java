/*
 * Serializable record of one uric acid measurement with plain accessors; it holds every value as
 * text and checks nothing.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One uric acid record (addDetectUA and the UA lists).
 */
public class UaData implements Serializable {
    private String memberNo;  //家人档案编号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号，手动录入为 MANUAL
    private String deviceId;  //型号_MAC
    /**
     * The measured value as text, not a number, so callers convert it and must handle null or
     * non-numeric input.
     */
    private String uaValue;
    /**
     * Free text as far as this class goes; it may be null.
     */
    private String food;
    /**
     * Stored as text with no code list named here; the class does not derive it from uaValue.
     */
    private String result;

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUaValue() {
        return uaValue;
    }

    public void setUaValue(String uaValue) {
        this.uaValue = uaValue;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
