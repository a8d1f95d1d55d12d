/*
 * Wraps one QpAutoStyleBeanEntity and two Strings, msg and stat, in a plain holder; each getter
 * returns what its setter stored, or null if unset.
 */
package com.welnora.module.entity;

public class QpAutoStyleEntity {

    private String msg;
    private QpAutoStyleBeanEntity qpAutoStyleBean;
    private String stat;

    public String getMsg() {
        return msg;
    }

    public QpAutoStyleBeanEntity getQpAutoStyleBean() {
        return qpAutoStyleBean;
    }

    public String getStat() {
        return stat;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQpAutoStyleBean(QpAutoStyleBeanEntity qpAutoStyleBean) {
        this.qpAutoStyleBean = qpAutoStyleBean;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
