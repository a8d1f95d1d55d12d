/*
 * Fills the activity's four view fields from the given source and clears them again on unbind.
 */
package com.welnora.asset_center.point;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyPointActivity$$ViewBinder<T extends MyPointActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each view is a required lookup, cast to the field's type; the quoted text names the field in
    // the failure message.
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131689968, "field 'mListView'");
    target.mListView = finder.castView(view, 2131689968, "field 'mListView'");
    view = finder.findRequiredView(source, 2131689964, "field 'pointSum'");
    target.pointSum = finder.castView(view, 2131689964, "field 'pointSum'");
  }

  /**
   * After this the four fields are null, so the target must not touch them.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mListView = null;
    target.pointSum = null;
  }
}
