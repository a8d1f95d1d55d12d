/*
 * Fills SelectFragment's six view fields from an inflated hierarchy and clears them again. bind
 * looks each one up by numeric id through the ButterKnife finder, and unbind nulls the same six
 * fields so the fragment no longer holds those views.
 */
package com.welnora.enquiry.vinenquiry;

import android.view.View;

import butterknife.ButterKnife;

public class SelectFragment$$ViewBinder<T extends SelectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails binding when a view is missing, and the quoted text names the field in
   * that error. castView converts the view to the field's declared type, while his_ll and iv are
   * plain View fields and take the view as is.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690419, "field 'editText'");
    target.editText = finder.castView(view, 2131690419, "field 'editText'");
    view = finder.findRequiredView(source, 2131689600, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, 2131689600, "field 'confirmBtn'");
    view = finder.findRequiredView(source, 2131690420, "field 'vinNum'");
    target.vinNum = finder.castView(view, 2131690420, "field 'vinNum'");
    view = finder.findRequiredView(source, 2131690422, "field 'lv_search_vinnum'");
    target.lv_search_vinnum = finder.castView(view, 2131690422, "field 'lv_search_vinnum'");
    view = finder.findRequiredView(source, 2131690421, "field 'his_ll'");
    target.his_ll = view;
    view = finder.findRequiredView(source, 2131690058, "field 'iv'");
    target.iv = view;
  }

  /**
   * Must null the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.confirmBtn = null;
    target.vinNum = null;
    target.lv_search_vinnum = null;
    target.his_ll = null;
    target.iv = null;
  }
}
