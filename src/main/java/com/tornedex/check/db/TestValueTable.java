/*
 * Defines one persisted record of measurement results: a device ID, a test time and fourteen test
 * values, each stored as a String. Extending LitePalSupport lets LitePal map the class to a table
 * and its fields to columns. Instances are filled through the setters and then stored or read
 * through LitePal's save and query calls. The class has no logic or validation of its own; every
 * getter returns the field as it was set, and a value never set stays null.
 */
package com.tornedex.check.db;

import org.litepal.crud.LitePalSupport;

/**
 * 测量值存储
 */
public class TestValueTable extends LitePalSupport {

    /**
     * Readings are kept as text, not numbers, so callers must parse them before comparing or
     * calculating with them, and a non-numeric value is stored unchanged.
     */
    private String deviceID;//设备ID
    private String testDate;//测量时间
    private String WBCValue;//白细胞
    private String KETValue;//酮体
    private String NITValue;//亚硝酸盐
    private String UROValue;//尿胆原
    private String BILValue;//胆红素
    private String GLUValue;//葡萄糖
    private String PROValue;//蛋白
    private String SGValue;//比重
    private String pHValue;//ph
    private String BLDValue;//隐血
    private String VcValue;//抗坏血酸
    private String MAValue;//微量白蛋白
    private String CaValue;//钙离子
    private String CRValue;//肌酐

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getWBCValue() {
        return WBCValue;
    }

    public void setWBCValue(String WBCValue) {
        this.WBCValue = WBCValue;
    }

    public String getKETValue() {
        return KETValue;
    }

    public void setKETValue(String KETValue) {
        this.KETValue = KETValue;
    }

    public String getNITValue() {
        return NITValue;
    }

    public void setNITValue(String NITValue) {
        this.NITValue = NITValue;
    }

    public String getUROValue() {
        return UROValue;
    }

    public void setUROValue(String UROValue) {
        this.UROValue = UROValue;
    }

    public String getBILValue() {
        return BILValue;
    }

    public void setBILValue(String BILValue) {
        this.BILValue = BILValue;
    }

    public String getGLUValue() {
        return GLUValue;
    }

    public void setGLUValue(String GLUValue) {
        this.GLUValue = GLUValue;
    }

    public String getPROValue() {
        return PROValue;
    }

    public void setPROValue(String PROValue) {
        this.PROValue = PROValue;
    }

    public String getSGValue() {
        return SGValue;
    }

    public void setSGValue(String SGValue) {
        this.SGValue = SGValue;
    }

    /**
     * The getter and setter keep the field's lowercase p, which gives names such as getpHValue
     * rather than getPHValue.
     */
    public String getpHValue() {
        return pHValue;
    }

    public void setpHValue(String pHValue) {
        this.pHValue = pHValue;
    }

    public String getBLDValue() {
        return BLDValue;
    }

    public void setBLDValue(String BLDValue) {
        this.BLDValue = BLDValue;
    }

    public String getVcValue() {
        return VcValue;
    }

    /**
     * No "this." is needed because the parameter vcValue differs in case from the field VcValue,
     * so the two names do not clash.
     */
    public void setVcValue(String vcValue) {
        VcValue = vcValue;
    }

    public String getMAValue() {
        return MAValue;
    }

    public void setMAValue(String MAValue) {
        this.MAValue = MAValue;
    }

    public String getCaValue() {
        return CaValue;
    }

    /**
     * Same pattern as setVcValue: the lowercase parameter caValue does not shadow the field
     * CaValue.
     */
    public void setCaValue(String caValue) {
        CaValue = caValue;
    }

    public String getCRValue() {
        return CRValue;
    }

    public void setCRValue(String CRValue) {
        this.CRValue = CRValue;
    }
}
