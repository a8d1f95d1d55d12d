/*
 * Holds a vehicle style summary as strings: brand make, sales name, productive year, brand name,
 * type and two style ids.
 */
package com.welnora.bean;

public class SingeBrandBean {
  public String autoStyleBrandMake;
    public String autoStyleIdLiyangId;
    public String autoStyleProductiveYear;
    public String autoStyleSalesName;
    public String goodsBrandName;
    public String autoStyleType;
    public String autoStyleIdLiyangyasuoId;

    /**
     * The first argument is autoStyleIdLiyangyasuoId, although that field is declared last. The
     * remaining six arguments follow the field order, so passing all seven in field order shifts
     * each value by one field.
     */
    public SingeBrandBean(String autoStyleIdLiyangyasuoId, String autoStyleBrandMake, String autoStyleIdLiyangId,String autoStyleProductiveYear, String autoStyleSalesName, String goodsBrandName,String autoStyleType) {
        this.autoStyleBrandMake = autoStyleBrandMake;
        this.autoStyleIdLiyangId = autoStyleIdLiyangId;
        this.autoStyleProductiveYear=autoStyleProductiveYear;
        this.autoStyleSalesName=autoStyleSalesName;
        this.goodsBrandName=goodsBrandName;
        this.autoStyleType=autoStyleType;
        this.autoStyleIdLiyangyasuoId=autoStyleIdLiyangyasuoId;
    }
}
