/*
 * Pages a fixed list of PagerItem entries, each supplying a prebuilt view and a title.
 * a(ViewGroup, int) attaches the item's view to the container and returns that same view as the
 * page key. So a(View, Object) matches a page to its key by identity, and the removal method
 * detaches the view by position.
 */
package com.welnora.adpater;

import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BasePagerAdapter extends bo {
    private final List items;

    public BasePagerAdapter(List items) {
        // The list is kept by reference, so b() and the page lookups follow later changes to it.
        this.items = items;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        container.addView(((PagerItem) items.get(position)).view);
        return ((PagerItem) items.get(position)).view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView(((PagerItem) items.get(position)).view);
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public int b() {
        return items.size();
    }

    @Override
    public CharSequence c(int position) {
        return ((PagerItem) items.get(position)).title;
    }
}
