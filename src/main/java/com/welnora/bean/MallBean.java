/*
 * Carries one cart line item as public string fields plus a selection flag, and implements
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * work as a pair: CREATOR calls that constructor, which reads back the nine strings in exactly the
 * order writeToParcel wrote them.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MallBean implements Parcelable {

    public  String distinctId;
    public  String goodsInfoAutoPartsType;
    public  String goodsInfoId;
    public  String goodsInfoImgId;
    public  String goodsInfoName;
    public  String goodsNum;
    public  String shoppingcartId;
    public  String transactionPrice;
    public   String transactionVipPrice;
    /**
     * Selection flag, false unless a caller sets it. It is not part of the parcel form, so a copy
     * rebuilt from a Parcel starts with false.
     */
    public boolean check;

    public MallBean(String distinctIds, String goodsInfoAutoPartsTypes,
                    String goodsInfoIds,
                    String goodsInfoImgIds, String goodsInfoNames,
                    String goodsNums, String shoppingcartIds,
                    String transactionPrices,
                    String transactionVipPrices
                  ) {
        this.distinctId = distinctIds;
        this.goodsInfoAutoPartsType = goodsInfoAutoPartsTypes;
        this.goodsInfoId=goodsInfoIds;
        this.goodsInfoImgId=goodsInfoImgIds;
        this.goodsInfoName=goodsInfoNames;
        this.goodsNum=goodsNums;
        this.shoppingcartId=shoppingcartIds;
        this.transactionPrice=transactionPrices;
        this.transactionVipPrice=transactionVipPrices;
    }

    /**
     * Reads the fields in the same sequence writeToParcel writes them. Parcel reads are
     * positional, so adding, removing or reordering a field in one method and not the other shifts
     * every later value into the wrong field.
     */
    public MallBean(Parcel in) {
        distinctId = in.readString();
        goodsInfoAutoPartsType = in.readString();
        goodsInfoId = in.readString();
        goodsInfoImgId = in.readString();
        goodsInfoName = in.readString();
        goodsNum = in.readString();
        shoppingcartId = in.readString();
        transactionPrice = in.readString();
        transactionVipPrice = in.readString();
    }

    public static final Creator<MallBean> CREATOR = new Creator<MallBean>() {
        @Override
        public MallBean createFromParcel(Parcel in) {
            return new MallBean(in);
        }

        @Override
        public MallBean[] newArray(int size) {
            return new MallBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distinctId);
        dest.writeString(goodsInfoAutoPartsType);
        dest.writeString(goodsInfoId);
        dest.writeString(goodsInfoImgId);
        dest.writeString(goodsInfoName);
        dest.writeString(goodsNum);
        dest.writeString(shoppingcartId);
        dest.writeString(transactionPrice);
        dest.writeString(transactionVipPrice);
    }
}
