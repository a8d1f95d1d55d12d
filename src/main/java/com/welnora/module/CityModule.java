/*
 * Parses a reply's "result" array into CityBean items holding the province id, city id and city
 * name. cityData stays null when the object or its array is absent and is empty for an empty
 * array. Entries that are not objects are skipped, and missing ids become 0.
 */
package com.welnora.module;

import com.welnora.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：省份下的城市列表
 */
public class CityModule {

    public List<CityBean> cityData;

    public CityModule(JSONObject jsonObject) {
        if (jsonObject == null) return;
        JSONArray result = jsonObject.optJSONArray("result");
        if (result == null) return;

        cityData = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            if (item == null) continue;
            cityData.add(new CityBean(item.optInt("provinceId"), item.optInt("cityId"), item.optString("cityName")));
        }
    }
}
