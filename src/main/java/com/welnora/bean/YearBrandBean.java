/*
 * Holds a year entry for a vehicle type as strings: stop-production value, type id, productive
 * year, style year and year id.
 */
package com.welnora.bean;

public class YearBrandBean {
    public String auto_style_stop_production;
    public String autoTypeID;
    public String auto_style_productive_year;
    public String auto_style_year;

    /**
     * auto_style_year is the third argument and auto_style_productive_year the fourth, the reverse
     * of their field order. The last argument, autoYearID, fills the field declared below this
     * constructor.
     */
    public YearBrandBean(String auto_style_stop_production, String autoTypeID, String auto_style_year, String auto_style_productive_year,String autoYearID) {
        this.auto_style_stop_production = auto_style_stop_production;
        this.autoTypeID = autoTypeID;
        this.auto_style_productive_year=auto_style_productive_year;
        this.auto_style_year=auto_style_year;
        this.autoYearID=autoYearID;
    }
    public String autoYearID;
}
