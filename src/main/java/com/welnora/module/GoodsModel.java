/*
 * Mutable holder for a single goods Bitmap, reachable through the public field or through its
 * getter and setter.
 */
package com.welnora.module;

import android.graphics.Bitmap;

public class GoodsModel {

    public Bitmap mGoodsBitmap;

    public Bitmap getmGoodsBitmap() {
        return mGoodsBitmap;
    }

    public void setmGoodsBitmap(Bitmap mGoodsBitmap) {
        this.mGoodsBitmap = mGoodsBitmap;
    }
}
