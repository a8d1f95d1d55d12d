/*
 * Holds one points entry: a long time value, type and detail strings, and an int point amount.
 */
package com.welnora.bean;

public class MyPointBean {

    public long time;
    public String pointType;
    public int point;
    public String pointDetail;

    public MyPointBean(long time, String pointType, int point, String pointDetail) {
        this.time = time;
        this.pointType = pointType;
        this.point = point;
        this.pointDetail = pointDetail;
    }
}
