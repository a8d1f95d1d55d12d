/*
 * Shows the guide pages that GuideActivity keeps in its pageViews list, one stored view per pager
 * position. The views are reused rather than inflated, so instantiateItem adds and returns the
 * stored view itself, and isViewFromObject compares by identity.
 */
package com.welnora.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welnora.R;

class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {
	
	final GuideActivity activity;
	
	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.pageViews.get(position);
		Button btn = (Button) view.findViewById(R.id.guide_go_in);
		// Only the last page makes its enter button visible and listens to it; a click there calls
		// startHome on the activity.
		if(position==activity.pageViews.size()-1) {
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(this);
		}
		
		container.addView(activity.pageViews.get(position));
		return activity.pageViews.get(position);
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
		return activity.pageViews.size();
	}

	@Override
	public void onClick(View v) {
		activity.startHome();
	}

}
