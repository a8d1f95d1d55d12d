package com.welnora.module.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The two tokens by which the server tracks a guest cart.
 */
public class ShopCartOffLineEntity {

    @SerializedName("_npstore_mId")
    private String npstore_mId;
    @SerializedName("_npstore_shopcar")
    private String npstore_shopcar;

    public String getNpstore_mId() {
        return npstore_mId;
    }

    public String getNpstore_shopcar() {
        return npstore_shopcar;
    }
}
