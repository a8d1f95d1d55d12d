package com.welnora.bean;

public class SecuritySettingsBean {
    public String remindId;
    public String remindName;
    /**
     * Not set by the constructor, so it starts as false.
     */
    public boolean success;

    public SecuritySettingsBean(String remindId, String remindName) {
        this.remindId = remindId;
        this.remindName = remindName;
    }
}
