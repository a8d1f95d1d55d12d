/*
 * Pages through an array of image URLs for AccessPicActivity, showing one zoomable ScaleView per
 * page. The pager asks getCount for the page total. instantiateItem inflates a fresh page for each
 * position and starts an asynchronous load through the shared ImageLoader, and destroyItem
 * detaches the page again. A tap on any image reaches onScaleTap, which closes the owning
 * activity.
 */
package com.welnora.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.view.scaleview.OnScaleTapListener;
import com.welnora.view.scaleview.ScaleView;

class AccessPicPagerAdapter extends PagerAdapter implements OnScaleTapListener {
	
	 final AccessPicActivity activity;
	private String[] imageUrls;

	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	
	AccessPicPagerAdapter(AccessPicActivity activity, String[] imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated with attachToRoot false so the page can be inserted explicitly below; the
		// returned layout itself is the key the pager later hands to isViewFromObject and
		// destroyItem.
		View imageLayout = inflater.inflate(R.layout.image_detail_layout, view, false);
		ScaleView imageView = (ScaleView) imageLayout.findViewById(R.id.scaleview);
		imageView.setMaxScale(10);

		ImageLoader.getInstance().displayImage(imageUrls[position], imageView, displayOptions);

		imageView.setOnScaleTapListener(this);
		
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The pager matches a page to its view by comparing against the layout returned from
		// instantiateItem.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void onScaleTap(View view, float x, float y) {
		activity.finish();
	}

}
