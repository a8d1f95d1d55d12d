/*
 * Holds a single-vehicle inquiry being added: vehicle text, a list of car details, the source
 * type, brand name, brand URL and a selection flag, and implements Parcelable. writeToParcel
 * writes autoInfo, cars, inqType, autoBrandName and brandUrl in that order, and the Parcel
 * constructor reads them back the same way. check is not parceled and comes back false.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 名称：InquiryDetailBean
 * 描述：添加询价单时的单车询价对象
 */
public class InquiryDetailBean implements Parcelable{

    /**
     * A raw ArrayList. The constructor takes ArrayList<CarsDetailBean>, but the raw field type
     * lets any element be stored later.
     */
    public ArrayList cars;//品牌参数
    public String autoInfo;
    public String brandUrl;//品牌url
    public String autoBrandName;
    public String inqType;//询单来源 1 零配网地址栏访问 2 扫一扫 3 千配云 4 千配商易 5 手机APP登陆售后( Android ) 6 手机APP登陆售后( ios )

    public boolean check;//是否选中

    public InquiryDetailBean(String autoInfo, ArrayList<CarsDetailBean> cars,String inqType, String autoBrandName, String brandUrl) {
        this.autoInfo = autoInfo;
        this.cars = cars;
        this.autoBrandName = autoBrandName;
        this.brandUrl = brandUrl;
        this.inqType = inqType;
    }

    public InquiryDetailBean(Parcel in) {
        autoInfo = in.readString();
        // readArrayList builds a new list, resolving element classes with CarsDetailBean's class
        // loader.
        cars = in.readArrayList(CarsDetailBean.class.getClassLoader());
        inqType = in.readString();
        autoBrandName = in.readString();
        brandUrl = in.readString();
    }

    public static final Creator<InquiryDetailBean> CREATOR = new Creator<InquiryDetailBean>() {
        @Override
        public InquiryDetailBean createFromParcel(Parcel in) {
            return new InquiryDetailBean(in);
        }

        @Override
        public InquiryDetailBean[] newArray(int size) {
            return new InquiryDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoInfo);
        dest.writeList(cars);
        dest.writeString(inqType);
        dest.writeString(autoBrandName);
        dest.writeString(brandUrl);
    }
}
