/*
 * Combines the prices and description from "result.productVo.goods" with the extended parameters
 * in "result.expandPrams" into one bean. The prices and description are read first and stay null
 * when any object on that path is missing. The bean is built only when the "expandPrams" array
 * exists. Otherwise the field stays null, even if prices were found.
 */
package com.welnora.module;

import com.welnora.bean.CommDescBean;
import com.welnora.bean.CommodityDescBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：商品详情描述及扩展参数
 */

public class CommodityDescModule {

    /**
     * Null when the response, its "result" object or the "expandPrams" array is missing.
     */
    public CommodityDescBean bean;

    public CommodityDescModule(JSONObject result) {
        if (null == result) return;

        List<CommDescBean> list = new ArrayList<>();

        // These start as null rather than empty strings, so a missing goods object is passed on to
        // the bean as null.
        String goodsVipPrice = null;
        String goodsPrice = null;
        String goodsDetailDesc = null;

        JSONObject otherJsonObject = result.optJSONObject("result");
        if (null != otherJsonObject) {
            JSONObject productVoObject = otherJsonObject.optJSONObject("productVo");
            if (null != productVoObject) {
                JSONObject goodsObject = productVoObject.optJSONObject("goods");
                if (null != goodsObject) {
                    goodsVipPrice = goodsObject.optString("goodsVipPrice");
                    goodsPrice = goodsObject.optString("goodsPrice");
                    goodsDetailDesc = goodsObject.optString("goodsDetailDesc");
                }
            }
        }

        // This is the same object read above; this second lookup is where a missing "result" ends
        // parsing.
        JSONObject jsonObject = result.optJSONObject("result");
        if (null == jsonObject) return;

        JSONArray expandPramsArray = jsonObject.optJSONArray("expandPrams");

        if (null != expandPramsArray) {
            for (int i = 0; i < expandPramsArray.length(); i++) {
                JSONObject expandPramsObject = expandPramsArray.optJSONObject(i);

                if (null != expandPramsObject) {
                    JSONObject expandParamVoObject = expandPramsObject.optJSONObject("expandParamVo");

                    String expandparamName = expandParamVoObject.optString("expandparamName");
                    // A parameter without a "valueList" array is left out of the list entirely,
                    // rather than added with an empty value list.
                    JSONArray valueListArray = expandParamVoObject.optJSONArray("valueList");

                    if (null != valueListArray) {
                        // Keeps only each value's "expandparamValueName", in array order.
                        List<String> valueList = new ArrayList<>();
                        for (int j = 0; j < valueListArray.length(); j++) {
                            JSONObject valueObject = valueListArray.optJSONObject(j);
                            String expandparamValueName = valueObject.optString("expandparamValueName");

                            valueList.add(expandparamValueName);
                        }

                        CommDescBean descBean = new CommDescBean(expandparamName, valueList);
                        list.add(descBean);
                    }
                }
            }

            // Built after the loop, so an empty "expandPrams" array still yields a bean with an
            // empty parameter list.
            this.bean = new CommodityDescBean(goodsVipPrice, goodsPrice, goodsDetailDesc, list);
        }
    }
}
