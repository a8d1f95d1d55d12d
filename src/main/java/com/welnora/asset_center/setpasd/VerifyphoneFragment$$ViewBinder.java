/*
 * Binds fifteen views of the verify-phone layout into a VerifyphoneFragment's fields and clears
 * them again. bind looks up each id with findRequiredView and, for typed fields, casts the result
 * with castView. nextStep and image_error are plain View fields and take the found view as is.
 * unbind nulls the same fifteen fields, so the fragment no longer holds the views afterwards.
 */
package com.welnora.asset_center.setpasd;

import android.view.View;

import butterknife.ButterKnife;

import com.welnora.R;

public class VerifyphoneFragment$$ViewBinder<T extends VerifyphoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The third argument is the description ButterKnife puts in the exception it throws when
        // the id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.back_btn, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.back_btn, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.login_getphone, "field 'mGetPhone'");
        target.mGetPhone = finder.castView(view, R.id.login_getphone, "field 'mGetPhone'");
        view = finder.findRequiredView(source, R.id.loginCB, "field 'mCB'");
        target.mCB = finder.castView(view, R.id.loginCB, "field 'mCB'");
        view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep'");
        // No cast is needed because nextStep is declared as View, so any view type with this id
        // fits.
        target.nextStep = view;
        view = finder.findRequiredView(source, R.id.identifying_code, "field 'identifying_code'");
        target.identifying_code = finder.castView(view, R.id.identifying_code, "field 'identifying_code'");
        view = finder.findRequiredView(source, R.id.identify, "field 'identify'");
        target.identify = finder.castView(view, R.id.identify, "field 'identify'");
        view = finder.findRequiredView(source, R.id.identifying_message, "field 'identifying_message'");
        target.identifying_message = finder.castView(view, R.id.identifying_message, "field 'identifying_message'");
        view = finder.findRequiredView(source, R.id.regist_protocol, "field 'mProtocols'");
        target.mProtocols = finder.castView(view, R.id.regist_protocol, "field 'mProtocols'");
        view = finder.findRequiredView(source, R.id.REGISTER, "field 'mRegister'");
        target.mRegister = finder.castView(view, R.id.REGISTER, "field 'mRegister'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.image_error_message, "field 'image_error'");
        // Like nextStep, image_error is a plain View, so the found view is assigned directly.
        target.image_error = view;
        view = finder.findRequiredView(source, R.id.image_et, "field 'image_et'");
        target.image_et = finder.castView(view, R.id.image_et, "field 'image_et'");
        view = finder.findRequiredView(source, R.id.image, "field 'imageString'");
        target.imageString = finder.castView(view, R.id.image, "field 'imageString'");
        view = finder.findRequiredView(source, R.id.image_refresh, "field 'refresh_btn'");
        target.refresh_btn = finder.castView(view, R.id.image_refresh, "field 'refresh_btn'");
    }

    /**
     * Must clear every field that bind sets; a field set in bind but left out here would keep a
     * view after it is destroyed.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mBack = null;
        target.mGetPhone = null;
        target.mCB = null;
        target.nextStep = null;
        target.identifying_code = null;
        target.identify = null;
        target.identifying_message = null;
        target.mProtocols = null;
        target.mRegister = null;
        target.et_phone = null;
        target.image_error = null;
        target.image_et = null;
        target.imageString = null;
        target.refresh_btn = null;
    }
}
