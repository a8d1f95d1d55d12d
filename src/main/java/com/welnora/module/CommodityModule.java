/*
 * Reads the main product details from "result.detailBean.productVo" into a single bean: title,
 * part name, two prices, the large image name and a list of thumbnail names. A missing object
 * anywhere on that path returns early and leaves the bean null. Once productVo exists the bean is
 * always built, and absent text fields become empty strings through optString.
 */
package com.welnora.module;

import com.welnora.bean.CommodityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：商品详情主数据
 */

public class CommodityModule {

    public CommodityBean bean;

    public CommodityModule(JSONObject result) {
        if (null == result) return;

        String subtitle;
        String goodsInfoName;
        // The only local set up front; the String fields are assigned after the early returns,
        // just before the bean is built.
        List<String> imgList = new ArrayList<>();
        String goodsInfoPreferPrice;
        String goodsInfoVipPrice;
        String goodsInfoImgId;

        JSONObject optJSONObject = result.optJSONObject("result");
        if (null == optJSONObject) return;

        JSONObject detailBeanObject = optJSONObject.optJSONObject("detailBean");
        if (null == detailBeanObject) return;

        JSONObject productVoObject = detailBeanObject.optJSONObject("productVo");
        if (null == productVoObject) return;

        //官方标题
        subtitle = productVoObject.optString("subtitle");
        //零件名称
        goodsInfoName = productVoObject.optString("goodsInfoName");
        //市场价格
        goodsInfoPreferPrice = productVoObject.optString("goodsInfoPreferPrice");
        //会员价格
        goodsInfoVipPrice = productVoObject.optString("goodsInfoVipPrice");
        //大图片名称
        goodsInfoImgId = productVoObject.optString("goodsInfoImgId");

        //获取商品详情缩略图列表
        JSONArray imageListArray = productVoObject.optJSONArray("imageList");

        // A missing "imageList", or non-object entries in it, leaves the thumbnail list short or
        // empty; the bean is still built.
        if (null != imageListArray) {
            for (int i = 0; i < imageListArray.length(); i++) {
                JSONObject imageObject = imageListArray.optJSONObject(i);
                if (null != imageObject) {
                    String imageInName = imageObject.optString("imageInName");
                    imgList.add(imageInName);
                }
            }
        }

        // The arguments follow the constructor's order, with the image list third, between the
        // name and the two prices.
        this.bean = new CommodityBean(subtitle, goodsInfoName, imgList, goodsInfoPreferPrice, goodsInfoVipPrice, goodsInfoImgId);
    }
}
