/*
 * Attaches the views of an AssetCenterActivity to its annotated fields and detaches them again.
 * bind looks up each field's view in the source, casts it to the field's type and assigns it
 * directly, so the activity's fields must be package-visible rather than private. unbind sets the
 * same fields back to null.
 */
package com.welnora.asset_center;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AssetCenterActivity$$ViewBinder<T extends AssetCenterActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls is a lookup followed by a cast for one field. If a view is absent or has
   * the wrong type, ButterKnife throws with the quoted field description in its message, and
   * binding goes no further.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = finder.castView(view, 2131690705, "field 'mBack'");
    view = finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131690708, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131689625, "field 'cusTotalBalance'");
    target.cusTotalBalance = finder.castView(view, 2131689625, "field 'cusTotalBalance'");
    view = finder.findRequiredView(source, 2131689626, "field 'deposit'");
    target.deposit = finder.castView(view, 2131689626, "field 'deposit'");
    view = finder.findRequiredView(source, 2131689624, "field 'cusBalanceUse'");
    target.cusBalanceUse = finder.castView(view, 2131689624, "field 'cusBalanceUse'");
    view = finder.findRequiredView(source, 2131689627, "field 'mPaypasswordRl'");
    target.mPaypasswordRl = finder.castView(view, 2131689627, "field 'mPaypasswordRl'");
    view = finder.findRequiredView(source, 2131689631, "field 'activity_center_youhuiquan_rl'");
    target.activity_center_youhuiquan_rl = finder.castView(view, 2131689631, "field 'activity_center_youhuiquan_rl'");
    view = finder.findRequiredView(source, 2131689633, "field 'activity_center_point_rl'");
    target.activity_center_point_rl = finder.castView(view, 2131689633, "field 'activity_center_point_rl'");
    view = finder.findRequiredView(source, 2131689628, "field 'changeName'");
    target.changeName = finder.castView(view, 2131689628, "field 'changeName'");
    view = finder.findRequiredView(source, 2131689629, "field 'hint_word'");
    target.hint_word = finder.castView(view, 2131689629, "field 'hint_word'");
  }

  /**
   * Clears exactly the ten fields that bind set, so the activity keeps no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.cusTotalBalance = null;
    target.deposit = null;
    target.cusBalanceUse = null;
    target.mPaypasswordRl = null;
    target.activity_center_youhuiquan_rl = null;
    target.activity_center_point_rl = null;
    target.changeName = null;
    target.hint_word = null;
  }
}
