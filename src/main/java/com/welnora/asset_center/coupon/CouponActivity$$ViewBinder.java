/*
 * Attaches the nine annotated views of a CouponActivity: three tab labels, three tab indicator
 * images, the back button, the title and the pager. Fields are assigned directly, so they must be
 * at least package-visible in CouponActivity.
 */
package com.welnora.asset_center.coupon;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
  /**
   * Every field goes through a lookup and then a cast. A missing view, or one of the wrong type,
   * makes ButterKnife throw with the field description in its message, so all nine views must
   * exist in the source with the declared types.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689867, "field 'tv_compon_non_use'");
    target.tv_compon_non_use = finder.castView(view, 2131689867, "field 'tv_compon_non_use'");
    view = finder.findRequiredView(source, 2131689869, "field 'tv_compon_alerd_used'");
    target.tv_compon_alerd_used = finder.castView(view, 2131689869, "field 'tv_compon_alerd_used'");
    view = finder.findRequiredView(source, 2131689871, "field 'tv_out_of_date'");
    target.tv_out_of_date = finder.castView(view, 2131689871, "field 'tv_out_of_date'");
    view = finder.findRequiredView(source, 2131689868, "field 'iv_compon_non_use'");
    target.iv_compon_non_use = finder.castView(view, 2131689868, "field 'iv_compon_non_use'");
    view = finder.findRequiredView(source, 2131689870, "field 'iv_compon_alerd_used'");
    target.iv_compon_alerd_used = finder.castView(view, 2131689870, "field 'iv_compon_alerd_used'");
    view = finder.findRequiredView(source, 2131689872, "field 'iv_out_of_date'");
    target.iv_out_of_date = finder.castView(view, 2131689872, "field 'iv_out_of_date'");
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131689873, "field 'compon_viewpager'");
    target.compon_viewpager = finder.castView(view, 2131689873, "field 'compon_viewpager'");
  }

  /**
   * Nulls the same nine fields that bind assigned, releasing the activity's references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_compon_non_use = null;
    target.tv_compon_alerd_used = null;
    target.tv_out_of_date = null;
    target.iv_compon_non_use = null;
    target.iv_compon_alerd_used = null;
    target.iv_out_of_date = null;
    target.mBack = null;
    target.mTitle = null;
    target.compon_viewpager = null;
  }
}
