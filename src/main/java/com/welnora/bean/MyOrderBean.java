/*
 * Groups an order number and a shipping person with lists of GoodsBean and InqGoodsGroupBean. The
 * constructor stores the caller's list references directly.
 */
package com.welnora.bean;

import java.util.List;

public class MyOrderBean {
    public String orderNo;
    public String shippingPerson;
    public List<GoodsBean> goods;
    public List<InqGoodsGroupBean> inqGoodsGroup;

    public MyOrderBean(String orderNo, String shippingPerson,
                       List<GoodsBean> goods, List<InqGoodsGroupBean> inqGoodsGroup) {
        this.orderNo = orderNo;
        this.shippingPerson = shippingPerson;
        this.goods = goods;
        this.inqGoodsGroup = inqGoodsGroup;
    }
}
