/*
 * Parses a reply's "result" array into DistrictBean items. districtaData stays null when the
 * object or array is absent, and non-object entries are skipped.
 */
package com.welnora.module;

import com.welnora.bean.DistrictBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：城市下的区县列表
 */
public class DistrictModule {

    public List<DistrictBean> districtaData;

    public DistrictModule(JSONObject jsonObject) {
        if (jsonObject == null) return;
        JSONArray result = jsonObject.optJSONArray("result");
        if (result == null) return;

        districtaData = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            if (item == null) continue;
            // The constructor takes the city id, then the name, then the district id, and this
            // order must match DistrictBean's parameters.
            districtaData.add(new DistrictBean(item.optInt("cityId"), item.optString("districtName"), item.optInt("districtId")));
        }
    }
}
