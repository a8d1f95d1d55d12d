/*
 * Holds an inquiry's vehicle description, ID, a selection flag and a list of CarsBean, and
 * implements Parcelable. Only autoInfo, inqId and cars are parceled. check is never written, so a
 * copy read from a Parcel always has check false.
 */
package com.welnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：InquiryBean
 * 描述：新询价单
 */
public class InquiryBean implements Parcelable{

    public String autoInfo;//车辆品牌参数
    public String inqId;//询单ID
    public boolean check;//是否选择
    public List<CarsBean> cars;


    public InquiryBean(String autoInfo, String inqId, List<CarsBean> cars) {
        this.autoInfo = autoInfo;
        this.inqId = inqId;
        this.cars = cars;
    }

    public InquiryBean(Parcel in) {
        autoInfo = in.readString();
        inqId = in.readString();
        cars = new ArrayList<>();
        // readList fills the new list, resolving element classes with CarsBean's class loader. It
        // must follow the two strings, matching the order writeToParcel uses.
        in.readList(cars, CarsBean.class.getClassLoader());
    }

    public static final Creator<InquiryBean> CREATOR = new Creator<InquiryBean>() {
        @Override
        public InquiryBean createFromParcel(Parcel in) {
            return new InquiryBean(in);
        }

        @Override
        public InquiryBean[] newArray(int size) {
            return new InquiryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoInfo);
        dest.writeString(inqId);
        dest.writeList(cars);
    }
}
