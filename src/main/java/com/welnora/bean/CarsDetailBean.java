/*
 * Parcelable record of one part line whose twelve fields are all covered by both constructors and
 * by writeToParcel. The Parcel constructor reads eleven strings and one int in the same order
 * writeToParcel writes them.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarsDetailBean implements Parcelable {
    public String autoInfos;
    public String shoppingcartId;
    public String goodsInfoName;
    public String goodsInfoAutoPartsType;
    public String goodsInfoImgId;
    public String transactionPrice;
    public String transactionVipPrice;
    public String distinctId;
    public String goodsInfoId;
    public String goodsNum;
    public int partsOfferQuality;
    public String partsCode;

    /**
     * Takes twelve positional arguments in the same order as the parcel layout; eleven are
     * strings, so a swapped pair compiles without warning.
     */
    public CarsDetailBean(String autoInfos, String shoppingcartId,String goodsInfoName, String goodsInfoAutoPartsType,
                          String goodsInfoImgId, String transactionPrice,String transactionVipPrice, String distinctId,
                          String goodsInfoId, String goodsNum, int partsOfferQuality, String partsCode) {
        this.autoInfos = autoInfos;
        this.shoppingcartId = shoppingcartId;
        this.goodsInfoName = goodsInfoName;
        this.goodsInfoAutoPartsType = goodsInfoAutoPartsType;
        this.goodsInfoImgId = goodsInfoImgId;
        this.transactionPrice = transactionPrice;
        this.transactionVipPrice = transactionVipPrice;
        this.distinctId = distinctId;
        this.goodsInfoId = goodsInfoId;
        this.goodsNum = goodsNum;
        this.partsOfferQuality = partsOfferQuality;
        this.partsCode = partsCode;

    }

    /**
     * The read order must stay identical to writeToParcel. For example, adding a field before
     * partsOfferQuality on one side only would make readInt consume string data and shift every
     * later field.
     */
    public CarsDetailBean(Parcel in) {
        autoInfos = in.readString();
        shoppingcartId = in.readString();
        goodsInfoName = in.readString();
        goodsInfoAutoPartsType = in.readString();
        goodsInfoImgId = in.readString();
        transactionPrice = in.readString();
        transactionVipPrice = in.readString();
        distinctId = in.readString();
        goodsInfoId = in.readString();
        goodsNum = in.readString();
        partsOfferQuality = in.readInt();
        partsCode = in.readString();
    }

    /**
     * Static field looked up by name when the system unparcels a CarsDetailBean; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<CarsDetailBean> CREATOR = new Creator<CarsDetailBean>() {
        @Override
        public CarsDetailBean createFromParcel(Parcel in) {
            return new CarsDetailBean(in);
        }

        @Override
        public CarsDetailBean[] newArray(int size) {
            return new CarsDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoInfos);
        dest.writeString(shoppingcartId);
        dest.writeString(goodsInfoName);
        dest.writeString(goodsInfoAutoPartsType);
        dest.writeString(goodsInfoImgId);
        dest.writeString(transactionPrice);
        dest.writeString(transactionVipPrice);
        dest.writeString(distinctId);
        dest.writeString(goodsInfoId);
        dest.writeString(goodsNum);
        dest.writeInt(partsOfferQuality);
        dest.writeString(partsCode);
    }
}
