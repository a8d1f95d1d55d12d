/*
 * Holds one vehicle style record. The constructor sets nine public strings: brand make, sales
 * name, brand name, type, stop-production, productive year, year and two style ids.
 */
package com.welnora.bean;

public class VinSelectBean {
    public String autoStyleBrandMake;
    public String autoStyleSalesName;
    public String autoStyleIdLiyangId;
    public String goodsBrandName;
    public String autoStyleType;
    public String autoStyleStopProduction;
    public String autoStyleProductiveYear;
    public String autoStyleYear;
    public String autoStyleIdLiyangyasuoId;
    private String autoStyleChassis;
    private String autoStyleDrive;
    private String autoStyleEngine;
    private String autoStyleGearbox;
    private String autoStyleSweptVolume;
    private String autoStyleTransmissionType;

    private String autoStyleMake;
    private String autoStylePower;
    private String autoStyleSystem;
    private String autoStyleCreatetime;
    private String autoStyleIsdel;
    private String autoStyleUpgrade;
    private String autoStyleFuel;
    private String goodsBrandId;

    /**
     * The first argument is autoStyleIdLiyangyasuoId, stored in the ninth public field. The other
     * eight follow declaration order. All nine are Strings, so a caller that passes them in field
     * order compiles but shifts every value by one field.
     */
    public VinSelectBean(String autoStyleIdLiyangyasuoId, String autoStyleBrandMake,String autoStyleSalesName, String autoStyleIdLiyangId,String goodsBrandName,   String autoStyleType,
                         String autoStyleStopProduction,
                         String autoStyleProductiveYear,
                         String autoStyleYear) {
        this.autoStyleBrandMake = autoStyleBrandMake;
        this.autoStyleSalesName = autoStyleSalesName;
        this.autoStyleIdLiyangId=autoStyleIdLiyangId;
        this.goodsBrandName=goodsBrandName;
        this.autoStyleType=autoStyleType;
        this.autoStyleStopProduction=autoStyleStopProduction;
        this.autoStyleProductiveYear=autoStyleProductiveYear;
        this.autoStyleYear=autoStyleYear;
        this.autoStyleIdLiyangyasuoId=autoStyleIdLiyangyasuoId;
    }
}
