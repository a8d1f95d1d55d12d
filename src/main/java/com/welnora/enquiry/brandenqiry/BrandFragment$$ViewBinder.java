/*
 * Binds BrandFragment's annotated fields to views by id when ButterKnife.bind runs: each
 * findRequiredView fails if the id is absent from the source, and castView converts the view to
 * the field's type, while hisRl is kept as a plain View. unbind nulls every field that bind set,
 * so the fragment holds no views afterward.
 */
package com.welnora.enquiry.brandenqiry;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welnora.R;

public class BrandFragment$$ViewBinder<T extends BrandFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.quickSearchView, "field 'quickSearchView'");
    target.quickSearchView = finder.castView(view, R.id.quickSearchView, "field 'quickSearchView'");
    view = finder.findRequiredView(source, R.id.historyFirst, "field 'historyFirst'");
    target.historyFirst = finder.castView(view, R.id.historyFirst, "field 'historyFirst'");
    view = finder.findRequiredView(source, R.id.historySecond, "field 'historySecond'");
    target.historySecond = finder.castView(view, R.id.historySecond, "field 'historySecond'");
    view = finder.findRequiredView(source, R.id.historyThird, "field 'historyThird'");
    target.historyThird = finder.castView(view, R.id.historyThird, "field 'historyThird'");
    view = finder.findRequiredView(source, R.id.hisRl, "field 'hisRl'");
    target.hisRl = view;
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.quickSearchView = null;
    target.historyFirst = null;
    target.historySecond = null;
    target.historyThird = null;
    target.hisRl = null;
  }
}
