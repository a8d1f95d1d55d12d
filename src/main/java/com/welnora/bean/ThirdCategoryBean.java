/*
 * Holds a category id, its parent id and its name. The constructor takes catParentId before
 * catName.
 */
package com.welnora.bean;

public class ThirdCategoryBean {
    public int catId;
    public String catName;
    public int catParentId;

    public ThirdCategoryBean(int catId, int catParentId, String catName) {
        this.catId = catId;
        this.catName = catName;
        this.catParentId = catParentId;
    }
}
