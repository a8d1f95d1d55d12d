/*
 * Connects OtherFragment's twelve view fields to views found by id in the bound source, and sets
 * them all back to null on unbind.
 */
package com.welnora.enquiry;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welnora.R;

public class OtherFragment$$ViewBinder<T extends com.welnora.enquiry.OtherFragment> implements ViewBinder<T> {

  /**
   * findRequiredView fails with an error naming the field when the id is absent from source.
   * castView then casts the found view to the field's declared type, so a view of the wrong kind
   * fails here rather than at first use.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // Reused for each lookup; it holds a view only between finding and casting.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.piece_img_1, "field 'pieceImg1'");
    target.pieceImg1 = finder.castView(view, R.id.piece_img_1, "field 'pieceImg1'");
    view = finder.findRequiredView(source, R.id.piece_img_2, "field 'pieceImg2'");
    target.pieceImg2 = finder.castView(view, R.id.piece_img_2, "field 'pieceImg2'");
    view = finder.findRequiredView(source, R.id.piece_img_3, "field 'pieceImg3'");
    target.pieceImg3 = finder.castView(view, R.id.piece_img_3, "field 'pieceImg3'");
    view = finder.findRequiredView(source, R.id.rel1, "field 'rel1'");
    target.rel1 = finder.castView(view, R.id.rel1, "field 'rel1'");
    view = finder.findRequiredView(source, R.id.rel2, "field 'rel2'");
    target.rel2 = finder.castView(view, R.id.rel2, "field 'rel2'");
    view = finder.findRequiredView(source, R.id.rel3, "field 'rel3'");
    target.rel3 = finder.castView(view, R.id.rel3, "field 'rel3'");
  }

  /**
   * Clears every field that bind sets, so the fragment keeps no view references; the two lists
   * must stay in step.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.name = null;
    target.tel = null;
    target.address = null;
    target.mConfirm = null;
    target.pieceImg1 = null;
    target.pieceImg2 = null;
    target.pieceImg3 = null;
    target.rel1 = null;
    target.rel2 = null;
    target.rel3 = null;
  }
}
