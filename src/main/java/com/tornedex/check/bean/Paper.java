/*
 * Gathers one strip photo's metadata and pad results as plain fields for upload. Unlike the other
 * record beans it does not implement Serializable, so Java serialization rejects it.
 */
package com.tornedex.check.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A photographed strip sent to addDetect with its picture: who, when, which phone took it, and its
 * pads.
 */
public class Paper {
    private String memberNo;
    private String testTime;
    private String model;
    /**
     * Holds only a name, not the image data.
     */
    private String img;  //picture file name
    private String phoneBrand;
    private String phoneModel;
    /**
     * The three phone fields are free text, and this class never fills them in.
     */
    private String phoneRatio;
    /**
     * Initialised empty, so getItemList is non-null until setItemList(null); setItemList keeps the
     * caller's list without copying it.
     */
    private List<PaperItem> itemList = new ArrayList<>();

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneRatio() {
        return phoneRatio;
    }

    public void setPhoneRatio(String phoneRatio) {
        this.phoneRatio = phoneRatio;
    }

    public List<PaperItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<PaperItem> itemList) {
        this.itemList = itemList;
    }
}
