/*
 * Carries one weighing as text fields plus a list of per-item results, with no logic of its own.
 * Only the list field is initialised, so every other field is null until it is set.
 */
package com.tornedex.check.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One weighing: the body-fat scale's analysis (BmiAnalysis) or a manual weight; sent to
 * addDetectWeight / addDetectSelfWeight and read back from detectDetailWeight.
 */
public class BmiData implements Serializable {
    /**
     * Separate from memberNo and testTime; this class never fills it, so it stays null unless a
     * caller or deserializer sets it.
     */
    private String id;
    private String memberNo;  //家人档案编号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号，手动录入为 MANUAL
    private String deviceId;  //型号_MAC
    private String weight;
    private String ratioFat;  //体脂率
    private String fraction;  //身体得分
    private String totalResult;  //距目标/理想体重
    /**
     * Starts as an empty ArrayList so callers can append to getItemList without a null check;
     * BmiItemData is Serializable, so the default list serializes with the record.
     */
    private List<BmiItemData> itemList = new ArrayList<>();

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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRatioFat() {
        return ratioFat;
    }

    public void setRatioFat(String ratioFat) {
        this.ratioFat = ratioFat;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(String totalResult) {
        this.totalResult = totalResult;
    }

    public List<BmiItemData> getItemList() {
        return itemList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show here; passing
     * null undoes the empty-list default, and Java serialization needs the list passed in to be
     * serializable.
     */
    public void setItemList(List<BmiItemData> itemList) {
        this.itemList = itemList;
    }
}
