/*
 * Holds one quote line (quality text, market reference price, quoted flag and goods ID) and
 * implements Parcelable so it can travel in an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order: string, double, int, string.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailQuotesBean implements Parcelable {

    public String marketReferQuality;//	石墨、无光、雷诺货号
    public double inqDetailMarketPrice;	//市场参考价格
    public int isQuo;		//是否已对商品进行选码报价
    public String supplyGoodsId;		//报价商品ID

    public DetailQuotesBean(String marketReferQuality, double inqDetailMarketPrice, int isQuo, String supplyGoodsId) {
        this.marketReferQuality = marketReferQuality;
        this.inqDetailMarketPrice = inqDetailMarketPrice;
        this.isQuo = isQuo;
        this.supplyGoodsId = supplyGoodsId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * without the other shifts every value read back.
     */
    protected DetailQuotesBean(Parcel in) {
        marketReferQuality = in.readString();
        inqDetailMarketPrice = in.readDouble();
        isQuo = in.readInt();
        supplyGoodsId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(marketReferQuality);
        dest.writeDouble(inqDetailMarketPrice);
        dest.writeInt(isQuo);
        dest.writeString(supplyGoodsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field Android looks up to rebuild instances and arrays. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<DetailQuotesBean> CREATOR = new Creator<DetailQuotesBean>() {
        @Override
        public DetailQuotesBean createFromParcel(Parcel in) {
            return new DetailQuotesBean(in);
        }

        @Override
        public DetailQuotesBean[] newArray(int size) {
            return new DetailQuotesBean[size];
        }
    };
}
