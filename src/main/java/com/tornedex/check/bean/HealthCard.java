package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One card of the health dashboard, or a title row of the card editor. Stored as JSON under
 * the "healthCards" preference.
 */
public class HealthCard implements Serializable {
    private String code;  //HealthCardEnum code
    private String name;
    private int index;
    public boolean isShow;  //显示卡片，标题行为 false
    private boolean title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
