/*
 * Turns a bare array of car models into ParametersBean items holding three strings each: system
 * id, type id and style. Unlike the reply parsers beside it, this one is given the array itself,
 * not a reply object. paramList stays null for a null array, and entries that are not objects are
 * skipped.
 */
package com.welnora.module;

import com.welnora.bean.ParametersBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：车系下的车型列表
 */
public class ParametersModule {

    public List<ParametersBean> paramList;

    public ParametersModule(JSONArray array) {
        if (null == array) return;

        this.paramList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (null == jsonObject) continue;

            String autoSystemID = jsonObject.optString("autoSystemID");
            String autoTypeID = jsonObject.optString("autoTypeID");
            String auto_style_type = jsonObject.optString("auto_style_type");
            this.paramList.add(new ParametersBean(autoSystemID, autoTypeID, auto_style_type));
        }
    }
}
