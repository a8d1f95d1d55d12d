/*
 * Pairs an int province id with its name, both fixed by the constructor.
 */
package com.welnora.bean;

public class ProvinceBean {

    public int provinceId;
    public String provinceName;

    public ProvinceBean(int provinceId, String provinceName) {
        this.provinceId=provinceId;
        this.provinceName=provinceName;
    }
}
