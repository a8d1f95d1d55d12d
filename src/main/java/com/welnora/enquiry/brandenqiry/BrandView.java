/*
 * Callbacks the presenter uses to push errors, the brand list with its history, and the history
 * entries to the screen.
 */
package com.welnora.enquiry.brandenqiry;

import com.welnora.bean.SingleBrandBean;
import com.welnora.module.EnquiryHistoryBean;

import java.util.List;

public interface BrandView {
    void showError();

    void showBrands(List<SingleBrandBean> brandBeans, List<EnquiryHistoryBean> historyBeans);

    void showHistory(List<EnquiryHistoryBean> beans);
}
