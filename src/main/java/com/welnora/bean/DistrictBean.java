/*
 * Holds one district of a delivery address: its name, its own numeric ID and the ID of its city,
 * all stored as given.
 */
package com.welnora.bean;

/**
 * 名称：DistrictBean
 * 描述：收货地址中的地址详情的实体类
 */
public class DistrictBean {
    public int cityId;	//市ID
    public String districtName;	//区名称
    public int districtId;	//区Id

    public DistrictBean(int cityId, String districtName, int districtId) {
        this.cityId = cityId;
        this.districtName = districtName;
        this.districtId = districtId;
    }
}
