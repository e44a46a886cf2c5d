/*
 * Stores one blood pressure entry, including free-text notes on medication, sport and food, as
 * String fields with plain accessors. No value is parsed or checked, so a record can carry any
 * text, null or blank.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One blood pressure record, as sent to addDetectBP and read from the BP lists. Values are
 * text, as the screens show and the server stores them.
 */
public class BpData implements Serializable {
    private String memberNo;  //家人档案编号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号，手动录入为 MANUAL
    private String deviceId;  //型号_MAC
    /**
     * Systolic, diastolic and heart rate are independent fields: nothing here checks that systolic
     * exceeds diastolic or that any of them is numeric.
     */
    private String sbpValue;  //收缩压
    private String dbpValue;  //舒张压
    private String hrValue;  //心率
    /**
     * The three note fields default to null, and nothing here turns an empty string into null or
     * the other way round.
     */
    private String medication;
    private String sport;
    private String food;
    private String result;  //StandardEnum.ResultType code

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

    public String getSbpValue() {
        return sbpValue;
    }

    public void setSbpValue(String sbpValue) {
        this.sbpValue = sbpValue;
    }

    public String getDbpValue() {
        return dbpValue;
    }

    public void setDbpValue(String dbpValue) {
        this.dbpValue = dbpValue;
    }

    public String getHrValue() {
        return hrValue;
    }

    public void setHrValue(String hrValue) {
        this.hrValue = hrValue;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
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

    /**
     * Stored as given; there is no check here that the code matches any entry of the result type.
     */
    public void setResult(String result) {
        this.result = result;
    }
}
