package com.tornedex.store.bean;

import java.io.Serializable;

/**
 * One line of an order being placed: a goods item in one spec and a number of pieces, with what
 * the order screen shows of it.
 */
public class CartBean implements Serializable {
    private final String goodsNo;
    private final String specsId;
    private final int num;
    private final String goodsName;
    private final String specsContent;
    private final String price;
    private final String imgUrl;

    public CartBean(String goodsNo, String specsId, int num, String goodsName, String specsContent, String price, String imgUrl) {
        this.goodsNo = goodsNo;
        this.specsId = specsId;
        this.num = num;
        this.goodsName = goodsName;
        this.specsContent = specsContent;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSpecsId() {
        return specsId;
    }

    public int getNum() {
        return num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpecsContent() {
        return specsContent;
    }

    public String getPrice() {
        return price;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
