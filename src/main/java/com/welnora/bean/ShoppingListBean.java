/*
 * Holds one product listing row as strings: image id, name, preferred and VIP prices, and the
 * goods info, goods, brand, category and product ids.
 */
package com.welnora.bean;

public class ShoppingListBean  {
    public String goodsInfoImgId;
    public String goodsInfoName;
    public String goodsInfoPreferPrice;
    public String goodsInfoId;
    public String goodsId;
    public String brandId;
    public String catId;
    public String productId;
    public String vipPrice;
    /**
     * vipPrice is the fourth argument, right after goodsInfoPreferPrice, although it is the last
     * field declared. All arguments are Strings, so swapped positions compile without any error.
     */
    public ShoppingListBean(String goodsInfoImgId, String goodsInfoName,
                            String goodsInfoPreferPrice,
                            String vipPrice,
                            String goodsInfoId,
                            String goodsId,
                            String brandId,
                            String catId,
                            String productId
                      ) {
        this.goodsInfoImgId = goodsInfoImgId;
        this.goodsInfoName = goodsInfoName;
        this.goodsInfoPreferPrice=goodsInfoPreferPrice;
        this.goodsInfoId=goodsInfoId;
        this.goodsId=goodsId;
        this.brandId=brandId;
        this.catId=catId;
        this.productId=productId;
        this.vipPrice=vipPrice;
    }

}
