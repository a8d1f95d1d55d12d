/*
 * Parcelable record of one part line with vehicle text, item ids, prices, quality and inquiry
 * codes. The field constructor fills every field except check. The Parcel constructor rebuilds an
 * instance from exactly what writeToParcel wrote, read back in the same order. goodsInfoSpecView
 * and check are not written to the parcel, so after a trip through an Intent or Bundle they come
 * back null and false.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarsBean implements Parcelable {
    //车型
    public String autoInfo;
    public String distinctId;
    public String goodsInfoAutoPartsType;
    public String goodsInfoId;
    //配件图片
    public String goodsInfoImgId;
    //配件名称
    public String goodsInfoName;
    public String goodsNum;
    //配件平台询价单编号
    public String inqinqDetailIdCode;
    public String isExpires;
    //配件Partscode
    public String partsCode;
    //报价质量
    public int partsOfferQuality;
    public String shoppingcartId;
    //配件价格
    public String transactionPrice;
    //配件VIP价格
    public String transactionVipPrice;
    /**
     * Not set by either constructor and not parcelled, so it starts false.
     */
    public boolean check;
    public String inqDetailId;
    /**
     * Set only by the field constructor and never parcelled.
     */
    public List<GoodsInfoSpecViewBean> goodsInfoSpecView;
    public String inqCode;


    /**
     * Takes seventeen positional arguments, mostly strings, so swapped arguments still compile;
     * partsOfferQuality is the only int.
     */
    public CarsBean(String autoInfo, String distinctId,String goodsInfoAutoPartsType, String goodsInfoId,
                    String goodsInfoImgId, String goodsInfoName,String goodsNum, String inqinqDetailIdCode,
                    String isExpires, String partsCode, int partsOfferQuality,  String shoppingcartId,
                    String transactionPrice, String transactionVipPrice,String inqDetailId,List<GoodsInfoSpecViewBean> goodsInfoSpecView,String inqCode) {
        this.autoInfo = autoInfo;
        this.distinctId = distinctId;
        this.goodsInfoAutoPartsType = goodsInfoAutoPartsType;
        this.goodsInfoId = goodsInfoId;
        this.goodsInfoImgId = goodsInfoImgId;
        this.goodsInfoName = goodsInfoName;
        this.goodsNum = goodsNum;
        this.inqinqDetailIdCode = inqinqDetailIdCode;
        this.isExpires = isExpires;
        this.partsCode = partsCode;
        this.partsOfferQuality = partsOfferQuality;
        this.shoppingcartId = shoppingcartId;
        this.transactionPrice = transactionPrice;
        this.transactionVipPrice = transactionVipPrice;
        this.inqDetailId = inqDetailId;
        this.goodsInfoSpecView=goodsInfoSpecView;
        this.inqCode = inqCode;

    }

    /**
     * Reads fifteen strings and one int in the exact order writeToParcel writes them;
     * partsOfferQuality sits between partsCode and shoppingcartId. Any change to one method must
     * be mirrored in the other.
     */
    public CarsBean(Parcel in) {
        autoInfo = in.readString();
        distinctId = in.readString();
        goodsInfoAutoPartsType = in.readString();
        goodsInfoId = in.readString();
        goodsInfoImgId = in.readString();
        goodsInfoName = in.readString();
        goodsNum = in.readString();
        inqinqDetailIdCode = in.readString();
        isExpires = in.readString();
        partsCode = in.readString();
        partsOfferQuality = in.readInt();
        shoppingcartId = in.readString();
        transactionPrice = in.readString();
        transactionVipPrice = in.readString();
        inqDetailId = in.readString();
        inqCode=in.readString();
    }

    /**
     * Required by the Parcelable contract; the system looks up this static field by name to
     * unparcel a CarsBean.
     */
    public static final Creator<CarsBean> CREATOR = new Creator<CarsBean>() {
        @Override
        public CarsBean createFromParcel(Parcel in) {
            return new CarsBean(in);
        }

        @Override
        public CarsBean[] newArray(int size) {
            return new CarsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoInfo);
        dest.writeString(distinctId);
        dest.writeString(goodsInfoAutoPartsType);
        dest.writeString(goodsInfoId);
        dest.writeString(goodsInfoImgId);
        dest.writeString(goodsInfoName);
        dest.writeString(goodsNum);
        dest.writeString(inqinqDetailIdCode);
        dest.writeString(isExpires);
        dest.writeString(partsCode);
        dest.writeInt(partsOfferQuality);
        dest.writeString(shoppingcartId);
        dest.writeString(transactionPrice);
        dest.writeString(transactionVipPrice);
        dest.writeString(inqDetailId);
        dest.writeString(inqCode);
    }
}
