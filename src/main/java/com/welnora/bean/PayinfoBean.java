/*
 * Keeps the code, order id and total amount of a payment behind getters and setters, and
 * implements Parcelable. An instance is either built empty and filled through the setters, or
 * rebuilt by CREATOR from a Parcel. In the second case the constructor reads the three strings in
 * the order writeToParcel wrote them.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayinfoBean implements Parcelable  {
    /*
     * 支付编号
     */
    private String orderCode;
    /*
     * 要支付的订单编号
     */
    private String orderId;
    /*
     * 要支付的总金额
     */
    private String orderPrice;

    /**
     * Leaves all three fields null until the setters are called. writeToParcel accepts null
     * strings, and they come back as null.
     */
    public PayinfoBean() {
    }

    public PayinfoBean(Parcel in) {
        orderCode = in.readString();
        orderId = in.readString();
        orderPrice = in.readString();
    }

    public static final Creator<PayinfoBean> CREATOR = new Creator<PayinfoBean>() {
        public PayinfoBean createFromParcel(Parcel source) {
            return new PayinfoBean(source);
        }

        public PayinfoBean[] newArray(int size) {
            return new PayinfoBean[size];
        }
    };

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderCode);
        dest.writeString(orderId);
        dest.writeString(orderPrice);
    }
}
