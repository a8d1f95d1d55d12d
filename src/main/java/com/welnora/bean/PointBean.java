/*
 * Holds points-setting values as strings: isOpen, psetId, consumption, and the per-order maximum
 * both as an amount and as a percent. Nothing is parsed or checked here.
 */
package com.welnora.bean;

public class PointBean {
   public String isOpen ;
    public String psetId;
    public String consumption ;
    public String orderMaxConsume;
    public String orderMaxConsumePercent;

    public PointBean(String isOpen, String psetId, String consumption,String orderMaxConsume, String orderMaxConsumePercent) {
        this.isOpen = isOpen;
        this.psetId = psetId;
        this.consumption = consumption;
        this.orderMaxConsume=orderMaxConsume;
        this.orderMaxConsumePercent=orderMaxConsumePercent;

    }
}
