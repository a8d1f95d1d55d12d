/*
 * Binds and releases the home fragment's view fields. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and assigns it; unbind clears the same
 * nineteen fields. The lookups here follow the @Bind fields of Home_Fragment, so a new field there
 * needs both a lookup in bind and a reset in unbind.
 */
package com.welnora.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welnora.R;

public class Home_Fragment$$ViewBinder<T extends com.welnora.home.Home_Fragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_apvp, "field 'autoScrollViewPager'");
        target.autoScrollViewPager = finder.castView(view, R.id.home_apvp, "field 'autoScrollViewPager'");
        view = (View) finder.findRequiredView(source, R.id.home_cpi, "field 'circlePageIndicator'");
        target.circlePageIndicator = finder.castView(view, R.id.home_cpi, "field 'circlePageIndicator'");
        // scrollviewParent, hotRl, maintainRl and dataView are declared as plain View, so the
        // found view is assigned without castView.
        view = (View) finder.findRequiredView(source, R.id.rl, "field 'scrollviewParent'");
        target.scrollviewParent = view;
        view = (View) finder.findRequiredView(source, R.id.home_hot, "field 'hotGv'");
        target.hotGv = finder.castView(view, R.id.home_hot, "field 'hotGv'");
        view = (View) finder.findRequiredView(source, R.id.home_maintain, "field 'maintainGv'");
        target.maintainGv = finder.castView(view, R.id.home_maintain, "field 'maintainGv'");
        view = (View) finder.findRequiredView(source, R.id.home_inquiry, "field 'inquiryRl'");
        target.inquiryRl = finder.castView(view, R.id.home_inquiry, "field 'inquiryRl'");
        view = (View) finder.findRequiredView(source, R.id.home_enquiry_list, "field 'enquiryRl'");
        target.enquiryRl = finder.castView(view, R.id.home_enquiry_list, "field 'enquiryRl'");
        view = (View) finder.findRequiredView(source, R.id.home_order, "field 'orderRl'");
        target.orderRl = finder.castView(view, R.id.home_order, "field 'orderRl'");
        view = (View) finder.findRequiredView(source, R.id.home_call, "field 'collectionRl'");
        target.collectionRl = finder.castView(view, R.id.home_call, "field 'collectionRl'");
        view = (View) finder.findRequiredView(source, R.id.home_car, "field 'carRl'");
        target.carRl = finder.castView(view, R.id.home_car, "field 'carRl'");
        // keywordTv is bound to iv_search and cast to the ImageView type it has in the fragment.
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'keywordTv'");
        target.keywordTv = finder.castView(view, R.id.iv_search, "field 'keywordTv'");
        view = (View) finder.findRequiredView(source, R.id.home_et_search, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.home_et_search, "field 'searchEt'");
        view = (View) finder.findRequiredView(source, R.id.home_car_tv, "field 'carTv'");
        target.carTv = finder.castView(view, R.id.home_car_tv, "field 'carTv'");
        view = (View) finder.findRequiredView(source, R.id.home_maintain_more, "field 'maintainmoreTv'");
        target.maintainmoreTv = finder.castView(view, R.id.home_maintain_more, "field 'maintainmoreTv'");
        view = (View) finder.findRequiredView(source, R.id.home_hot_more, "field 'hotmoreTv'");
        target.hotmoreTv = finder.castView(view, R.id.home_hot_more, "field 'hotmoreTv'");
        view = (View) finder.findRequiredView(source, R.id.home_hot_rl, "field 'hotRl'");
        target.hotRl = view;
        view = (View) finder.findRequiredView(source, R.id.home_maintain_rl, "field 'maintainRl'");
        target.maintainRl = view;
        view = (View) finder.findRequiredView(source, R.id.logic_view, "field 'dataView'");
        target.dataView = view;
        // no_net is a ViewStub; the fragment inflates it later, only when an error is shown.
        view = (View) finder.findRequiredView(source, R.id.no_net, "field 'no_net'");
        target.no_net = finder.castView(view, R.id.no_net, "field 'no_net'");
    }

    @Override
    public void unbind(T target) {
        target.autoScrollViewPager = null;
        target.circlePageIndicator = null;
        target.scrollviewParent = null;
        target.hotGv = null;
        target.maintainGv = null;
        target.inquiryRl = null;
        target.enquiryRl = null;
        target.orderRl = null;
        target.collectionRl = null;
        target.carRl = null;
        target.keywordTv = null;
        target.searchEt = null;
        target.carTv = null;
        target.maintainmoreTv = null;
        target.hotmoreTv = null;
        target.hotRl = null;
        target.maintainRl = null;
        target.dataView = null;
        target.no_net = null;
    }
}
