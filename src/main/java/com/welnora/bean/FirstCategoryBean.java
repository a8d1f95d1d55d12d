/*
 * Holds a top-level product category: its name, its ID as a string and the list of
 * SecondCategoryBean children beneath it, stored as passed.
 */
package com.welnora.bean;

import java.util.List;

/**
 * 名称：FirstCategoryBean
 * 描述：商品分类的第一级的Bean
 */
public class FirstCategoryBean {
    public String catName;
    public List<SecondCategoryBean> beans;
    public String catId;

    public FirstCategoryBean(String catName, List<SecondCategoryBean> beans, String catId) {
        this.catName = catName;
        this.beans = beans;
        this.catId = catId;
    }
}
