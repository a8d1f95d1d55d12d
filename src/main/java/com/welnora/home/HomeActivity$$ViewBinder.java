/*
 * Attaches the views of a HomeActivity to six of its fields and detaches them again. bind looks up
 * each view in the source by numeric id with findRequiredView, then casts it into the matching
 * field. The quoted text names that field if the lookup or cast fails. unbind sets the same six
 * fields to null so the activity no longer holds the views.
 */
package com.welnora.home;

import android.view.View;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689953, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, 2131689953, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, 2131689954, "field 'rb_home'");
    target.rb_home = finder.castView(view, 2131689954, "field 'rb_home'");
    view = finder.findRequiredView(source, 2131689955, "field 'rb_category'");
    target.rb_category = finder.castView(view, 2131689955, "field 'rb_category'");
    view = finder.findRequiredView(source, 2131689956, "field 'rb_cart'");
    target.rb_cart = finder.castView(view, 2131689956, "field 'rb_cart'");
    view = finder.findRequiredView(source, 2131689957, "field 'rb_my'");
    target.rb_my = finder.castView(view, 2131689957, "field 'rb_my'");
    view = finder.findRequiredView(source, 2131689952, "field 'viewpager_home'");
    target.viewpager_home = finder.castView(view, 2131689952, "field 'viewpager_home'");
  }

  /**
   * Clears exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.rb_home = null;
    target.rb_category = null;
    target.rb_cart = null;
    target.rb_my = null;
    target.viewpager_home = null;
  }
}
