/*
 * Attaches the activity's twelve widget fields to views found in a given source, and detaches them
 * again. bind looks up each view through the ButterKnife Finder with findRequiredView, then casts
 * it to the field's widget type with castView before assigning it on the target. unbind sets the
 * same twelve fields back to null. bind has to run before the activity touches any of these
 * fields, and after unbind they are all null.
 */
package com.welnora.resetpasd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ForgetPasswdActivity$$ViewBinder<T extends ForgetPasswdActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls uses the same numeric id. The quoted text names the field for the error
   * that ButterKnife raises when the view is absent or of the wrong type, so a layout without one
   * of these views makes bind fail instead of leaving a field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131690705, "field 'mBack'");
    target.mBack = (ImageView) finder.castView(view, 2131690705, "field 'mBack'");
    view = (View) finder.findRequiredView(source, 2131690708, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, 2131690708, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, 2131689921, "field 'met_phone'");
    target.met_phone = (EditText) finder.castView(view, 2131689921, "field 'met_phone'");
    view = (View) finder.findRequiredView(source, 2131689931, "field 'met_password'");
    target.met_password = (EditText) finder.castView(view, 2131689931, "field 'met_password'");
    view = (View) finder.findRequiredView(source, 2131689933, "field 'met_repassword'");
    target.met_repassword = (EditText) finder.castView(view, 2131689933, "field 'met_repassword'");
    view = (View) finder.findRequiredView(source, 2131689928, "field 'met_identify'");
    target.met_identify = (EditText) finder.castView(view, 2131689928, "field 'met_identify'");
    view = (View) finder.findRequiredView(source, 2131689804, "field 'mbtn_register'");
    target.mbtn_register = (Button) finder.castView(view, 2131689804, "field 'mbtn_register'");
    view = (View) finder.findRequiredView(source, 2131689929, "field 'tv_identify'");
    target.tv_identify = (TextView) finder.castView(view, 2131689929, "field 'tv_identify'");
    view = (View) finder.findRequiredView(source, 2131689922, "field 'account_phone'");
    target.account_phone = (TextView) finder.castView(view, 2131689922, "field 'account_phone'");
    view = (View) finder.findRequiredView(source, 2131689924, "field 'image_et'");
    target.image_et = (EditText) finder.castView(view, 2131689924, "field 'image_et'");
    view = (View) finder.findRequiredView(source, 2131689925, "field 'imageString'");
    target.imageString = (ImageView) finder.castView(view, 2131689925, "field 'imageString'");
    view = (View) finder.findRequiredView(source, 2131689926, "field 'refresh_btn'");
    target.refresh_btn = (ImageView) finder.castView(view, 2131689926, "field 'refresh_btn'");
  }

  /**
   * Releases the view references so the target no longer holds them; any later access to these
   * fields must expect null.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.met_phone = null;
    target.met_password = null;
    target.met_repassword = null;
    target.met_identify = null;
    target.mbtn_register = null;
    target.tv_identify = null;
    target.account_phone = null;
    target.image_et = null;
    target.imageString = null;
    target.refresh_btn = null;
  }
}
