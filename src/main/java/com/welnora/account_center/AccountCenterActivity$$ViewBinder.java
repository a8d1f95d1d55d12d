/*
 * Connects AccountCenterActivity's nine view fields to the views in its layout for ButterKnife.
 * bind finds each id in source through the Finder and casts the view into the matching target
 * field. unbind sets the same nine fields back to null so the activity stops holding its views.
 */
package com.welnora.account_center;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AccountCenterActivity$$ViewBinder<T extends AccountCenterActivity> implements ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the id in source and fails when the view
   * is absent. castView converts the view to the field's declared type. The quoted string names
   * the field in either error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689605, "field 'mHeadPhoto'");
    target.mHeadPhoto = finder.castView(view, 2131689605, "field 'mHeadPhoto'");
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131689604, "field 'mName'");
    target.mName = finder.castView(view, 2131689604, "field 'mName'");
    view = finder.findRequiredView(source, 2131689608, "field 'mPhone'");
    target.mPhone = finder.castView(view, 2131689608, "field 'mPhone'");
    view = finder.findRequiredView(source, 2131689610, "field 'mReSetPasd'");
    target.mReSetPasd = finder.castView(view, 2131689610, "field 'mReSetPasd'");
    view = finder.findRequiredView(source, 2131689613, "field 'mAddess'");
    target.mAddess = finder.castView(view, 2131689613, "field 'mAddess'");
    view = finder.findRequiredView(source, 2131689616, "field 'mComRegister'");
    target.mComRegister = finder.castView(view, 2131689616, "field 'mComRegister'");
    view = finder.findRequiredView(source, 2131689619, "field 'mExit'");
    target.mExit = finder.castView(view, 2131689619, "field 'mExit'");
  }

  /**
   * After this runs, the fields stay null until bind is called again, so no code may touch them in
   * between.
   */
  @Override public void unbind(T target) {
    target.mHeadPhoto = null;
    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mReSetPasd = null;
    target.mAddess = null;
    target.mComRegister = null;
    target.mExit = null;
  }
}
