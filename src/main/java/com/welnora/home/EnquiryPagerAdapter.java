/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size. The list is held as passed in, so the caller's order sets the page order.
 */
package com.welnora.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class EnquiryPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	
	public EnquiryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
}
