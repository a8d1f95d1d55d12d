/*
 * Holds one spec name and its remark value, and implements Parcelable so instances can be passed
 * through Android Parcels. writeToParcel writes specName and then specValueRemark, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名称：GoodsInfoSpecViewBean
 * 描述：
 * GoodsId	商品ID
 特殊配置项	参考值：
 有续航里程的需要填写，例如：146km
 货号	O165000777
 国产件	O163920231
 货号	O172112038
 */
public class GoodsInfoSpecViewBean implements Parcelable {

    public String specName;//	特殊配置项	参考值：有续航里程的需要填写，例如：146km
    public String specValueRemark;//	备注名，OEM编号

    public GoodsInfoSpecViewBean(String specName, String specValueRemark) {
        this.specName = specName;
        this.specValueRemark = specValueRemark;
    }

    /**
     * Public, so any caller can build an instance from a Parcel positioned at these two strings.
     * The read order must match writeToParcel.
     */
    public GoodsInfoSpecViewBean(Parcel in) {
        specName = in.readString();
        specValueRemark = in.readString();
    }

    /**
     * The static field Android uses to rebuild instances and arrays of this type.
     */
    public static final Creator<GoodsInfoSpecViewBean> CREATOR = new Creator<GoodsInfoSpecViewBean>() {
        @Override
        public GoodsInfoSpecViewBean createFromParcel(Parcel in) {
            return new GoodsInfoSpecViewBean(in);
        }

        @Override
        public GoodsInfoSpecViewBean[] newArray(int size) {
            return new GoodsInfoSpecViewBean[size];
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
