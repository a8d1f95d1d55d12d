/*
 * Plain holder for a style id, a system id, a style-system value and a display title, all set once
 * through the constructor.
 */
package com.welnora.bean;

public class MotorcycleBean {
    public String autoStyleID;
    public String autoSystemID;
    public String auto_style_system;
    public String title;

    public MotorcycleBean(String autoStyleID, String autoSystemID, String auto_style_system, String title) {
        this.autoStyleID = autoStyleID;
        this.autoSystemID = autoSystemID;
        this.auto_style_system = auto_style_system;
        this.title = title;
    }
}
