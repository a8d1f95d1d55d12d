/*
 * Wires CartFragment's annotated view fields for ButterKnife: bind looks up each id in the
 * inflated layout and assigns the view to its field, and unbind sets the same fields back to null.
 * findRequiredView fails when an id is absent, so the cart_fragment layout must contain all nine
 * ids. castView converts each view to its field's declared type, while bottom and balanceBtn are
 * plain Views stored without a cast.
 */
package com.welnora.shoppingcart;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welnora.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.cart_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.all_in_cb, "field 'allinCb'");
    target.allinCb = finder.castView(view, R.id.all_in_cb, "field 'allinCb'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_center, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'deleteTv'");
    target.deleteTv = finder.castView(view, R.id.tv_right, "field 'deleteTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_back, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.iv_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.iv_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottom'");
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.btn_balance, "field 'balanceBtn'");
    target.balanceBtn = view;
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to the old view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.allinCb = null;
    target.price = null;
    target.titleTv = null;
    target.deleteTv = null;
    target.backIv = null;
    target.noData = null;
    target.bottom = null;
    target.balanceBtn = null;
  }
}
