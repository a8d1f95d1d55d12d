/*
 * Holds a payment id, a name and two further strings, temp1 and temp2, all set through the
 * constructor.
 */
package com.welnora.bean;

public class PayBean {
   public String paymentId;
    public String temp1;
    public String temp2;
    public String name;

    public PayBean(String paymentId, String temp1, String temp2, String name) {
        this.paymentId = paymentId;
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.name = name;
    }
}
