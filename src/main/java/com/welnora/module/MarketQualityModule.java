/*
 * Parses market reference quotes into DetailQuotesBean objects and moves entries whose isQuo is 2
 * to the front of marketList.
 */
package com.welnora.module;

import com.welnora.bean.DetailQuotesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketQualityModule {

    public List<DetailQuotesBean> marketList;

    public MarketQualityModule(JSONObject object){
        if (object != null) {
            marketList = new ArrayList<>();
            JSONArray marketArray = object.optJSONArray("result");
            if(marketArray != null){
                DetailQuotesBean detailQuotesBean;
                for(int i = 0; i < marketArray.length(); i ++) {
                    JSONObject marketObject = marketArray.optJSONObject(i);
                    // Read as a string here, though EnquiryDetailModule reads the same key as an
                    // int; optString gives a number's text form.
                    String type = marketObject.optString("marketReferQuality");
                    // optDouble gives NaN, not 0, when the price is missing or not numeric.
                    double price = marketObject.optDouble("inqDetailMarketPrice");
                    int isQuo = marketObject.optInt("isQuo");
                    String supplyGoodsInfoId = marketObject.optString("supplyGoodsId");
                    detailQuotesBean = new DetailQuotesBean(type, price, isQuo, supplyGoodsInfoId);
                    // isQuo 为 2 的排在集合的第一位
                    if(isQuo == 2) {
                        marketList.add(0, detailQuotesBean);
                    } else {
                        marketList.add(detailQuotesBean);
                    }

                }
            }
        }
    }
}
