/*
 * Holds one customer coupon as text: name, discount, spend threshold, coupon code and rule type.
 * The constructor copies them without parsing.
 */
package com.welnora.bean;

public class CouponBean {
    public String couponName;//	优惠券名称
    public String downPrice;	//优惠金额
    public String fullPrice;	//满多少可用,为0或空时无使用门槛
    public String codeNo;	//客户优惠券ID
    /**
     * A string here, unlike the int field of the same name in CouponsBean.
     */
    public String couponRulesType;		//优惠券使用限制,0没限制,1部分可用,2部分不可用

    public CouponBean(String couponName, String downPrice, String fullPrice, String codeNo, String couponRulesType) {
        this.codeNo = codeNo;
        this.downPrice = downPrice;
        this.couponName = couponName;
        this.fullPrice = fullPrice;
        this.couponRulesType = couponRulesType;
    }
}
