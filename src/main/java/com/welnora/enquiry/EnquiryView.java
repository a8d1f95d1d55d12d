/*
 * Callbacks through which the enquiry presenter reports results and prefill state.
 */
package com.welnora.enquiry;

public interface EnquiryView {
  void showSubmitError();

  void updateConfirmState(String mobile, String name);

  void onSubmitSuccess();
}
