/*
 * Parses an order list response, found at result.pb.list, into MyOrderBean objects. Each bean
 * carries the order number, the shipping person and two optional item lists. Plain goods come from
 * the goods array. Inquiry-linked goods come from the inqGoodsGroup object, whose values, not its
 * keys, hold the item data. Either list is null rather than empty when its source is absent, so a
 * null list and an empty list mean different things.
 */
package com.welnora.module;

import com.welnora.bean.GoodsBean;
import com.welnora.bean.InqGoodsGroupBean;
import com.welnora.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderModule {

    public List<MyOrderBean> myOrderBeanList;

    public MyOrderModule(JSONObject o) {
        // Allocated before any check, so the field is an empty list, not null, when the response
        // lacks result, pb or list.
        myOrderBeanList = new ArrayList<>();
        if(o != null) {
            JSONObject result = o.optJSONObject("result");
            if(result != null) {
                JSONObject pb = result.optJSONObject("pb");
                if(pb != null) {
                    JSONArray list = pb.optJSONArray("list");
                    if(list != null) {
                        for(int i = 0; i < list.length(); i ++) {
                            // Entries of list that are not objects are skipped, so there can be
                            // fewer beans than array elements.
                            JSONObject listObject = list.optJSONObject(i);
                            if(listObject != null) {
                                String orderNo = listObject.optString("orderNo");
                                String shippingPerson = listObject.optString("shippingPerson");
                                // Stays null unless goods is an array; an empty goods array gives
                                // an empty list instead.
                                List<GoodsBean> goodsList = null;
                                JSONArray goods = listObject.optJSONArray("goods");
                                if(goods != null) {
                                    goodsList = new ArrayList<>();
                                    for(int j = 0; j < goods.length(); j ++) {
                                        JSONObject goodsObject = goods.optJSONObject(j);
                                        if(goodsObject != null) {
                                            String goodsImg = goodsObject.optString("goodsImg");
                                            String goodsName = goodsObject.optString("goodsName");
                                            // goodsNum and goodsPrice are kept as text, and no
                                            // arithmetic happens while parsing.
                                            String goodsNum = goodsObject.optString("goodsNum");
                                            String goodsPrice = goodsObject.optString("goodsPrice");
                                            GoodsBean goodsBean = new GoodsBean(
                                                    goodsImg, goodsName, goodsNum, goodsPrice);
                                            goodsList.add(goodsBean);
                                        }
                                    }
                                }
                                // Created lazily at the first object-valued entry, so it stays
                                // null both when inqGoodsGroup is absent and when none of its
                                // values is an object.
                                List<InqGoodsGroupBean> inqGoodsGroupList = null;
                                JSONObject inqGoodsGroup = listObject.optJSONObject("inqGoodsGroup");
                                if(inqGoodsGroup != null) {
                                    // The keys are copied into a list first and then looked up one
                                    // by one, in whatever order the keys iterator yields them. The
                                    // key strings themselves are not stored in any bean.
                                    List<String> inqGoodsGroupKeyList = new ArrayList<>();
                                    Iterator<String> inqGoodsGroupKeys = inqGoodsGroup.keys();
                                    while(inqGoodsGroupKeys.hasNext()) {
                                        inqGoodsGroupKeyList.add(inqGoodsGroupKeys.next());
                                    }
                                    for(int k = 0; k < inqGoodsGroupKeyList.size(); k ++) {
                                        JSONObject item = inqGoodsGroup.optJSONObject(
                                                inqGoodsGroupKeyList.get(k));
                                        // Entries whose value is not an object are skipped, and
                                        // they never trigger creation of the list.
                                        if(item != null) {
                                            if(inqGoodsGroupList == null) {
                                                inqGoodsGroupList = new ArrayList<>();
                                            }
                                            String autoInfo = item.optString("autoInfo");
                                            String goodsImg = item.optString("goodsImg");
                                            String goodsName = item.optString("goodsName");
                                            String goodsNo = item.optString("goodsNo");
                                            String goodsNum = item.optString("goodsNum");
                                            String goodsOldPrice = item.optString("goodsOldPrice");
                                            String goodsPrice = item.optString("goodsPrice");
                                            String goodsVipPrice = item.optString("goodsVipPrice");
                                            String inqCode = item.optString("inqCode");
                                            String partsOfferQualityDesc = item.optString("partsOfferQualityDesc");
                                            InqGoodsGroupBean inqGoodsGroupBean = new InqGoodsGroupBean(
                                                    autoInfo, goodsImg, goodsName, goodsNo, goodsNum,
                                                    goodsOldPrice, goodsPrice, goodsVipPrice, inqCode, partsOfferQualityDesc);
                                            inqGoodsGroupList.add(inqGoodsGroupBean);
                                        }
                                    }
                                }
                                // Both item lists are passed as they stand, so either may be null.
                                MyOrderBean myOrderBean = new MyOrderBean(
                                        orderNo, shippingPerson, goodsList, inqGoodsGroupList);
                                myOrderBeanList.add(myOrderBean);
                            }
                        }
                    }
                }
            }
        }
    }
}
