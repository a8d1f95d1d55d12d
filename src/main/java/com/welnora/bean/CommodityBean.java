/*
 * Holds one product's display data. The constructor stores the names, the big images and the share
 * image as given, and rounds both price strings to at most two decimal places.
 */
package com.welnora.bean;

import android.text.TextUtils;

import java.util.List;

public class CommodityBean {
    public String subtitle;//	产品名称
    public String goodsSubtitle;//	子标题 (不支持HTML标签)
    public String goodsPrice;//	原价
    public String goodsVipPrice;//	VIP价
    public String goodsImage;//	产品分享图片
    public List<String> images;//	产品大图


    public CommodityBean(String subtitle, String goodsSubtitle, List<String> images, String goodsPrice, String goodsVipPrice, String goodsImage) {

        this.subtitle = subtitle;
        this.goodsSubtitle = goodsSubtitle;
        this.images = images;
        // A price is rounded only when it is not null, not empty and not the literal text "null";
        // otherwise the field stays null. Example: "12.346" gives 1234.6, which rounds to 1235,
        // then 12.35, stored as "12.35". "10" is stored as "10.0". A non-numeric string makes
        // Double.valueOf throw NumberFormatException.
        if(!TextUtils.equals(goodsPrice,"null")&&!TextUtils.isEmpty(goodsPrice))
        this.goodsPrice = (Math.round(Double.valueOf(goodsPrice) * 100.0) / 100.0)+"";
        // The VIP price follows the same rule, checked with two nested ifs.
        if(!TextUtils.equals(goodsVipPrice,"null"))
            if(!TextUtils.isEmpty(goodsVipPrice))
        this.goodsVipPrice = (Math.round(Double.valueOf(goodsVipPrice) * 100.0) / 100.0)+"";
        this.goodsImage = goodsImage;
    }


}
