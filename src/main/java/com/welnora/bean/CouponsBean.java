/*
 * Holds a coupon's validity window, rule type and price. The constructor takes the start time
 * before the end time and stores each value unchanged.
 */
package com.welnora.bean;

/**
 *
 * 【名称】: CouponsBean
 * 【描述】: 优惠券
 *
 */
public class CouponsBean {

    public String couponEndTime;//优惠券结束时间
    public int couponRulesType;	//优惠券使用类型(0-全场通用    1-部分商品可用,2-部分商品不可用)
    public String couponStartTime;//优惠券开始时间
    /**
     * An int, so fractional amounts cannot be held.
     */
    public int price; //价格

    public CouponsBean(String couponStartTime, String couponEndTime ,int couponRulesType,int price) {

        this.couponEndTime = couponEndTime;
        this.couponRulesType = couponRulesType;
        this.couponStartTime = couponStartTime;
        this.price = price;

    }
}
