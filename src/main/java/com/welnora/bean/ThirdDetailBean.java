/*
 * Holds a name, a sales name and a style-system value. The constructor takes name first, although
 * it is the last field declared.
 */
package com.welnora.bean;

public class ThirdDetailBean {
    public String auto_style_sales_name;
    public String autoStyleSystem;
    public String name;

    public ThirdDetailBean(String name, String auto_style_sales_name, String autoStyleSystem) {
        this.auto_style_sales_name = auto_style_sales_name;
        this.autoStyleSystem = autoStyleSystem;
        this.name = name;
    }
}
