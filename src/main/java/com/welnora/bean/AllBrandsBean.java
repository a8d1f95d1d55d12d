/*
 * Groups a list of SingleBrandBean under one key string.
 */
package com.welnora.bean;

import java.util.List;

public class AllBrandsBean {
    public List<SingleBrandBean> singleBrandBeans;
    public String key;
    public AllBrandsBean(List<SingleBrandBean> s ,String k){
        this.singleBrandBeans = s;
        this.key = k;
    }


}
