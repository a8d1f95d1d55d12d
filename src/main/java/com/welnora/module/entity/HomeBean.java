package com.welnora.module.entity;

/**
 * One home-page entry: image, the product (or category) it opens, and a name.
 */
public class HomeBean {
    public String imageUrl;
    public String shopId;
    public String name;

    public HomeBean(String imageUrl, String shopId, String name) {
        this.imageUrl = imageUrl;
        this.shopId = shopId;
        this.name = name;
    }
}
