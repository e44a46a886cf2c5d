/*
 * Holds one glucose reading with its measurement-period id and name and the same note fields as
 * the pressure record. The class only stores values and never links projectId to projectName.
 */
package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One blood glucose record (addDetectGLU and the GLU lists). projectId is a GluProjectTable.Type value.
 */
public class GluData implements Serializable {
    private String memberNo;  //家人档案编号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号，手动录入为 MANUAL
    private String deviceId;  //型号_MAC
    /**
     * Text, not a number, so the decimal format is whatever the sender used.
     */
    private String gluValue;
    /**
     * Because it is a primitive int, it reads 0 until set and cannot be null, unlike the String
     * fields; nothing here checks it against the listed types.
     */
    private int projectId;  //GluProjectTable.Type value
    /**
     * Set separately from projectId, so the two can disagree; nothing here derives one from the
     * other.
     */
    private String projectName;
    private String medication;
    private String sport;
    private String food;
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

    public String getGluValue() {
        return gluValue;
    }

    public void setGluValue(String gluValue) {
        this.gluValue = gluValue;
    }

    public int getProjectId() {
        return projectId;
    }

    /**
     * Accepts any int, including negatives; no mapping to a name happens when it is set.
     */
    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public void setResult(String result) {
        this.result = result;
    }
}
