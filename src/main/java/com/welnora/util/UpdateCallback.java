/*
 * Receives the outcome of an update check from UpdateManager as an UpdateResult.
 */
package com.welnora.util;

public interface UpdateCallback {
    /**
     * UpdateResult.NO_UPDATE
     * UpdateResult.FORCE_UPDATE
     * UpdateResult.FORCE_UPDATE_CANCEL
     */
	void onResult(UpdateResult result);
}
