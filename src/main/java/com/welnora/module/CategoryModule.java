/*
 * Builds a two-level category tree from the "result" array. Each first-level entry keeps its name,
 * its id and a list of second-level categories read from its "cateVos" array. The list stays null
 * when the response or its "result" array is missing, but is an empty list for an empty array, so
 * null and empty mean different things.
 */
package com.welnora.module;

import com.welnora.bean.FirstCategoryBean;
import com.welnora.bean.SecondCategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：一二级零件查询
 */

public class CategoryModule {
    public List<FirstCategoryBean> list;

    public CategoryModule(JSONObject result) {
        if (null == result) return;

        JSONArray resultJsonArray = result.optJSONArray("result");
        if (null == resultJsonArray) return;

        // Created only after both checks pass, which is why a missing "result" leaves this field
        // null rather than empty.
        this.list = new ArrayList<>();

        for (int i = 0; i < resultJsonArray.length(); i++) {
            JSONObject jsonObject = resultJsonArray.optJSONObject(i);
            // Non-object entries are skipped; a first-level entry without "cateVos" is still
            // added, with no children.
            if (null == jsonObject) continue;

            String catName = jsonObject.optString("catName");

            JSONArray cateVos = jsonObject.optJSONArray("cateVos");
            String catId = jsonObject.optString("catId");
            List<SecondCategoryBean> secondCategoryBeans = new ArrayList<>();
            if (null != cateVos) {
                for (int j = 0; j < cateVos.length(); j++) {
                    JSONObject object = cateVos.optJSONObject(j);

                    // Second-level entries reuse the same "catName" and "catId" keys as their
                    // parent.
                    String catNameSecond = object.optString("catName");
                    String catIdSecond = object.optString("catId");
                    SecondCategoryBean secondBean = new SecondCategoryBean(catNameSecond, catIdSecond);
                    secondCategoryBeans.add(secondBean);
                }
            }

            FirstCategoryBean bean = new FirstCategoryBean(catName, secondCategoryBeans, catId);
            this.list.add(bean);
        }
    }
}
