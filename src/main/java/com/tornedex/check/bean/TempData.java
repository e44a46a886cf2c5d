/*
 * Holds one temperature reading for a family member: who took it, with which device and model, and
 * when, plus the value, the result, the conditions before measuring and remarks. Every field is a
 * String with a plain getter and setter and no checks, so formats such as the time or the yes/no
 * answers are not fixed by this class. It implements Serializable, so all eleven fields are
 * written by standard Java serialization.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

public class TempData implements Serializable {
    private String id; //标识id
    private String memberNo; //家人档案编号
    private String model; //测温枪型号
    private String testTime; //测量时间
    /**
     * Kept as text, so any numeric comparison needs parsing by the caller.
     */
    private String tempVal;  //测量值
    private String result;  //测量结果
    private String deviceId;  //设备id
    /**
     * Stored as a String; the values used for the answer are not defined here.
     */
    private String takingDrugs; //测量前是否服用药物
    private String physicalCooling;  //测量前是否使用物理降温方法
    private String babyStatus;   //宝宝状态
    private String remarks;   //备注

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getTempVal() {
        return tempVal;
    }

    public void setTempVal(String tempVal) {
        this.tempVal = tempVal;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
