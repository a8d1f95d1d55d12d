/*
 * Parses a cart response into two lists: inquiry groups, each holding the quoted parts (cars) of
 * one inquiry, and plain mall items. It reads the "result" object, then handles the "inquiry" and
 * "mall" arrays separately, and either may be absent. A missing response or result leaves both
 * lists empty. For each item, fields are read with optString, and the nested "goodsInfoSpecView"
 * array becomes spec beans attached to that item. Inquiry items and mall items use different spec
 * bean types, though both read the same two keys.
 */
package com.welnora.module;

import com.welnora.bean.CarsBean;
import com.welnora.bean.CartBean;
import com.welnora.bean.GoodsInfoSpecViewBean;
import com.welnora.bean.GoodsInfoViewBean;
import com.welnora.bean.InquiryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：购物车列表
 */

public class CartModule {
    /**
     * One bean per "inquiry" entry, in array order, with each inquiry's cars kept in their own
     * array order.
     */
    public List<InquiryBean> inquiryList = new ArrayList<>();
    /**
     * One bean per "mall" entry; these items carry no inquiry, quality, expiry or auto-info
     * fields.
     */
    public List<CartBean> mallList = new ArrayList<>();

    public CartModule(JSONObject object) {
        if (null == object) return;
        JSONObject result = object.optJSONObject("result");
        if (null == result) return;

        // Both arrays are optional and independent: an absent "inquiry" still lets "mall" be
        // parsed, and the reverse.
        JSONArray inquiry = result.optJSONArray("inquiry");
        JSONArray mall = result.optJSONArray("mall");

        if (null != inquiry) {
            for (int i = 0; i < inquiry.length(); i++) {
                // A fresh list for each inquiry, so cars never carry over from one inquiry to the
                // next.
                List<CarsBean> cars = new ArrayList<>();

                JSONObject jsonObject = inquiry.optJSONObject(i);

                String autoInfo = jsonObject.optString("autoInfo");
                String inqId = jsonObject.optString("inqId");

                // A missing "cars" array still produces the inquiry bean, with an empty car list.
                JSONArray carsArray = jsonObject.optJSONArray("cars");

                if (null != carsArray) {
                    for (int j = 0; j < carsArray.length(); j++) {

                        // A new spec list for each car, so each car bean holds only its own specs.
                        List<GoodsInfoSpecViewBean> goodsInfoSpecViews = new ArrayList<>();

                        JSONObject cJsonObject = carsArray.optJSONObject(j);

                        String distinctId = cJsonObject.optString("distinctId");
                        String goodsInfoAutoPartsType = cJsonObject.optString("goodsInfoAutoPartsType");
                        String goodsInfoId = cJsonObject.optString("goodsInfoId");
                        String goodsInfoImgId = cJsonObject.optString("goodsInfoImgId");
                        String goodsInfoName = cJsonObject.optString("goodsInfoName");
                        String goodsNum = cJsonObject.optString("goodsNum");
                        // The only numeric field; optInt gives 0 when "partsOfferQuality" is
                        // missing or not a number.
                        int partsOfferQuality = cJsonObject.optInt("partsOfferQuality");
                        String inqinqDetailIdCode = cJsonObject.optString("inqinqDetailIdCode");
                        String isExpires = cJsonObject.optString("isExpires");
                        String partsCode = cJsonObject.optString("partsCode");
                        String shoppingcartId = cJsonObject.optString("shoppingcartId");
                        String transactionPrice = cJsonObject.optString("transactionPrice");
                        String transactionVipPrice = cJsonObject.optString("transactionVipPrice");
                        String inqDetailId = cJsonObject.optString("inqDetailId");
                        // The car's own "autoInfo" is read separately from the parent inquiry's
                        // "autoInfo", and only this one goes into the car bean.
                        String carAutoInfo = cJsonObject.optString("autoInfo");
                        String inqCode = cJsonObject.optString("inqCode");

                        JSONArray goodsInfoSpecViewArray = cJsonObject.optJSONArray("goodsInfoSpecView");
                        if (null != goodsInfoSpecViewArray) {
                            for (int k = 0; k < goodsInfoSpecViewArray.length(); k++) {
                                JSONObject gJsonObject = goodsInfoSpecViewArray.optJSONObject(k);

                                String specName = gJsonObject.optString("specName");
                                String specValueRemark = gJsonObject.optString("specValueRemark");

                                GoodsInfoSpecViewBean goodsInfoSpecViewBean = new GoodsInfoSpecViewBean(specName, specValueRemark);
                                goodsInfoSpecViews.add(goodsInfoSpecViewBean);
                            }
                        }

                        // The argument order differs from the read order: carAutoInfo comes first,
                        // partsOfferQuality sits between partsCode and shoppingcartId, and inqCode
                        // is last. Most parameters are Strings, so a swapped argument would still
                        // compile. Keep this call in step with the constructor when adding fields.
                        CarsBean carsBean = new CarsBean(carAutoInfo, distinctId, goodsInfoAutoPartsType, goodsInfoId, goodsInfoImgId, goodsInfoName, goodsNum, inqinqDetailIdCode, isExpires, partsCode, partsOfferQuality, shoppingcartId, transactionPrice, transactionVipPrice, inqDetailId, goodsInfoSpecViews, inqCode);
                        cars.add(carsBean);
                    }
                }

                InquiryBean inquiryBean = new InquiryBean(autoInfo, inqId, cars);
                this.inquiryList.add(inquiryBean);
            }
        }

        if (null != mall) {
            for (int i = 0; i < mall.length(); i++) {
                JSONObject mJsonObject = mall.optJSONObject(i);

                String distinctId = mJsonObject.optString("distinctId");
                String goodsInfoAutoPartsType = mJsonObject.optString("goodsInfoAutoPartsType");
                String goodsInfoId = mJsonObject.optString("goodsInfoId");
                String goodsInfoImgId = mJsonObject.optString("goodsInfoImgId");
                String goodsInfoName = mJsonObject.optString("goodsInfoName");
                String partsCode = mJsonObject.optString("partsCode");
                String goodsNum = mJsonObject.optString("goodsNum");
                String shoppingcartId = mJsonObject.optString("shoppingcartId");
                String transactionPrice = mJsonObject.optString("transactionPrice");
                String transactionVipPrice = mJsonObject.optString("transactionVipPrice");

                // A new list for each mall item; a missing or empty "goodsInfoSpecView" leaves it
                // empty, and the item is still added.
                List<GoodsInfoViewBean> mgoodsInfoSpecViews = new ArrayList<>();

                JSONArray mgoodsInfoSpecViewArray = mJsonObject.optJSONArray("goodsInfoSpecView");
                if (null != mgoodsInfoSpecViewArray) {
                    for (int n = 0; n < mgoodsInfoSpecViewArray.length(); n++) {
                        JSONObject mGjsonObject = mgoodsInfoSpecViewArray.optJSONObject(n);

                        String specName = mGjsonObject.optString("specName");
                        String specValueRemark = mGjsonObject.optString("specValueRemark");

                        GoodsInfoViewBean goodsInfoViewBean = new GoodsInfoViewBean(specName, specValueRemark);
                        mgoodsInfoSpecViews.add(goodsInfoViewBean);
                    }
                }

                // This constructor starts with shoppingcartId and ends with the spec list and then
                // partsCode, unlike the read order above.
                CartBean mallCartBean = new CartBean(shoppingcartId, goodsInfoName, goodsInfoAutoPartsType, goodsInfoImgId, transactionPrice, transactionVipPrice, distinctId, goodsInfoId, goodsNum, mgoodsInfoSpecViews, partsCode);
                this.mallList.add(mallCartBean);
            }
        }
    }
}
