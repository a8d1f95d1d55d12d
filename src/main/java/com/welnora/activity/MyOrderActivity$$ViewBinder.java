/*
 * Fills MyOrderActivity's web view and no-network stub from the view hierarchy by resource id,
 * failing if either is required view is missing or of the wrong type, and clears both references
 * again on unbind.
 */
package com.welnora.activity;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error raised when a lookup or cast fails.
    view = finder.findRequiredView(source, 2131689961, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131689961, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131689962, "field 'mNoNet'");
    target.mNoNet = finder.castView(view, 2131689962, "field 'mNoNet'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mNoNet = null;
  }
}
