/*
 * Binds the fragment's six order-shortcut views, three rows and their three count labels, to its
 * fields, and clears those fields again on unbind. ButterKnife.bind in the fragment's onCreateView
 * runs bind, and the field-name strings serve only to describe a missing view in the thrown error.
 */
package com.welnora.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class My_Fragment$$ViewBinder<T extends My_Fragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the view, so each of these six views must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, 2131690338, "field 'mWaitPay'");
    target.mWaitPay = finder.castView(view, 2131690338, "field 'mWaitPay'");
    view = finder.findRequiredView(source, 2131690341, "field 'mWaitShopping'");
    target.mWaitShopping = finder.castView(view, 2131690341, "field 'mWaitShopping'");
    view = finder.findRequiredView(source, 2131690344, "field 'mWaitComment'");
    target.mWaitComment = finder.castView(view, 2131690344, "field 'mWaitComment'");
    view = finder.findRequiredView(source, 2131690340, "field 'mPayNum'");
    target.mPayNum = finder.castView(view, 2131690340, "field 'mPayNum'");
    view = finder.findRequiredView(source, 2131690343, "field 'mShoppingNum'");
    target.mShoppingNum = finder.castView(view, 2131690343, "field 'mShoppingNum'");
    view = finder.findRequiredView(source, 2131690346, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, 2131690346, "field 'mCommentNum'");
  }

  /**
   * Nulls every bound field, so the fragment must not touch these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mWaitPay = null;
    target.mWaitShopping = null;
    target.mWaitComment = null;
    target.mPayNum = null;
    target.mShoppingNum = null;
    target.mCommentNum = null;
  }
}
