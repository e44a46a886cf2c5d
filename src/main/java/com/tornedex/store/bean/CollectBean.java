package com.tornedex.store.bean;

/**
 * A collected goods item as the collection list's check boxes need it: its goodsNo and whether it
 * is ticked for removal.
 */
public class CollectBean {
    private String goodsNo;
    private boolean checked;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
