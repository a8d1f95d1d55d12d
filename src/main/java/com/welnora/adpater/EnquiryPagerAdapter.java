/*
 * Serves a fixed list of fragments by position, with the page count taken from the list size.
 */
package com.welnora.adpater;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ac;
import android.support.v4.app.ak;

import java.util.List;

public class EnquiryPagerAdapter extends FragmentPagerAdapter {

    private List fragments;

    public EnquiryPagerAdapter(ak fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public ac a(int position) {
        // Every list element must be an ac, or this cast throws ClassCastException.
        return (ac) fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

}
