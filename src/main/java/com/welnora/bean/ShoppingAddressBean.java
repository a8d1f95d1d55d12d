/*
 * Represents one delivery address (contact name, phone, detail text, region names and region ids)
 * and implements Parcelable. The Parcel constructor and writeToParcel mirror each other, handling
 * seven strings and then three ints in the same order, so the two methods must change together.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingAddressBean implements Parcelable {
    public String addressName;
    public String addressMoblie;
    public String addressDetail;
    public String addressId;
    public String province;
    public String city;
    public String district;
    public int provinceId;
    public int cityId;
    public int districtId;
    /**
     * Selection flag set by the field constructor. It is not written to the parcel, so a rebuilt
     * copy has it false.
     */
    public boolean check;
    /**
     * Neither constructor sets this field and it is not parcelled, so it holds a value only after
     * a direct assignment.
     */
    public String customerId;

    /**
     * Argument order: check comes before the three int region ids, which come last in the order
     * province, city, district.
     */
    public ShoppingAddressBean(String addressName, String addressMoblie,String addressDetail, String addressId,String province,String city,String district,boolean check,
                               int provinceId,
                               int cityId,int districtId) {
        this.addressName = addressName;
        this.addressMoblie = addressMoblie;
        this.addressDetail = addressDetail;
        this.addressId=addressId;
        this.province=province;
        this.city=city;
        this.district=district;
        this.check=check;
        this.provinceId=provinceId;
        this.cityId=cityId;
        this.districtId=districtId;

    }

    public ShoppingAddressBean(Parcel in) {
        addressName = in.readString();
        addressMoblie = in.readString();
        addressDetail = in.readString();
        addressId = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        provinceId = in.readInt();
        cityId = in.readInt();
        districtId = in.readInt();
    }

    public static final Creator<ShoppingAddressBean> CREATOR = new Creator<ShoppingAddressBean>() {
        @Override
        public ShoppingAddressBean createFromParcel(Parcel in) {
            return new ShoppingAddressBean(in);
        }

        @Override
        public ShoppingAddressBean[] newArray(int size) {
            return new ShoppingAddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressName);
        dest.writeString(addressMoblie);
        dest.writeString(addressDetail);
        dest.writeString(addressId);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeInt(provinceId);
        dest.writeInt(cityId);
        dest.writeInt(districtId);
    }
}
