package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One pad of a urine strip result: HcPaperTable.StripItem code and name, and its gear text (engear).
 */
public class HcPaperItem implements Serializable {
    private String itemCode;
    private String itemName;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
