/*
 * Parses a reply's "result" array into ProvinceBean items holding an id and a name. provinceData
 * stays null when the object or array is absent, and is empty for an empty array; non-object
 * entries are skipped.
 */
package com.welnora.module;

import com.welnora.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：省份列表
 */
public class ProvinceModule {

    public List<ProvinceBean> provinceData;

    public ProvinceModule(JSONObject jsonObject) {
        if (jsonObject == null) return;
        JSONArray result = jsonObject.optJSONArray("result");
        if (result == null) return;

        provinceData = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            if (item == null) continue;
            provinceData.add(new ProvinceBean(item.optInt("provinceId"), item.optString("provinceName")));
        }
    }
}
