/*
 * Carries one flat record of style attributes, a brand logo and a goods brand id and name, all
 * exposed through plain getters and setters. Values are stored exactly as given: nothing is
 * parsed, validated or derived, so autoStyleYear and autoStyleProductiveYear stay strings and are
 * never compared. String and Object fields start as null, while autoStyleCreatetime and
 * goodsBrandId start at 0, so a reader cannot tell an unset number from a stored zero.
 */
package com.welnora.module.entity;

/**
 * Has no nested types and no links to other entities; each instance is independent and fully
 * mutable.
 */
public class HistoryEntity {

    private String autoBrandLogo;
    private String autoStyleBrandMake;
    private String autoStyleChassis;
    /**
     * The only long field; it holds whatever number was set, with no unit conversion.
     */
    private long autoStyleCreatetime;
    private String autoStyleDrive;
    private String autoStyleEngine;
    private String autoStyleFuel;
    private String autoStyleGearbox;
    /**
     * Both identifiers are kept as text, so leading zeros or non-digit characters survive
     * unchanged and no numeric range applies.
     */
    private String autoStyleIdLiyangId;
    private String autoStyleIdLiyangyasuoId;
    /**
     * Typed Object, so any value can be stored; a caller must check its runtime type before use,
     * and it defaults to null.
     */
    private Object autoStyleIsdel;
    private String autoStyleMake;
    private String autoStylePower;
    private String autoStyleProductiveYear;
    private String autoStyleSalesName;
    private String autoStyleStopProduction;
    /**
     * Kept as a String, so a value such as a decimal figure with a unit suffix is stored verbatim
     * rather than parsed.
     */
    private String autoStyleSweptVolume;
    private String autoStyleSystem;
    private String autoStyleTransmissionType;
    private String autoStyleType;
    private String autoStyleUpgrade;
    /**
     * Stored as text; nothing checks that it is a number or that it agrees with
     * autoStyleProductiveYear.
     */
    private String autoStyleYear;
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int goodsBrandId;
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

    /**
     * Returns the stored Object as is, possibly null.
     */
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

    public int getGoodsBrandId() {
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
     * Accepts any long, including negative values.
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

    /**
     * Stores the text unchanged; an empty string is kept as empty, not turned into null.
     */
    public void setAutoStyleIdLiyangId(String autoStyleIdLiyangId) {
        this.autoStyleIdLiyangId = autoStyleIdLiyangId;
    }

    public void setAutoStyleIdLiyangyasuoId(String autoStyleIdLiyangyasuoId) {
        this.autoStyleIdLiyangyasuoId = autoStyleIdLiyangyasuoId;
    }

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
     * Accepts any int without checking it against goodsBrandName.
     */
    public void setGoodsBrandId(int goodsBrandId) {
        this.goodsBrandId = goodsBrandId;
    }

    public void setGoodsBrandName(String goodsBrandName) {
        this.goodsBrandName = goodsBrandName;
    }

}
