/*
 * Name and value string pair, both set by the constructor.
 */
package com.welnora.bean;

public class CommParamBean {
    public String name;
    public String value;

    public CommParamBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
