/*
 * Turns a collection list response into GoodBean objects, one per object found in result.list. For
 * each entry it takes goodsId from the entry itself, and price, name and image from its nested
 * good object. It then joins one label per specVo element into a single specText string. A label
 * comes from specValueRemark, or from goodsSpecDetail.specDetailDelName when that remark is blank,
 * "." or the text "null". A label that is still unusable becomes empty.
 */
package com.welnora.module;

import android.text.TextUtils;

import com.welnora.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionListModule {

    public List<GoodBean> list;
    public MyCollectionListModule(JSONObject object) {
        // Created before the null checks, so a missing response or missing result leaves an empty
        // list rather than null.
        list =new ArrayList<>();
        if (object != null){
            JSONObject resultObject = object.optJSONObject("result");
            if (resultObject != null){
                JSONArray listArray = resultObject.optJSONArray("list");
                if (listArray != null){
                    GoodBean goodBean;
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject listObject = listArray.optJSONObject(i);
                        if (listObject != null){
                            String goodsId = listObject.optString("goodsId");
                            JSONObject goodObject = listObject.optJSONObject("good");
                            // When good is absent, the price, name and image stay null in the bean
                            // while specText stays empty. A present good with missing keys gives
                            // empty strings instead.
                            String goodsVipPrice = null,goodsPrice = null,goodsName = null,  goodsImg = null, specValueRemark = "",specText = "";
                            if (goodObject != null){
                                goodsVipPrice = goodObject.optString("goodsVipPrice");
                                goodsPrice = goodObject.optString("goodsPrice");
                                goodsName = goodObject.optString("goodsName");
                                goodsImg = goodObject.optString("goodsImg");
                                JSONArray goodspecVo = goodObject.optJSONArray("specVo");
                                if (goodspecVo != null){
                                    for (int i1 = 0; i1 < goodspecVo.length(); i1++) {
                                        JSONObject specVoObject = goodspecVo.optJSONObject(i1);
                                        if (specVoObject != null){
                                            specValueRemark = specVoObject.optString("specValueRemark");
                                            // An empty remark, a single "." or the literal text
                                            // "null" all count as unusable and fall back to the
                                            // detail's specDetailDelName.
                                            if (TextUtils.isEmpty(specValueRemark) || TextUtils.equals(specValueRemark, ".") || TextUtils.equals(specValueRemark, "null")) {
                                                JSONObject detailbj = specVoObject.optJSONObject("goodsSpecDetail");
                                                if (detailbj != null) {
                                                    specValueRemark = detailbj.optString("specDetailDelName");
                                                    if (TextUtils.isEmpty(specValueRemark) || TextUtils.equals(specValueRemark, "") || TextUtils.equals(specValueRemark, "null")) {
                                                        specValueRemark = "";
                                                    }
                                                } else {
                                                    specValueRemark = "";
                                                }
                                            }
                                        } else {
                                            specValueRemark = "";
                                        }
                                        // Every element adds its label plus one space, even when
                                        // the label is empty. For example, specs "Red", none and
                                        // "XL" give "Red  XL ", with a double space and a trailing
                                        // space.
                                        specText += specValueRemark + " ";
                                    }
                                }
                            }
                            goodBean = new GoodBean(goodsImg,goodsName,goodsPrice,goodsVipPrice,specText,goodsId);
                            list.add(goodBean);
                        }
                    }
                }
            }
        }
    }
}
