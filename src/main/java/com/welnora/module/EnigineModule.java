/*
 * Maps a JSON array of engine configurations to beans, one per object entry. Each bean holds the
 * parameter and year ids, engine, displacement, transmission, sales name and version, drive,
 * chassis, power and an extra style id. Non-object entries are skipped, and the list is null only
 * when the array itself is null.
 */
package com.welnora.module;

import com.welnora.bean.EngineBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：发动机列表
 */

public class EnigineModule {
    public List<EngineBean> list;

    /**
     * Takes the array itself rather than a whole response object, so no "result" key is looked up
     * here.
     */
    public EnigineModule(JSONArray array) {
        if (null == array) return;

        this.list = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);

            if (null == jsonObject) continue;

            // The JSON keys mix camelCase and snake_case, and the Java names do not always match
            // them (autoParameterID is read into auto_parameter_id), so trace a field by its key
            // string.
            String auto_parameter_id = jsonObject.optString("autoParameterID");
            String auto_style_engine = jsonObject.optString("auto_style_engine");
            String auto_style_swept_volume = jsonObject.optString("auto_style_swept_volume");
            String auto_style_transmission_type = jsonObject.optString("auto_style_transmission_type");
            String auto_style_sales_name = jsonObject.optString("auto_style_sales_name");
            String auto_year_id = jsonObject.optString("autoYearID");
            String auto_style_sales_version = jsonObject.optString("auto_style_sales_version");
            String auto_style_drive = jsonObject.optString("auto_style_drive");
            String auto_style_chassis = jsonObject.optString("auto_style_chassis");
            String auto_style_power = jsonObject.optString("auto_style_power");
            String auto_style_id_LiYangYaSuo_ID = jsonObject.optString("auto_style_id_LiYangYaSuo_ID");

            // The argument order matches the read order above; all values are Strings, so a swap
            // would still compile.
            EngineBean bean = new EngineBean(auto_parameter_id, auto_style_engine, auto_style_swept_volume, auto_style_transmission_type, auto_style_sales_name, auto_year_id, auto_style_sales_version, auto_style_drive, auto_style_chassis, auto_style_power, auto_style_id_LiYangYaSuo_ID);

            if (null != bean)
                this.list.add(bean);
        }
    }
}
