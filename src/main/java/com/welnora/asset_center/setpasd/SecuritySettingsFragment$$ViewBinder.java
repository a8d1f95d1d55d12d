/*
 * Connects the eleven view fields of SecuritySettingsFragment to views in an inflated layout and
 * releases them again. bind runs one lookup-and-cast pair per field, reusing a single local view
 * variable. unbind nulls exactly the same fields, so a bound field that is added or removed must
 * change in both methods.
 */
package com.welnora.asset_center.setpasd;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SecuritySettingsFragment$$ViewBinder<T extends SecuritySettingsFragment> implements ViewBinder<T> {
  /**
   * source is the root handed over by ButterKnife.bind. findRequiredView fails with the quoted
   * field description when no view with that numeric id exists. castView then converts the found
   * view to the field's declared type, so a layout that does not match shows up here rather than
   * as a later null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690400, "field 'answer'");
    target.answer = finder.castView(view, 2131690400, "field 'answer'");
    view = finder.findRequiredView(source, 2131690403, "field 'prompt'");
    target.prompt = finder.castView(view, 2131690403, "field 'prompt'");
    view = finder.findRequiredView(source, 2131690396, "field 'name'");
    target.name = finder.castView(view, 2131690396, "field 'name'");
    view = finder.findRequiredView(source, 2131690405, "field 'btn_next2'");
    target.btn_next2 = finder.castView(view, 2131690405, "field 'btn_next2'");
    view = finder.findRequiredView(source, 2131690401, "field 'mibao_answer'");
    target.mibao_answer = finder.castView(view, 2131690401, "field 'mibao_answer'");
    view = finder.findRequiredView(source, 2131690397, "field 'mibao_ques'");
    target.mibao_ques = finder.castView(view, 2131690397, "field 'mibao_ques'");
    view = finder.findRequiredView(source, 2131690033, "field 'mCB'");
    target.mCB = finder.castView(view, 2131690033, "field 'mCB'");
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131690398, "field 'mClick'");
    target.mClick = finder.castView(view, 2131690398, "field 'mClick'");
    view = finder.findRequiredView(source, 2131690032, "field 'mRegister'");
    target.mRegister = finder.castView(view, 2131690032, "field 'mRegister'");
  }

  /**
   * Dropping these references means the fragment no longer holds its views once its view hierarchy
   * is gone.
   */
  @Override public void unbind(T target) {
    target.answer = null;
    target.prompt = null;
    target.name = null;
    target.btn_next2 = null;
    target.mibao_answer = null;
    target.mibao_ques = null;
    target.mCB = null;
    target.mBack = null;
    target.mTitle = null;
    target.mClick = null;
    target.mRegister = null;
  }
}
