/*
 * Connects the ten view fields of SetPasswordFragment to views in an inflated layout and releases
 * them again. bind performs one lookup-and-cast pair per field through the ButterKnife Finder.
 * unbind nulls the same ten fields, so the two methods must stay in step when a field is added or
 * removed.
 */
package com.welnora.asset_center.setpasd;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SetPasswordFragment$$ViewBinder<T extends SetPasswordFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text when the numeric id is absent from source.
   * castView then assigns the view as the field's declared type, so pass1 and pass2 receive
   * PasswordInputView instances.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690696, "field 'mCB'");
    target.mCB = finder.castView(view, 2131690696, "field 'mCB'");
    view = finder.findRequiredView(source, 2131690697, "field 'ensure'");
    target.ensure = finder.castView(view, 2131690697, "field 'ensure'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131690693, "field 'error_message'");
    target.error_message = finder.castView(view, 2131690693, "field 'error_message'");
    view = finder.findRequiredView(source, 2131690695, "field 'pad_not_same'");
    target.pad_not_same = finder.castView(view, 2131690695, "field 'pad_not_same'");
    view = finder.findRequiredView(source, 2131690375, "field 'pay_password'");
    target.pay_password = finder.castView(view, 2131690375, "field 'pay_password'");
    view = finder.findRequiredView(source, 2131690376, "field 'pass1'");
    target.pass1 = finder.castView(view, 2131690376, "field 'pass1'");
    view = finder.findRequiredView(source, 2131690694, "field 'pass2'");
    target.pass2 = finder.castView(view, 2131690694, "field 'pass2'");
    view = finder.findRequiredView(source, 2131690032, "field 'mRegister'");
    target.mRegister = finder.castView(view, 2131690032, "field 'mRegister'");
  }

  /**
   * Clears every bound reference so the fragment holds no views after its view is torn down.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mCB = null;
    target.ensure = null;
    target.mTitle = null;
    target.error_message = null;
    target.pad_not_same = null;
    target.pay_password = null;
    target.pass1 = null;
    target.pass2 = null;
    target.mRegister = null;
  }
}
