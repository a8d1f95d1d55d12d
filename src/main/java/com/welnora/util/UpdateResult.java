/*
 * Lists the outcomes of an update check that UpdateCallback can receive.
 */
package com.welnora.util;

public enum UpdateResult {
    USER_CANCEL, NO_UPDATE, FORCE_UPDATE, FORCE_UPDATE_CANCEL, START_DOWNLOAD;
}
