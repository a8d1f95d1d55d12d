/*
 * Describes one requested part (name, quality, quantity, note, code and id) together with image
 * URLs and optional DetailQuotesBean quotes. It implements Parcelable: writeToParcel writes the
 * fields in the order the Parcel constructor reads them, with isBrand as an int and the two lists
 * as counted lists.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QualityBean implements Parcelable {

    public String partsName;
    public String quality;
    public String num;
    public String note;
    public String partsCode;
    public String partsId;
    public List<String> imageUrl;
    /**
     * Starts at 1 under both field constructors. It is written to and read from the parcel, so a
     * value a caller changes survives a round trip.
     */
    public int isBrand = 1;
    public List<DetailQuotesBean> quotesBeen;

    public QualityBean(String partsName, String quality, String num, String note, String partsCode, String partsId, List<String> imageUrl, List<DetailQuotesBean> quotesBeen) {
        this.partsName = partsName;
        this.quality = quality;
        this.num = num;
        this.note = note;
        this.partsCode = partsCode;
        this.partsId = partsId;
        this.imageUrl = imageUrl;
        this.quotesBeen = quotesBeen;
    }

    /**
     * Leaves quotesBeen null. writeTypedList then writes a -1 count and createTypedArrayList
     * returns null on the reading side, so code that reads the quotes must allow a null list.
     */
    public QualityBean(String partsName, String quality, String num,
                       String note, String partsCode, String partsId, List<String> imageUrl) {
        this.partsName = partsName;
        this.quality = quality;
        this.num = num;
        this.note = note;
        this.partsCode = partsCode;
        this.partsId = partsId;
        this.imageUrl = imageUrl;
    }

    /**
     * Replaces imageUrl with the given list itself rather than a copy.
     */
    public void setList(List<String> list) {
        this.imageUrl = list;
    }

    protected QualityBean(Parcel in) {
        partsName = in.readString();
        quality = in.readString();
        num = in.readString();
        note = in.readString();
        partsCode = in.readString();
        partsId = in.readString();
        imageUrl = in.createStringArrayList();
        isBrand = in.readInt();
        // Requires DetailQuotesBean to supply a CREATOR. A list written with a -1 count comes back
        // as null.
        quotesBeen = in.createTypedArrayList(DetailQuotesBean.CREATOR);

    }

    public static final Creator<QualityBean> CREATOR = new Creator<QualityBean>() {
        @Override
        public QualityBean createFromParcel(Parcel in) {
            return new QualityBean(in);
        }

        @Override
        public QualityBean[] newArray(int size) {
            return new QualityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partsName);
        dest.writeString(quality);
        dest.writeString(num);
        dest.writeString(note);
        dest.writeString(partsCode);
        dest.writeString(partsId);
        dest.writeStringList(imageUrl);
        dest.writeInt(isBrand);
        dest.writeTypedList(quotesBeen);
    }
}
