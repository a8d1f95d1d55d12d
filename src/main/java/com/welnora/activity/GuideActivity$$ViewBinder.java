/*
 * ButterKnife binder for GuideActivity: bind looks up the required pager view in source, casts it
 * and stores it in target.viewpager, while unbind sets that field back to null.
 */
package com.welnora.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131689904, "field 'viewpager'"), 2131689904, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
    }
}
