/*
 * Holds one remind entry's id and name, which the getters return; the constructor leaves the
 * public success flag at false.
 */
package com.welnora.module.entity;

public class RemindEntity {
    public String remindId;
    public String remindName;
    public boolean success;

    public RemindEntity(String remindId, String remindName) {
        this.remindId = remindId;
        this.remindName = remindName;
    }

    public String getRemindId() {
        return remindId;
    }

    public String getRemindName() {
        return remindName;
    }
}
