/*
 * Carries a product's detail HTML, its current and VIP prices and a list of spec groups. The
 * constructor takes the VIP price first and stores all four values unchanged.
 */
package com.welnora.bean;

import java.util.List;

public class CommodityDescBean {

    public List<CommDescBean> list;//	组规格
    public String goodsDetailDesc;//规整好的shtml
    public String goodsPrice;//现价
    public String goodsVipPrice;//VIP价
    public CommodityDescBean(String goodsVipPrice,String goodsPrice ,String goodsDetailDesc,List<CommDescBean> list) {

        this.goodsDetailDesc = goodsDetailDesc;
        this.goodsPrice = goodsPrice;
        this.goodsVipPrice = goodsVipPrice;
        this.list = list;
    }
}
