/*
 * Binds the identity-check fragment's fourteen view fields from the given source and sets all of
 * them back to null on unbind. Each field is fetched with a required lookup and cast to its
 * declared type, so a layout lacking any of these views fails during binding rather than later.
 */
package com.welnora.asset_center.setpasd;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProofIdentityFragment$$ViewBinder<T extends ProofIdentityFragment> implements ViewBinder<T> {
  /**
   * Each pair of lines sets one field; if a lookup fails, the fields already set stay set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field for the error message; changing it does not change
    // which view is found.
    view = finder.findRequiredView(source, 2131690391, "field 'anser_identify'");
    target.anser_identify = finder.castView(view, 2131690391, "field 'anser_identify'");
    view = finder.findRequiredView(source, 2131690393, "field 'change_pay'");
    target.change_pay = finder.castView(view, 2131690393, "field 'change_pay'");
    view = finder.findRequiredView(source, 2131690378, "field 'changeTo_mibao'");
    target.changeTo_mibao = finder.castView(view, 2131690378, "field 'changeTo_mibao'");
    view = finder.findRequiredView(source, 2131690384, "field 'question_identify'");
    target.question_identify = finder.castView(view, 2131690384, "field 'question_identify'");
    view = finder.findRequiredView(source, 2131690388, "field 'promot_identify'");
    target.promot_identify = finder.castView(view, 2131690388, "field 'promot_identify'");
    // rl1 and rl_change2 are the two containers the fragment toggles between the password check
    // and the answer check.
    view = finder.findRequiredView(source, 2131689706, "field 'rl1'");
    target.rl1 = finder.castView(view, 2131689706, "field 'rl1'");
    view = finder.findRequiredView(source, 2131690380, "field 'rl_change2'");
    target.rl_change2 = finder.castView(view, 2131690380, "field 'rl_change2'");
    view = finder.findRequiredView(source, 2131690379, "field 'identity1'");
    target.identity1 = finder.castView(view, 2131690379, "field 'identity1'");
    view = finder.findRequiredView(source, 2131690394, "field 'identity2'");
    target.identity2 = finder.castView(view, 2131690394, "field 'identity2'");
    view = finder.findRequiredView(source, 2131690377, "field 'erro_old_pas'");
    target.erro_old_pas = finder.castView(view, 2131690377, "field 'erro_old_pas'");
    view = finder.findRequiredView(source, 2131690392, "field 'error_mibao'");
    target.error_mibao = finder.castView(view, 2131690392, "field 'error_mibao'");
    view = finder.findRequiredView(source, 2131690376, "field 'mPass'");
    target.mPass = finder.castView(view, 2131690376, "field 'mPass'");
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
  }

  /**
   * Clears the fields in the same order as bind; after this the fragment must not read any bound
   * view.
   */
  @Override public void unbind(T target) {
    target.anser_identify = null;
    target.change_pay = null;
    target.changeTo_mibao = null;
    target.question_identify = null;
    target.promot_identify = null;
    target.rl1 = null;
    target.rl_change2 = null;
    target.identity1 = null;
    target.identity2 = null;
    target.erro_old_pas = null;
    target.error_mibao = null;
    target.mPass = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
