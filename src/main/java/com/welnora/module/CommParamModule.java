/*
 * Parses a reply's "result" array into name and value pairs of product spec parameters. Unlike its
 * sibling parsers, the list is created with the field, so a null object, a missing array or
 * non-object entries all leave it empty instead of null. Missing keys give empty text.
 */
package com.welnora.module;

import com.welnora.bean.CommParamBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：商品规格参数
 */
public class CommParamModule {

    /**
     * Never null, possibly empty.
     */
    public List<CommParamBean> list = new ArrayList<>();

    public CommParamModule(JSONObject jsonObject) {
        if (jsonObject == null) return;
        JSONArray result = jsonObject.optJSONArray("result");
        if (result == null) return;

        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            if (item == null) continue;
            list.add(new CommParamBean(item.optString("name"), item.optString("value")));
        }
    }
}
