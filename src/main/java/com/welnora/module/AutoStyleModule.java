/*
 * Flattens a JSON object whose keys label groups of vehicle styles into one list. Each group
 * starts with a header bean that carries only the key, followed by one bean per style entry. Keys
 * are first copied out of the iterator, then each key whose value is an array yields its header
 * and entries; keys with non-array values produce nothing.
 */
package com.welnora.module;

import com.welnora.bean.MotorcycleBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：车系对应车型
 */

public class AutoStyleModule {
    public List<MotorcycleBean> listData = new ArrayList<>();

    public AutoStyleModule(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }

        //存储需要解析的json的key值
        List<String> keys = new ArrayList<>();
        Iterator<String> sIterator = jsonObject.keys();
        while (sIterator.hasNext()) {
            String next = sIterator.next();
            keys.add(next);
        }

        //拼接数据集合
        for (int i = 0; i < keys.size(); i++) {
            JSONArray jsonArray = jsonObject.optJSONArray(keys.get(i));
            if (null == jsonArray) continue;

            // Header row: the three style fields are null and the key sits in the fourth slot, the
            // reverse of the style rows below, which leave that slot null.
            MotorcycleBean motorcycleBean = new MotorcycleBean(null, null, null, keys.get(i));
            this.listData.add(motorcycleBean);

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonSingle = jsonArray.optJSONObject(j);
                // Non-object entries are skipped after the header is already added, so an array
                // with no objects still leaves a lone header.
                if (jsonSingle == null) continue;

                String autoStyleId = jsonSingle.optString("autoStyleID");
                String autoSystemId = jsonSingle.optString("autoSystemID");
                String autoStyleSystem = jsonSingle.optString("auto_style_system");

                MotorcycleBean bean = new MotorcycleBean(autoStyleId, autoSystemId, autoStyleSystem, null);
                listData.add(bean);
            }
        }
    }
}
