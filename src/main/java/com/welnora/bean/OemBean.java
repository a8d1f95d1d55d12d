/*
 * Stores one part listing keyed by oemCode, with brand id and name, part name, quality and price,
 * all kept as strings exactly as passed to the constructor.
 */
package com.welnora.bean;

public class OemBean {
    public String autoBrandId;
    public String autoBrandName;
    public String oemCode;
    public String partsName;
    public String partsQuality;
    public String price;

    public OemBean(String autoBrandId, String autoBrandName, String oemCode, String partsName, String partsQuality, String price) {
        this.autoBrandId = autoBrandId;
        this.autoBrandName = autoBrandName;
        this.oemCode = oemCode;
        this.partsName = partsName;
        this.partsQuality = partsQuality;
        this.price = price;
    }
}
