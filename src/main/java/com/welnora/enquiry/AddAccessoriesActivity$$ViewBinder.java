/*
 * Binds the views of AddAccessoriesActivity's layout to its fields and releases them again. bind
 * looks up each view by id in the given source through the Finder and casts it to the type of the
 * matching field, one field after another. unbind sets every field that bind assigns back to null.
 * A field read before bind or after unbind is null.
 */
package com.welnora.enquiry;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welnora.R;

/**
 * T is bounded by AddAccessoriesActivity so its fields can be assigned directly. Those fields
 * therefore must not be private for this class to compile.
 */
public class AddAccessoriesActivity$$ViewBinder<T extends com.welnora.enquiry.AddAccessoriesActivity> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view by id, then castView
    // converts it to the field's declared type, using the same id and description in its error
    // message.
    View view;
    // The three check boxes come first. Each lookup stands alone, so reordering the pairs changes
    // only which missing view is reported first.
    view = finder.findRequiredView(source, R.id.original_cb, "field 'originalCheck'");
    target.originalCheck = finder.castView(view, R.id.original_cb, "field 'originalCheck'");
    view = finder.findRequiredView(source, R.id.brand_cb, "field 'brandCheck'");
    target.brandCheck = finder.castView(view, R.id.brand_cb, "field 'brandCheck'");
    view = finder.findRequiredView(source, R.id.dismantle_cb, "field 'dismantleCheck'");
    target.dismantleCheck = finder.castView(view, R.id.dismantle_cb, "field 'dismantleCheck'");
    // The title bar's back view and title text.
    view = finder.findRequiredView(source, R.id.title_back_iv, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.title_back_iv, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    // The name, code, content and number fields. Their types are whatever the activity declares,
    // since castView follows the field's type.
    view = finder.findRequiredView(source, R.id.peijian_name_textview, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.peijian_name_textview, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.bianma_textview, "field 'bianMaEdt'");
    target.bianMaEdt = finder.castView(view, R.id.bianma_textview, "field 'bianMaEdt'");
    view = finder.findRequiredView(source, R.id.content_rl, "field 'content_rl'");
    target.content_rl = finder.castView(view, R.id.content_rl, "field 'content_rl'");
    view = finder.findRequiredView(source, R.id.peijian_num_edittext, "field 'numEdt'");
    target.numEdt = finder.castView(view, R.id.peijian_num_edittext, "field 'numEdt'");
    // The three image slots each span four numbered groups: the image view, the peijian_mN view,
    // an add-picture view and a delete view. Slot N uses index N in every group, for N from 1 to
    // 3.
    view = finder.findRequiredView(source, R.id.peijian_image1_imageview, "field 'peijian_image1'");
    target.peijian_image1 = finder.castView(view, R.id.peijian_image1_imageview, "field 'peijian_image1'");
    view = finder.findRequiredView(source, R.id.peijian_image2_imageview, "field 'peijian_image2'");
    target.peijian_image2 = finder.castView(view, R.id.peijian_image2_imageview, "field 'peijian_image2'");
    view = finder.findRequiredView(source, R.id.peijian_image3_imageview, "field 'peijian_image3'");
    target.peijian_image3 = finder.castView(view, R.id.peijian_image3_imageview, "field 'peijian_image3'");
    view = finder.findRequiredView(source, R.id.peijian_m1, "field 'mMge1'");
    target.mMge1 = finder.castView(view, R.id.peijian_m1, "field 'mMge1'");
    view = finder.findRequiredView(source, R.id.peijian_m2, "field 'mMge2'");
    target.mMge2 = finder.castView(view, R.id.peijian_m2, "field 'mMge2'");
    view = finder.findRequiredView(source, R.id.peijian_m3, "field 'mMge3'");
    target.mMge3 = finder.castView(view, R.id.peijian_m3, "field 'mMge3'");
    view = finder.findRequiredView(source, R.id.first_peijian_add_pic_imageview, "field 'photo_accessories1'");
    target.photo_accessories1 = finder.castView(view, R.id.first_peijian_add_pic_imageview, "field 'photo_accessories1'");
    view = finder.findRequiredView(source, R.id.second_peijian_add_pic_imageview, "field 'photo_accessories2'");
    target.photo_accessories2 = finder.castView(view, R.id.second_peijian_add_pic_imageview, "field 'photo_accessories2'");
    view = finder.findRequiredView(source, R.id.third_peijian_add_pic_imageview, "field 'photo_accessories3'");
    target.photo_accessories3 = finder.castView(view, R.id.third_peijian_add_pic_imageview, "field 'photo_accessories3'");
    view = finder.findRequiredView(source, R.id.continues_tv, "field 'continues'");
    target.continues = finder.castView(view, R.id.continues_tv, "field 'continues'");
    view = finder.findRequiredView(source, R.id.delete_image1_imageview, "field 'mDelte1'");
    target.mDelte1 = finder.castView(view, R.id.delete_image1_imageview, "field 'mDelte1'");
    view = finder.findRequiredView(source, R.id.delete_image2_imageview, "field 'mDelte2'");
    target.mDelte2 = finder.castView(view, R.id.delete_image2_imageview, "field 'mDelte2'");
    view = finder.findRequiredView(source, R.id.delete_image3_imageview, "field 'mDelte3'");
    target.mDelte3 = finder.castView(view, R.id.delete_image3_imageview, "field 'mDelte3'");
    // The save_num, plus, minus and save views. No link between them is made here; binding only
    // fills the fields.
    view = finder.findRequiredView(source, R.id.save_num, "field 'mCoding'");
    target.mCoding = finder.castView(view, R.id.save_num, "field 'mCoding'");
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus'");
    target.mPlus = finder.castView(view, R.id.plus, "field 'mPlus'");
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus'");
    target.mMinus = finder.castView(view, R.id.minus, "field 'mMinus'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.save_tv, "field 'mSave'");
    // The note field and, further down, note_num_tv are bound separately, and nothing here
    // connects them.
    view = finder.findRequiredView(source, R.id.peijian_note_edittext, "field 'noteEdt'");
    target.noteEdt = finder.castView(view, R.id.peijian_note_edittext, "field 'noteEdt'");
    // Two list views, namelist_listview and oem_tn_lv, each bound to its own field.
    view = finder.findRequiredView(source, R.id.namelist_listview, "field 'nameList'");
    target.nameList = finder.castView(view, R.id.namelist_listview, "field 'nameList'");
    view = finder.findRequiredView(source, R.id.oem_tn_lv, "field 'oemNameLv'");
    target.oemNameLv = finder.castView(view, R.id.oem_tn_lv, "field 'oemNameLv'");
    view = finder.findRequiredView(source, R.id.note_num_tv, "field 'note_num_tv'");
    target.note_num_tv = finder.castView(view, R.id.note_num_tv, "field 'note_num_tv'");
    // The last field uses the id imageView, which is separate from the three numbered image slots.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields in the same order as bind, so the target holds no reference to the
    // old views. Any field added to bind needs a matching line here.
    target.originalCheck = null;
    target.brandCheck = null;
    target.dismantleCheck = null;
    target.mBack = null;
    target.mTitle = null;
    target.nameEdt = null;
    target.bianMaEdt = null;
    target.content_rl = null;
    target.numEdt = null;
    target.peijian_image1 = null;
    target.peijian_image2 = null;
    target.peijian_image3 = null;
    target.mMge1 = null;
    target.mMge2 = null;
    target.mMge3 = null;
    target.photo_accessories1 = null;
    target.photo_accessories2 = null;
    target.photo_accessories3 = null;
    target.continues = null;
    target.mDelte1 = null;
    target.mDelte2 = null;
    target.mDelte3 = null;
    target.mCoding = null;
    target.mPlus = null;
    target.mMinus = null;
    target.mSave = null;
    target.noteEdt = null;
    target.nameList = null;
    target.oemNameLv = null;
    target.note_num_tv = null;
    target.imageView = null;
  }
}
