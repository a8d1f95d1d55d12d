/*
 * Holds one product in an inquiry's goods group: vehicle parameters, image, name, number,
 * quantity, original, current and member prices, inquiry code and quality description. The
 * constructor's parameters follow field order and copy all ten values as strings, so prices and
 * quantity need parsing before use.
 */
package com.welnora.bean;

public class InqGoodsGroupBean {
    public String autoInfo;//	商品参数
    public String goodsImg;	//商品图片
    public String goodsName;	//商品名称
    public String goodsNo;	//商品编号
    public String goodsNum;	//商品单个数量
    public String goodsOldPrice;	//商品原价
    public String goodsPrice;	//商品现价
    public String goodsVipPrice;	//商品会员价
    public String inqCode;	//询单号
    public String partsOfferQualityDesc;	//品质要求名称

    public InqGoodsGroupBean(String autoInfo, String goodsImg, String goodsName, String goodsNo, String goodsNum, String goodsOldPrice, String goodsPrice, String goodsVipPrice, String inqCode, String partsOfferQualityDesc) {
        this.autoInfo = autoInfo;
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsNo = goodsNo;
        this.goodsNum = goodsNum;
        this.goodsOldPrice = goodsOldPrice;
        this.goodsPrice = goodsPrice;
        this.goodsVipPrice = goodsVipPrice;
        this.inqCode = inqCode;
        this.partsOfferQualityDesc = partsOfferQualityDesc;
    }


}
