package com.tornedex.check.bean;

import com.tornedex.check.table.HcPaperTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One urine analyser record: the strip's pads with their gears, the sample remarks (cup colour,
 * water, foam, medication, food), sent to addDetectHC and read back from detectDetailHC.
 */
public class HcPaperData implements Serializable {
    private String memberNo;  //家人档案编号
    private String sampleNo;  //样本检测序号
    private String testTime;  //测量时间 yyyyMMddHHmmss
    private String model;  //仪器型号
    private String deviceId;  //型号_MAC
    private String paperModel;  //试纸型号，HcPaperTable.StripType name
    private String result;  //测量结果
    private String color;  //尿液颜色
    private String water;  //饮水
    private String foam;  //泡沫
    private String medication;
    private String food;
    private List<HcPaperItem> itemList = new ArrayList<>();

    /**
     * Reads the analyser's channel-one bytes: one gear index per pad, in the strip type's item
     * order. The record is for the current member. Returns false, with nothing kept, when the
     * strip type is unknown or has no items, the data is short, or a gear is out of the pad's range.
     *
     * @param date the test time as yyyy-MM-dd HH:mm:ss
     */
    public boolean analysis(HcPaperTable.StripType stripType, String sampleNo, String date, byte[] readData) {
        if (stripType == null || stripType.getItems() == null || readData == null
                || readData.length < stripType.getLength()) {
            return false;
        }
        List<HcPaperItem> items = new ArrayList<>();
        for (int i = 0; i < stripType.getLength(); i++) {
            HcPaperTable.StripItem stripItem = stripType.getItems()[i];
            int gear = readData[i] & 0xFF;
            if (gear >= stripItem.getEngear().length) {
                return false;
            }
            HcPaperItem item = new HcPaperItem();
            item.setItemCode(stripItem.getCode());
            item.setItemName(stripItem.getName());
            item.setValue(stripItem.getEngear()[gear]);
            items.add(item);
        }
        itemList = items;
        paperModel = stripType.getName();
        this.sampleNo = sampleNo;
        testTime = DateUtils.hh_mm_ssFormTransHHmmss(date);
        memberNo = SPUtils.getInstance().getString("memberNo");
        return true;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getSampleNo() {
        return sampleNo;
    }

    public void setSampleNo(String sampleNo) {
        this.sampleNo = sampleNo;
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

    public String getPaperModel() {
        return paperModel;
    }

    public void setPaperModel(String paperModel) {
        this.paperModel = paperModel;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getFoam() {
        return foam;
    }

    public void setFoam(String foam) {
        this.foam = foam;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public List<HcPaperItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<HcPaperItem> itemList) {
        this.itemList = itemList;
    }
}
