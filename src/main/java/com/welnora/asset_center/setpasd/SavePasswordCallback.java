package com.welnora.asset_center.setpasd;

/**
 * Outcomes of savePayPassword. onSaveError covers network failures, and onSaveFailed covers an
 * HTTP error, a missing body or a result that is not a success.
 */
public interface SavePasswordCallback {

    void onSaveFailed();

    void onSaveSucceeded();

    void onSaveError();
}
