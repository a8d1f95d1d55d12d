/*
 * Assigns the fragment's only bound field, coupon_lv, from the source view and clears it again in
 * unbind. A missing or mistyped view makes bind throw.
 */
package com.welnora.asset_center.coupon;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690245, "field 'coupon_lv'");
    target.coupon_lv = finder.castView(view, 2131690245, "field 'coupon_lv'");
  }

  @Override public void unbind(T target) {
    target.coupon_lv = null;
  }
}
