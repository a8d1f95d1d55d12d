/*
 * Callback that SelectFragment implements to receive the VIN query's outcomes: a not-found
 * message, the six strings shown in the popup, and the history list.
 */
package com.welnora.enquiry.vinenquiry;

import com.welnora.module.entity.HistoryEntity;

import java.util.List;

public interface VinEnquiryCallback {

    void showMessage();

    void showVinPopup(String goodsBrandName, String autoStyleType, String autoStyleProductiveYear, String autoStyleSalesName, String autoBrandLogo, String autoStyleIdLiyangId);

    void showHistory(List<HistoryEntity> data);
}
