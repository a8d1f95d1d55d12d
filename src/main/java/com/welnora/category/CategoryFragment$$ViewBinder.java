/*
 * Binds the fields of a CategoryFragment to views found in a layout. bind looks each view up by
 * its numeric resource id, casting it where the field type is narrower than View. unbind sets the
 * same eight fields back to null. The fragment calls ButterKnife.bind before initViews, which
 * relies on every field being set.
 */
package com.welnora.category;

import android.view.View;

import butterknife.ButterKnife;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so an id missing from the layout makes it fail with the quoted field
    // description.
    view = finder.findRequiredView(source, 2131689704, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, 2131689704, "field 'expandableListView'");
    view = finder.findRequiredView(source, 2131690243, "field 'listView'");
    target.listView = finder.castView(view, 2131690243, "field 'listView'");
    // carRl is typed as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, 2131690241, "field 'carRl'");
    target.carRl = view;
    view = finder.findRequiredView(source, 2131690242, "field 'carTv'");
    target.carTv = finder.castView(view, 2131690242, "field 'carTv'");
    view = finder.findRequiredView(source, 2131690238, "field 'searchEt'");
    target.searchEt = finder.castView(view, 2131690238, "field 'searchEt'");
    view = finder.findRequiredView(source, 2131690239, "field 'keywordTv'");
    target.keywordTv = view;
    view = finder.findRequiredView(source, 2131690236, "field 'data_view'");
    target.data_view = view;
    view = finder.findRequiredView(source, 2131689962, "field 'no_net'");
    target.no_net = finder.castView(view, 2131689962, "field 'no_net'");
  }

  /**
   * Clearing the fields drops the fragment's references to the views once the layout is released.
   */
  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.listView = null;
    target.carRl = null;
    target.carTv = null;
    target.searchEt = null;
    target.keywordTv = null;
    target.data_view = null;
    target.no_net = null;
  }
}
