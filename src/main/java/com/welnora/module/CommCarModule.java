/*
 * Flattens a three-level JSON tree of parts into a list of second-level beans. Each bean carries
 * its top-level key and image and all third-level rows collected beneath it. A top-level entry
 * holds "key", "imageLog" and a "valList2" array. Each second-level entry has its own "key" and
 * another "valList2", whose entries hold a "key" and a "valList" of style objects. Non-object
 * entries and missing arrays are skipped at every level.
 */
package com.welnora.module;

import com.welnora.bean.SecondDetailBean;
import com.welnora.bean.ThirdDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：通用车零件列表
 */

public class CommCarModule {
    /**
     * One element per second-level entry, in traversal order; a top-level entry with no second
     * level adds nothing.
     */
    public List<SecondDetailBean> list;

    public CommCarModule(JSONObject result) {
        if (null == result) return;

        // Created before "result" is checked, so a response without that array gives an empty
        // list, not null; only a null response leaves it null.
        this.list = new ArrayList<>();

        JSONArray jsonArray = result.optJSONArray("result");

        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                if (null != jsonObject) {
                    String key = jsonObject.optString("key");
                    String imageLog = jsonObject.optString("imageLog");

                    JSONArray valList2Array = jsonObject.optJSONArray("valList2");

                    if (null != valList2Array) {
                        for (int j = 0; j < valList2Array.length(); j++) {
                            JSONObject valList2JsonObject = valList2Array.optJSONObject(j);

                            if (null != valList2JsonObject) {

                                // Gathers the rows from every third-level group under this
                                // second-level entry into one list. The group boundaries survive
                                // only through the key stored in each row.
                                List<ThirdDetailBean> thirdDetailBeans = new ArrayList<>();

                                String key2 = valList2JsonObject.optString("key");

                                // The second level nests its children under the same "valList2"
                                // key as the top level, while the third level uses "valList".
                                JSONArray vlArray = valList2JsonObject.optJSONArray("valList2");

                                if (null != vlArray) {
                                    for (int k = 0; k < vlArray.length(); k++) {
                                        JSONObject vlJsonObject = vlArray.optJSONObject(k);

                                        if (null != vlJsonObject) {
                                            String key3 = vlJsonObject.optString("key");

                                            JSONArray valListArray = vlJsonObject.optJSONArray("valList");

                                            if (null != valListArray) {
                                                for (int l = 0; l < valListArray.length(); l++) {
                                                    JSONObject listJsonObject = valListArray.optJSONObject(l);

                                                    if (null != listJsonObject) {
                                                        String style = listJsonObject.optString("autoStyleSystem");
                                                        String style_name = listJsonObject.optString("auto_style_sales_name");

                                                        // Each row gets the third-level key plus the sales
                                                        // name and style. For example, a third-level entry
                                                        // with key K and two style objects yields two rows,
                                                        // both tagged K.
                                                        ThirdDetailBean thirdDetailBean = new ThirdDetailBean(key3, style_name, style);
                                                        thirdDetailBeans.add(thirdDetailBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Added even when no rows were found, so an entry with an empty or
                                // missing "valList2" still appears, with an empty row list.
                                SecondDetailBean secondDetailBean = new SecondDetailBean(key2, thirdDetailBeans, key, imageLog);

                                list.add(secondDetailBean);
                            }
                        }
                    }
                }
            }
        }
    }
}
