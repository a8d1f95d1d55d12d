/*
 * Connects each view field of a HandSelectFragment to the view with the matching id under a given
 * source, and clears those fields again. bind looks up each id through the finder, which fails
 * with the quoted field description if the id is missing. It then casts the view to the field's
 * type, except for fields declared as plain View. unbind must come after bind and sets every field
 * assigned there back to null.
 */
package com.welnora.enquiry.handenquiry;

import android.view.View;

import butterknife.ButterKnife;

import com.welnora.R;

/**
 * The type parameter lets one binder fill a HandSelectFragment or any subclass, since it writes
 * only fields declared on HandSelectFragment.
 */
public class HandSelectFragment$$ViewBinder<T extends HandSelectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the fragment passes in, and every lookup is relative to it. If one lookup
   * or cast throws, binding stops and the fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the error raised when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_brand, "field 'btn_brand'");
    target.btn_brand = finder.castView(view, R.id.btn_brand, "field 'btn_brand'");
    view = finder.findRequiredView(source, R.id.btn_motorcycle_type, "field 'btn_motorcycle_type'");
    target.btn_motorcycle_type = finder.castView(view, R.id.btn_motorcycle_type, "field 'btn_motorcycle_type'");
    view = finder.findRequiredView(source, R.id.btn_model_year, "field 'btn_model_year'");
    target.btn_model_year = finder.castView(view, R.id.btn_model_year, "field 'btn_model_year'");
    view = finder.findRequiredView(source, R.id.btn_gear_version, "field 'btn_gear_version'");
    target.btn_gear_version = finder.castView(view, R.id.btn_gear_version, "field 'btn_gear_version'");
    view = finder.findRequiredView(source, R.id.lv_brand, "field 'lv_brand'");
    target.lv_brand = finder.castView(view, R.id.lv_brand, "field 'lv_brand'");
    view = finder.findRequiredView(source, R.id.lv_motorcycle_type1, "field 'lv_motorcycle_type1'");
    target.lv_motorcycle_type1 = finder.castView(view, R.id.lv_motorcycle_type1, "field 'lv_motorcycle_type1'");
    view = finder.findRequiredView(source, R.id.lv_motorcycle_type2, "field 'lv_motorcycle_type2'");
    target.lv_motorcycle_type2 = finder.castView(view, R.id.lv_motorcycle_type2, "field 'lv_motorcycle_type2'");
    view = finder.findRequiredView(source, R.id.lv_model_year, "field 'lv_model_year'");
    target.lv_model_year = finder.castView(view, R.id.lv_model_year, "field 'lv_model_year'");
    view = finder.findRequiredView(source, R.id.lv_gear_version, "field 'lv_gear_version'");
    target.lv_gear_version = finder.castView(view, R.id.lv_gear_version, "field 'lv_gear_version'");
    view = finder.findRequiredView(source, R.id.first_step, "field 'first_step'");
    target.first_step = finder.castView(view, R.id.first_step, "field 'first_step'");
    view = finder.findRequiredView(source, R.id.second_step, "field 'second_step'");
    target.second_step = finder.castView(view, R.id.second_step, "field 'second_step'");
    view = finder.findRequiredView(source, R.id.third_step, "field 'third_step'");
    target.third_step = finder.castView(view, R.id.third_step, "field 'third_step'");
    view = finder.findRequiredView(source, R.id.forth_step, "field 'forth_step'");
    target.forth_step = finder.castView(view, R.id.forth_step, "field 'forth_step'");
    // car_title_parameter_ll, the four step containers and title are declared as View, so they are
    // assigned straight from the lookup without castView.
    view = finder.findRequiredView(source, R.id.car_title_parameter_ll, "field 'car_title_parameter_ll'");
    target.car_title_parameter_ll = view;
    // no_net receives the ViewStub itself, not its layout; the fragment inflates the stub later,
    // on its first load failure.
    view = finder.findRequiredView(source, R.id.no_net, "field 'no_net'");
    target.no_net = finder.castView(view, R.id.no_net, "field 'no_net'");
    view = finder.findRequiredView(source, R.id.first_ll, "field 'first_ll'");
    target.first_ll = view;
    view = finder.findRequiredView(source, R.id.second_ll, "field 'second_ll'");
    target.second_ll = view;
    view = finder.findRequiredView(source, R.id.third_ll, "field 'third_ll'");
    target.third_ll = view;
    view = finder.findRequiredView(source, R.id.forth_ll, "field 'forth_ll'");
    target.forth_ll = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = view;
    view = finder.findRequiredView(source, R.id.title_img, "field 'title_img'");
    target.title_img = finder.castView(view, R.id.title_img, "field 'title_img'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_parameter, "field 'title_parameter'");
    target.title_parameter = finder.castView(view, R.id.title_parameter, "field 'title_parameter'");
    view = finder.findRequiredView(source, R.id.title_car_year, "field 'title_car_year'");
    target.title_car_year = finder.castView(view, R.id.title_car_year, "field 'title_car_year'");
    // The view under this id must be a Quick2SearchView, or castView fails here.
    view = finder.findRequiredView(source, R.id.quick2SearchView, "field 'quick2SearchView'");
    target.quick2SearchView = finder.castView(view, R.id.quick2SearchView, "field 'quick2SearchView'");
  }

  /**
   * The field order matches bind. A field added to bind needs a matching null here, or the
   * fragment keeps a reference to the old view after unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_brand = null;
    target.btn_motorcycle_type = null;
    target.btn_model_year = null;
    target.btn_gear_version = null;
    target.lv_brand = null;
    target.lv_motorcycle_type1 = null;
    target.lv_motorcycle_type2 = null;
    target.lv_model_year = null;
    target.lv_gear_version = null;
    target.first_step = null;
    target.second_step = null;
    target.third_step = null;
    target.forth_step = null;
    target.car_title_parameter_ll = null;
    target.no_net = null;
    target.first_ll = null;
    target.second_ll = null;
    target.third_ll = null;
    target.forth_ll = null;
    target.title = null;
    target.title_img = null;
    target.title_name = null;
    target.title_parameter = null;
    target.title_car_year = null;
    target.quick2SearchView = null;
  }
}
