/*
 * Holds one remark name and its matching value, and implements Parcelable as two strings written
 * and read in the same order, specName first. The fields and parcel layout match
 * GoodsInfoSpecViewBean, but the two classes share no supertype, so neither can stand in for the
 * other.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名称：GoodsInfoViewBean
 * 描述：货号
 * GoodsId	商品ID
 */
public class GoodsInfoViewBean implements Parcelable{

    public String specName;//备注名
    public String specValueRemark;//备注名对应

    public GoodsInfoViewBean(String specName, String specValueRemark) {
        this.specName = specName;
        this.specValueRemark = specValueRemark;
    }

    public GoodsInfoViewBean(Parcel in) {
        specName = in.readString();
        specValueRemark = in.readString();
    }

    /**
     * Delegates to the Parcel constructor; Android calls it when unparceling.
     */
    public static final Creator<GoodsInfoViewBean> CREATOR = new Creator<GoodsInfoViewBean>() {
        @Override
        public GoodsInfoViewBean createFromParcel(Parcel in) {
            return new GoodsInfoViewBean(in);
        }

        @Override
        public GoodsInfoViewBean[] newArray(int size) {
            return new GoodsInfoViewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specName);
        dest.writeString(specValueRemark);
    }
}
