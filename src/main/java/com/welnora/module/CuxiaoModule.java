/*
 * Reads the regular and member prices and the names of active marketing campaigns from a "result"
 * object. Each price is rounded to two decimals when it parses as a number and kept as given
 * otherwise.
 */
package com.welnora.module;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 价格、优惠信息和活动信息
 */

public class CuxiaoModule {
    public List<String> markets;

    public String price;

    public String viprice;

    public CuxiaoModule(JSONObject obj) {
        if (obj == null) return;
        JSONObject result = obj.optJSONObject("result");
        if (result == null) return;

        markets = new ArrayList<>();
        this.price = result.optString("goodsPrice");
        this.viprice = result.optString("goodsVipPrice");
        try {
            // Rounds to two decimals: "12.345" becomes 1234.5, rounds to 1235, then gives "12.35",
            // and "12" gives "12.0". A non-numeric string, including the empty string for a
            // missing key, throws, and the original text is kept.
            price = "" + Math.round(Double.valueOf(price) * 100) / 100.0;
        } catch (NumberFormatException e) {
        }
        try {
            viprice = "" + Math.round(Double.valueOf(viprice) * 100) / 100.0;
        } catch (NumberFormatException e) {
        }

        JSONArray arrayMarkets = result.optJSONArray("markets");
        // Returns with an empty market list when "markets" is missing; both prices are already set
        // by this point.
        if (arrayMarkets == null) return;

        for (int i = 0; i < arrayMarkets.length(); i++) {
            JSONObject object = arrayMarkets.optJSONObject(i);
            if (object == null) continue;

            String marketingName = object.optString("marketingName");
            markets.add(marketingName);
        }

    }
}
