/*
 * Parcelable record of one cart line with prices, ids, quantity and an optional spec list. Three
 * constructors fill different subsets beyond the nine shared fields and leave the rest null: one
 * sets goodsInfoSpecView and partsCode, one sets goodsInfo and marketInfo, and one sets only
 * partsCode. A parcel carries the nine shared strings, then goodsInfoSpecView and partsCode, in
 * that order; goodsInfo, marketInfo and check are not written.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartBean implements Parcelable {
    public String shoppingcartId;
    public String goodsInfoName;
    public String goodsInfoAutoPartsType;
    public String goodsInfoImgId;
    public String transactionPrice;
    public String transactionVipPrice;
    public String distinctId;
    public String goodsInfoId;
    public String goodsNum;
    public List<GoodsInfoViewBean> goodsInfoSpecView;
    public String partsCode;
    public String goodsInfo;
    public String marketInfo;
    /**
     * Selection flag that no constructor sets and that is not parcelled, so every new or
     * unparcelled instance starts false.
     */
    public boolean check;


    /**
     * Variant with the spec list and partsCode; goodsInfo and marketInfo stay null.
     */
    public CartBean(String shoppingcartId, String goodsInfoName, String goodsInfoAutoPartsType, String goodsInfoImgId,
                    String transactionPrice, String transactionVipPrice, String distinctId, String goodsInfoId,
                    String goodsNum, List<GoodsInfoViewBean> goodsInfoSpecView, String partsCode) {
        this.shoppingcartId = shoppingcartId;
        this.distinctId = distinctId;
        this.goodsInfoAutoPartsType = goodsInfoAutoPartsType;
        this.goodsInfoId = goodsInfoId;
        this.goodsNum = goodsNum;
        this.goodsInfoName = goodsInfoName;
        this.goodsInfoImgId = goodsInfoImgId;
        this.transactionPrice = transactionPrice;
        this.transactionVipPrice = transactionVipPrice;
        this.goodsInfoSpecView = goodsInfoSpecView;
        this.partsCode = partsCode;

    }

    /**
     * Variant with goodsInfo and marketInfo; goodsInfoSpecView and partsCode stay null, and
     * parcelling the object drops both info strings.
     */
    public CartBean(String shoppingcartId, String goodsInfoName, String goodsInfoAutoPartsType, String goodsInfoImgId,
                    String transactionPrice, String transactionVipPrice, String distinctId, String goodsInfoId,
                    String goodsNum, String goodsInfo, String marketInfo) {
        this.shoppingcartId = shoppingcartId;
        this.distinctId = distinctId;
        this.goodsInfoAutoPartsType = goodsInfoAutoPartsType;
        this.goodsInfoId = goodsInfoId;
        this.goodsNum = goodsNum;
        this.goodsInfoName = goodsInfoName;
        this.goodsInfoImgId = goodsInfoImgId;
        this.transactionPrice = transactionPrice;
        this.transactionVipPrice = transactionVipPrice;
        this.goodsInfo = goodsInfo;
        this.marketInfo = marketInfo;

    }
    /**
     * Variant with partsCode only; goodsInfoSpecView, goodsInfo and marketInfo stay null.
     */
    public CartBean(String shoppingcartId, String goodsInfoName, String goodsInfoAutoPartsType, String goodsInfoImgId,
                    String transactionPrice, String transactionVipPrice, String distinctId, String goodsInfoId,
                    String goodsNum, String partsCode) {
        this.shoppingcartId = shoppingcartId;
        this.distinctId = distinctId;
        this.goodsInfoAutoPartsType = goodsInfoAutoPartsType;
        this.goodsInfoId = goodsInfoId;
        this.goodsNum = goodsNum;
        this.goodsInfoName = goodsInfoName;
        this.goodsInfoImgId = goodsInfoImgId;
        this.transactionPrice = transactionPrice;
        this.transactionVipPrice = transactionVipPrice;
        this.partsCode = partsCode;

    }

    public CartBean(Parcel in) {
        shoppingcartId = in.readString();
        goodsInfoName = in.readString();
        goodsInfoAutoPartsType = in.readString();
        goodsInfoImgId = in.readString();
        transactionPrice = in.readString();
        transactionVipPrice = in.readString();
        distinctId = in.readString();
        goodsInfoId = in.readString();
        goodsNum = in.readString();
        // The list is created before readList fills it, so goodsInfoSpecView is non-null on an
        // unparcelled instance.
        goodsInfoSpecView = new ArrayList<>();
        // Elements are read with GoodsInfoViewBean's class loader, so each written element must be
        // a type Parcel.writeList can handle, such as a Parcelable or Serializable.
        in.readList(goodsInfoSpecView, GoodsInfoViewBean.class.getClassLoader());
        partsCode = in.readString();
    }

    /**
     * Looked up by name when the system unparcels a CartBean.
     */
    public static final Creator<CartBean> CREATOR = new Creator<CartBean>() {
        @Override
        public CartBean createFromParcel(Parcel in) {
            return new CartBean(in);
        }

        @Override
        public CartBean[] newArray(int size) {
            return new CartBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field, including the list
        // placed between goodsNum and partsCode.
        dest.writeString(shoppingcartId);
        dest.writeString(goodsInfoName);
        dest.writeString(goodsInfoAutoPartsType);
        dest.writeString(goodsInfoImgId);
        dest.writeString(transactionPrice);
        dest.writeString(transactionVipPrice);
        dest.writeString(distinctId);
        dest.writeString(goodsInfoId);
        dest.writeString(goodsNum);
        dest.writeList(goodsInfoSpecView);
        dest.writeString(partsCode);
    }
}
