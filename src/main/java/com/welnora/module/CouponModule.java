/*
 * Parses a coupon list response. It keeps the top-level "success" flag and "message". Each entry
 * of "result.pb.list" becomes a bean with start and end times, a rule type and a discount amount.
 * The amount is read from a different nested object depending on the rule type.
 */
package com.welnora.module;

import com.welnora.bean.CouponsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：优惠券
 */

public class CouponModule {
    public List<CouponsBean> beans;

    public boolean success;

    public String message;

    public CouponModule(JSONObject json) {
        if (null == json) return;

        // Allocated before anything else is read, so a non-null response always leaves a list; it
        // is empty when "result", "pb" or "list" is missing.
        beans = new ArrayList<>();

        JSONObject result = json.optJSONObject("result");

        // Read before the "result" check, so the flag and message are kept even for a response
        // without a result.
        success = json.optBoolean("success");
        message = json.optString("message");

        if (null == result) return;

        JSONObject pb = result.optJSONObject("pb");
        if (null == pb) return;

        JSONArray list = pb.optJSONArray("list");

        if (null != list) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject = list.optJSONObject(i);

                if (null != jsonObject) {
                    String startTime = jsonObject.optString("couponStartTime");
                    String endTime = jsonObject.optString("couponEndTime");
                    int rulesType = jsonObject.optInt("couponRulesType");

                    // Stays 0 for rule types other than 1 and 2, or when the matching nested
                    // object is absent. For example, type 1 with
                    // {"couponStraightDown":{"downPrice":20}} gives 20, while type 2 reads
                    // "reductionPrice" from "couponFullReduction" instead.
                    int price = 0;

                    if (rulesType == 1) {
                        JSONObject couponStraightDown = jsonObject.optJSONObject("couponStraightDown");

                        if (null != couponStraightDown) {
                            price = couponStraightDown.optInt("downPrice");
                        }
                    } else if (rulesType == 2) {
                        JSONObject couponFullReduction = jsonObject.optJSONObject("couponFullReduction");

                        if (null != couponFullReduction) {
                            price = couponFullReduction.optInt("reductionPrice");
                        }
                    }

                    CouponsBean couponsBean = new CouponsBean(startTime, endTime, rulesType, price);
                    this.beans.add(couponsBean);
                }
            }
        }
    }
}
