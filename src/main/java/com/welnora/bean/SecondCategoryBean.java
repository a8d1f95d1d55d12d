/*
 * Pairs a category name with its id, both stored as strings.
 */
package com.welnora.bean;

public class SecondCategoryBean {

    public String catName;
    public String catId;

    public SecondCategoryBean(String catName, String catId) {
        this.catName = catName;
        this.catId = catId;
    }
}
