/*
 * Holds a name, a second name, a URL and a list of ThirdDetailBean children. The list is stored as
 * the caller's own reference.
 */
package com.welnora.bean;

import java.util.List;

public class SecondDetailBean {
    public String name;
    public List<ThirdDetailBean> beans;
    public String name1;
    public String url;

    public SecondDetailBean(String name, List<ThirdDetailBean> beans, String name1, String url) {
        this.beans = beans;
        this.name = name;
        this.name1 = name1;
        this.url = url;
    }
}
