/*
 * Turns a JSON array of brand groups into two views: a flat list of every brand and a grouped list
 * that keeps each group's key with its own brands. The constructor walks the outer array once and
 * builds one brand bean per entry of a group's "value" array. It adds that same instance both to
 * the group's list and to the flat list, so the two views share bean objects.
 */
package com.welnora.module;

import com.welnora.bean.AllBrandsBean;
import com.welnora.bean.SingleBrandBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：所有汽车品牌
 */

public class AllBrandsModule {
    /**
     * Flat list across all groups, in input order; it is never null, and it stays empty for an
     * empty input array.
     */
    public List<SingleBrandBean> singleBrandBeans = new ArrayList<>();
    public List<AllBrandsBean> allBrandsBeans = new ArrayList<>();

    /**
     * Non-object entries in the outer array are skipped. A group whose "value" array is missing is
     * still added, with an empty brand list.
     */
    public AllBrandsModule(JSONArray result) {

        for (int i = 0; i < result.length(); i++) {
            JSONObject jsonObject = result.optJSONObject(i);
            if (null != jsonObject) {
                List<SingleBrandBean> singleBrands = new ArrayList<>();

                JSONArray jsonValue = jsonObject.optJSONArray("value");
                if (null != jsonValue) {
                    for (int j = 0; j < jsonValue.length(); j++) {
                        JSONObject jsonSingle = jsonValue.optJSONObject(j);

                        String autoBrandID = jsonSingle.optString("autoBrandID");
                        String brand_logo = jsonSingle.optString("brand_logo");
                        String brand_name_initial = jsonSingle.optString("brand_name_initial");
                        String goods_brand_name = jsonSingle.optString("goods_brand_name");
                        String brandId = jsonSingle.optString("brandId");

                        SingleBrandBean singleBrand = new SingleBrandBean(autoBrandID, brand_logo, brand_name_initial, goods_brand_name, brandId);

                        singleBrands.add(singleBrand);
                        this.singleBrandBeans.add(singleBrand);
                    }
                }

                // The key is read after the brands, so the group bean gets its finished list;
                // optString gives an empty string when "key" is absent.
                String key = jsonObject.optString("key");
                AllBrandsBean allBrands = new AllBrandsBean(singleBrands, key);

                this.allBrandsBeans.add(allBrands);
            }
        }
    }
}
