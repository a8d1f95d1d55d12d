/*
 * Pages through a fixed list of prebuilt views supplied by ImageActivity. Each view is added to
 * the pager when its position is needed and removed when the pager discards it.
 */
package com.welnora.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
	
	final ImageActivity activity;
	private List<View> views;
	
	public ImagePagerAdapter(ImageActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
		// all pages are destroyed and rebuilt from the list.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View source, Object object) {
		return source == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}

}
