/*
 * Holds one address record's ids, contact, region and detail fields as public strings.
 */
package com.welnora.bean;

public class AddressBean {

    public String customerId;
    public String addressId;
    public String addressName;
    public String addressMoblie;
    public String districtName;
    public String provinceName;
    public String cityName;
    public String addressDetail;

    /**
     * The parameter order differs from the field order: addressDetail is the fourth argument,
     * between addressName and addressMoblie, so positional callers must follow this signature.
     */
    public AddressBean(String customerId, String addressId, String addressName,String addressDetail, String addressMoblie, String districtName, String provinceName, String cityName) {
        this.addressDetail = addressDetail;
        this.customerId = customerId;
        this.addressId = addressId;
        this.addressName = addressName;
        this.addressMoblie = addressMoblie;
        this.districtName = districtName;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }
}
