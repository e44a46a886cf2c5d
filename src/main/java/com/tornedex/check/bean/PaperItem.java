/*
 * Plain mutable holder for one pad's readings with no logic of its own: each value, the colour
 * triples included, is kept as text, so callers parse them and any field stays null until set.
 */
package com.tornedex.check.bean;

/**
 * One pad of a photographed strip: colour readings (Lab, HSV, RGB as "a,b,c"; c-prefixed for the
 * calibration card), the gear found and its value.
 */
public class PaperItem {
    private String itemCode;
    private String itemName;
    /**
     * Stored exactly as given: nothing here splits or checks the comma form, so a malformed or
     * null triple reaches whoever parses it.
     */
    private String lab;
    private String hsv;
    private String rgb;
    /**
     * Same three formats as lab, hsv and rgb, but read from the calibration card, so a pad and its
     * card reading travel together in one object.
     */
    private String clab;
    private String chsv;
    private String crgb;
    /**
     * Kept as text like the value below; no range or code list is enforced here.
     */
    private String gear;
    private String value;
    private String testTime;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLab() {
        return lab;
    }

    public void setLab(String lab) {
        this.lab = lab;
    }

    public String getHsv() {
        return hsv;
    }

    public void setHsv(String hsv) {
        this.hsv = hsv;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getClab() {
        return clab;
    }

    public void setClab(String clab) {
        this.clab = clab;
    }

    public String getChsv() {
        return chsv;
    }

    public void setChsv(String chsv) {
        this.chsv = chsv;
    }

    public String getCrgb() {
        return crgb;
    }

    public void setCrgb(String crgb) {
        this.crgb = crgb;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }
}
