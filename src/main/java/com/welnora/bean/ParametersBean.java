/*
 * Holds a system id, a type id and a style type. The constructor takes autoTypeID second, before
 * auto_style_type.
 */
package com.welnora.bean;

public class ParametersBean {
    public String autoSystemID;
    public String auto_style_type;
    public String autoTypeID;

    public ParametersBean(String autoSystemID, String autoTypeID,String auto_style_type) {
        this.autoSystemID = autoSystemID;
        this.auto_style_type = auto_style_type;
        this.autoTypeID=autoTypeID;
    }
}
