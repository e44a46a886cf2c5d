/*
 * Holds a single lipid reading as plain text fields with getters and setters and no logic. Nothing
 * is parsed, range-checked or computed here, so whatever the caller or the deserializer puts in
 * comes back unchanged.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One blood lipid record (addDetectBF and the BF lists); percent is the CHD risk, e.g. "13%".
 */
public class BfData implements Serializable {
    private String memberNo;  //家人档案编号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号，手动录入为 MANUAL
    private String deviceId;  //型号_MAC
    /**
     * The four lipid values are independent strings, so a blank or non-numeric value is accepted
     * as is.
     */
    private String tcValue;
    private String tgValue;
    private String hdlValue;
    private String ldlValue;
    /**
     * Kept as text together with any percent sign; nothing here strips or parses it, so a caller
     * that needs a number must convert it.
     */
    private String percent;
    /**
     * Stays null until a caller sets it; no method here derives it from the four lipid values.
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

    public String getTcValue() {
        return tcValue;
    }

    public void setTcValue(String tcValue) {
        this.tcValue = tcValue;
    }

    public String getTgValue() {
        return tgValue;
    }

    public void setTgValue(String tgValue) {
        this.tgValue = tgValue;
    }

    public String getHdlValue() {
        return hdlValue;
    }

    public void setHdlValue(String hdlValue) {
        this.hdlValue = hdlValue;
    }

    public String getLdlValue() {
        return ldlValue;
    }

    public void setLdlValue(String ldlValue) {
        this.ldlValue = ldlValue;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
