/*
 * Holds one vehicle-style record as thirteen public string fields. The constructor fills them
 * once, callers read them directly, and the class has no other behaviour.
 */
package com.welnora.bean;

public class LiYangBean {
   public String auto_style_chassis;
    public String auto_style_drive;
    public String auto_style_engine;
    public String auto_style_id_LiYang_ID;
    public String auto_style_id_LiYangYaSuo_ID;
    public String auto_style_power;
    public String auto_style_sales_version;
    public String auto_style_productive_year;
    public String goods_brand_name;
    public String auto_style_transmission_type;
    public String auto_style_swept_volume;
    public String auto_style_year;
    public String autoParameterID;

    /**
     * The arguments come in a different order from the field declarations, starting with
     * autoParameterID and auto_style_year and ending with the two auto_style_id values. Every
     * argument is a String, so a caller that swaps two positions still compiles and stores the
     * values in the wrong fields.
     */
    public LiYangBean(String autoParameterID,String auto_style_year,
    String auto_style_engine,String auto_style_swept_volume,
    String auto_style_transmission_type,
    String auto_style_productive_year,
     String goods_brand_name,
     String auto_style_sales_version,
     String auto_style_drive,
     String auto_style_chassis,
     String auto_style_power,
    String auto_style_id_LiYang_ID,String auto_style_id_LiYangYaSuo_ID){
        this.auto_style_chassis=auto_style_chassis;
        this.auto_style_drive=auto_style_drive;
        this.auto_style_engine=auto_style_engine;
        this.auto_style_id_LiYang_ID=auto_style_id_LiYang_ID;
        this.auto_style_id_LiYangYaSuo_ID=auto_style_id_LiYangYaSuo_ID;
        this.auto_style_power=auto_style_power;
        this.auto_style_sales_version=auto_style_sales_version;
        this.auto_style_productive_year=auto_style_productive_year;
        this.goods_brand_name=goods_brand_name;
        this.auto_style_transmission_type=auto_style_transmission_type;
        this.auto_style_swept_volume=auto_style_swept_volume;
        this.auto_style_year=auto_style_year;
        this.autoParameterID=autoParameterID;
    }
}
