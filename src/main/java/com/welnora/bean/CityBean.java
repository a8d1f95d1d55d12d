/*
 * City record keyed by cityId under provinceId.
 */
package com.welnora.bean;

public class CityBean {
    public int cityId;
    public String cityName;
    public int provinceId;

    /**
     * Takes provinceId first, unlike the field order.
     */
    public CityBean(int provinceId, int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.provinceId = provinceId;
    }
}
