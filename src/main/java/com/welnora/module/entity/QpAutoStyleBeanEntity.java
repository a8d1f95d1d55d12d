/*
 * Holds one flat record of String, long and Object values, with a getter and setter per field and
 * no other logic. Instances start empty through the implicit no-argument constructor. Every field
 * is null, or 0L for autoStyleCreatetime, until its setter runs. QpAutoStyleEntity embeds one
 * instance as its qpAutoStyleBean field.
 */
package com.welnora.module.entity;

public class QpAutoStyleBeanEntity {
    private String autoBrandLogo;
    private String autoStyleBrandMake;
    private String autoStyleChassis;
    /**
     * The only primitive field; an unset value reads as 0L, and this class fixes no time unit for
     * it.
     */
    private long autoStyleCreatetime;
    private String autoStyleDrive;
    private String autoStyleEngine;
    private String autoStyleFuel;
    private String autoStyleGearbox;
    /**
     * Two separate String ids; nothing links, parses or validates them.
     */
    private String autoStyleIdLiyangId;
    private String autoStyleIdLiyangyasuoId;
    /**
     * Object-typed, unlike the String fields around it, so readers must check its runtime type
     * before casting.
     */
    private Object autoStyleIsdel;
    private String autoStyleMake;
    private String autoStylePower;
    /**
     * Year-like values are Strings rather than numbers, so numeric comparison requires parsing by
     * the caller.
     */
    private String autoStyleProductiveYear;
    private String autoStyleSalesName;
    private String autoStyleStopProduction;
    private String autoStyleSweptVolume;
    private String autoStyleSystem;
    private String autoStyleTransmissionType;
    private String autoStyleType;
    private String autoStyleUpgrade;
    private String autoStyleYear;
    /**
     * Object-typed, while goodsBrandName is a String; the two are set independently and may
     * disagree.
     */
    private Object goodsBrandId;
    private String goodsBrandName;

    public String getAutoBrandLogo() {
        return autoBrandLogo;
    }

    public String getAutoStyleBrandMake() {
        return autoStyleBrandMake;
    }

    public String getAutoStyleChassis() {
        return autoStyleChassis;
    }

    /**
     * Returns 0L when setAutoStyleCreatetime was never called.
     */
    public long getAutoStyleCreatetime() {
        return autoStyleCreatetime;
    }

    public String getAutoStyleDrive() {
        return autoStyleDrive;
    }

    public String getAutoStyleEngine() {
        return autoStyleEngine;
    }

    public String getAutoStyleFuel() {
        return autoStyleFuel;
    }

    public String getAutoStyleGearbox() {
        return autoStyleGearbox;
    }

    public String getAutoStyleIdLiyangId() {
        return autoStyleIdLiyangId;
    }

    public String getAutoStyleIdLiyangyasuoId() {
        return autoStyleIdLiyangyasuoId;
    }

    public Object getAutoStyleIsdel() {
        return autoStyleIsdel;
    }

    public String getAutoStyleMake() {
        return autoStyleMake;
    }

    public String getAutoStylePower() {
        return autoStylePower;
    }

    public String getAutoStyleProductiveYear() {
        return autoStyleProductiveYear;
    }

    public String getAutoStyleSalesName() {
        return autoStyleSalesName;
    }

    public String getAutoStyleStopProduction() {
        return autoStyleStopProduction;
    }

    public String getAutoStyleSweptVolume() {
        return autoStyleSweptVolume;
    }

    public String getAutoStyleSystem() {
        return autoStyleSystem;
    }

    public String getAutoStyleTransmissionType() {
        return autoStyleTransmissionType;
    }

    public String getAutoStyleType() {
        return autoStyleType;
    }

    public String getAutoStyleUpgrade() {
        return autoStyleUpgrade;
    }

    public String getAutoStyleYear() {
        return autoStyleYear;
    }

    public Object getGoodsBrandId() {
        return goodsBrandId;
    }

    public String getGoodsBrandName() {
        return goodsBrandName;
    }

    public void setAutoBrandLogo(String autoBrandLogo) {
        this.autoBrandLogo = autoBrandLogo;
    }

    public void setAutoStyleBrandMake(String autoStyleBrandMake) {
        this.autoStyleBrandMake = autoStyleBrandMake;
    }

    public void setAutoStyleChassis(String autoStyleChassis) {
        this.autoStyleChassis = autoStyleChassis;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public void setAutoStyleCreatetime(long autoStyleCreatetime) {
        this.autoStyleCreatetime = autoStyleCreatetime;
    }

    public void setAutoStyleDrive(String autoStyleDrive) {
        this.autoStyleDrive = autoStyleDrive;
    }

    public void setAutoStyleEngine(String autoStyleEngine) {
        this.autoStyleEngine = autoStyleEngine;
    }

    public void setAutoStyleFuel(String autoStyleFuel) {
        this.autoStyleFuel = autoStyleFuel;
    }

    public void setAutoStyleGearbox(String autoStyleGearbox) {
        this.autoStyleGearbox = autoStyleGearbox;
    }

    public void setAutoStyleIdLiyangId(String autoStyleIdLiyangId) {
        this.autoStyleIdLiyangId = autoStyleIdLiyangId;
    }

    public void setAutoStyleIdLiyangyasuoId(String autoStyleIdLiyangyasuoId) {
        this.autoStyleIdLiyangyasuoId = autoStyleIdLiyangyasuoId;
    }

    /**
     * Any object may be stored; no conversion to a boolean or number happens here.
     */
    public void setAutoStyleIsdel(Object autoStyleIsdel) {
        this.autoStyleIsdel = autoStyleIsdel;
    }

    public void setAutoStyleMake(String autoStyleMake) {
        this.autoStyleMake = autoStyleMake;
    }

    public void setAutoStylePower(String autoStylePower) {
        this.autoStylePower = autoStylePower;
    }

    public void setAutoStyleProductiveYear(String autoStyleProductiveYear) {
        this.autoStyleProductiveYear = autoStyleProductiveYear;
    }

    public void setAutoStyleSalesName(String autoStyleSalesName) {
        this.autoStyleSalesName = autoStyleSalesName;
    }

    public void setAutoStyleStopProduction(String autoStyleStopProduction) {
        this.autoStyleStopProduction = autoStyleStopProduction;
    }

    public void setAutoStyleSweptVolume(String autoStyleSweptVolume) {
        this.autoStyleSweptVolume = autoStyleSweptVolume;
    }

    public void setAutoStyleSystem(String autoStyleSystem) {
        this.autoStyleSystem = autoStyleSystem;
    }

    public void setAutoStyleTransmissionType(String autoStyleTransmissionType) {
        this.autoStyleTransmissionType = autoStyleTransmissionType;
    }

    public void setAutoStyleType(String autoStyleType) {
        this.autoStyleType = autoStyleType;
    }

    public void setAutoStyleUpgrade(String autoStyleUpgrade) {
        this.autoStyleUpgrade = autoStyleUpgrade;
    }

    public void setAutoStyleYear(String autoStyleYear) {
        this.autoStyleYear = autoStyleYear;
    }

    /**
     * Stores the given object as is, with no type check.
     */
    public void setGoodsBrandId(Object goodsBrandId) {
        this.goodsBrandId = goodsBrandId;
    }

    /**
     * Null and empty strings are accepted like any other value.
     */
    public void setGoodsBrandName(String goodsBrandName) {
        this.goodsBrandName = goodsBrandName;
    }
}
