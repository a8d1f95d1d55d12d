/*
 * Copies a flat vehicle-style JSON object into one LiYangBean, reading thirteen string keys and
 * passing them to the constructor in the same order. The bean stays null when the object is null.
 * A missing key becomes an empty string, because optString returns an empty string for absent
 * keys.
 */
package com.welnora.module;

import com.welnora.bean.LiYangBean;

import org.json.JSONObject;

public class LiYangIDmodule {
    public LiYangBean bean;
    public LiYangIDmodule(JSONObject object) {
        if(object != null) {
            // Every value, including the year, volume and power fields, is kept as a string;
            // optString turns a number into its text form, so no numeric parsing happens here.
            String autoParameterID = object.optString("autoParameterID");
            String auto_style_year = object.optString("auto_style_year");
            String auto_style_engine = object.optString("auto_style_engine");
            String auto_style_swept_volume = object.optString("auto_style_swept_volume");
            String auto_style_transmission_type = object.optString("auto_style_transmission_type");
            String auto_style_productive_year = object.optString("auto_style_productive_year");
            String goods_brand_name = object.optString("goods_brand_name");
            String auto_style_sales_version = object.optString("auto_style_sales_version");
            String auto_style_drive = object.optString("auto_style_drive");
            String auto_style_chassis = object.optString("auto_style_chassis");
            String auto_style_power = object.optString("auto_style_power");
            String auto_style_id_LiYang_ID = object.optString("auto_style_id_LiYang_ID");
            String auto_style_id_LiYangYaSuo_ID = object.optString("auto_style_id_LiYangYaSuo_ID");
            // The argument positions must match LiYangBean's constructor, because all thirteen
            // values are strings and a swapped pair would still compile.
            bean = new LiYangBean(autoParameterID, auto_style_year, auto_style_engine,
                    auto_style_swept_volume, auto_style_transmission_type, auto_style_productive_year,
                    goods_brand_name, auto_style_sales_version, auto_style_drive, auto_style_chassis,
                    auto_style_power, auto_style_id_LiYang_ID, auto_style_id_LiYangYaSuo_ID);
        }
    }
}
