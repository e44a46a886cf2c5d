/*
 * Serializable record of one monitoring report, made only of String fields with plain getters and
 * setters and no checks. Because every field is a String, a whole instance can be serialized, for
 * example into an Intent extra or a Bundle. The sample lines themselves are not held here: they
 * live in the file that filePath names and are loaded separately, which keeps this object small.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One temperature-patch monitoring report (addDetectTWT, detectDetailTWT). filePath is the OSS
 * object key of the samples file (OssTxtFile).
 */
public class TempPatchData implements Serializable {
    /**
     * Stays null until a caller sets it; nothing in this class generates or checks it.
     */
    private String id;
    private String memberNo;  //家人档案编号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号，手动录入为 MANUAL
    private String deviceId;  //型号_MAC
    /**
     * Kept as text with no format of its own; nothing here checks it against testTime or duration.
     */
    private String endTime;
    private String duration;
    private String maxVal;  //最高体温
    /**
     * Only the key is held; an empty or null key means there is no samples file to load.
     */
    private String filePath;
    private String result;  //StandardEnum.TempLevel code
    /**
     * These three and remarks are free text as far as this class goes; no set of allowed values is
     * checked.
     */
    private String takingDrugs;
    private String physicalCooling;
    private String babyStatus;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTakingDrugs() {
        return takingDrugs;
    }

    public void setTakingDrugs(String takingDrugs) {
        this.takingDrugs = takingDrugs;
    }

    public String getPhysicalCooling() {
        return physicalCooling;
    }

    public void setPhysicalCooling(String physicalCooling) {
        this.physicalCooling = physicalCooling;
    }

    public String getBabyStatus() {
        return babyStatus;
    }

    public void setBabyStatus(String babyStatus) {
        this.babyStatus = babyStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
