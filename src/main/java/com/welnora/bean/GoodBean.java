/*
 * Holds one favourite product's display values, prices included, as public strings; the
 * constructor only copies its six arguments in order, and no parsing or formatting happens here.
 */
package com.welnora.bean;

/**
 * A favourite product; specVo is its specs joined into one text.
 */
public class GoodBean {
    public String goodsImg;
    public String goodsName;
    public String goodsPrice;
    public String goodsVipPrice;
    public String specVo;
    public String goodsId;

    public GoodBean(String goodsImg, String goodsName, String goodsPrice, String goodsVipPrice, String specVo, String goodsId) {
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsVipPrice = goodsVipPrice;
        this.specVo = specVo;
        this.goodsId = goodsId;
    }
}
