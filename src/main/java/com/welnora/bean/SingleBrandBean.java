/*
 * Holds one brand entry as strings in constructor order: two ids (autoBrandID and brandId),
 * brand_logo, the brand name and brand_name_initial.
 */
package com.welnora.bean;

public class SingleBrandBean {
    public String autoBrandID;
    public String brand_logo;
    public String brand_name_initial;
    public String goods_brand_name;
    public String brandId;

    public SingleBrandBean(String autoBrandID, String brand_logo, String brand_name_initial,String goods_brand_name,String brandId) {
        this.autoBrandID = autoBrandID;
        this.brand_logo = brand_logo;
        this.brand_name_initial=brand_name_initial;
        this.goods_brand_name=goods_brand_name;
        this.brandId=brandId;
    }
    
}
