/*
 * Holds one shopping-cart line: image, title, quantity and unit price. All are kept as strings, so
 * callers must parse quantity and price before doing any arithmetic.
 */
package com.welnora.bean;

/**
 * 【名称】: GoodsBean
 * 【描述】: 商品实体类（购物车中）
 *
 */
public class GoodsBean {

    public String goodsImg;//	商品图片
    public String goodsName;	//商品标题
    public String goodsNum;	//数量
    public String goodsPrice;	//商品单价


    public GoodsBean(String goodsImg, String goodsName, String goodsNum, String goodsPrice) {
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsNum = goodsNum;
        this.goodsPrice = goodsPrice;
    }

}
