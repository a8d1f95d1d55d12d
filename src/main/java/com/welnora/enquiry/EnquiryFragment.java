/*
 * Car-selection screen with two tabs held in a ViewPager: HandSelectFragment on page 0 and
 * SelectFragment on page 1. Tab clicks and swipes lead to the same styling: the selected tab gets
 * the quotehall_label_rad colour and its indicator, and the other tab turns gray with its
 * indicator hidden. An "isback" argument hides the hint view.
 */
package com.welnora.enquiry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BasedFragment;
import com.welnora.enquiry.handenquiry.HandSelectFragment;
import com.welnora.enquiry.vinenquiry.SelectFragment;
import com.welnora.home.EnquiryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnquiryFragment extends BasedFragment implements
		OnPageChangeListener, OnClickListener {
	private TextView handTab;
	private TextView vinTab;
	private TextView handIndicator;
	private TextView vinIndicator;
	private ViewPager viewPager;

	private void initViews(View rootView) {

		vinTab = (TextView) rootView.findViewById(R.id.tv_car_enquiry_vin);
		handTab = (TextView) rootView.findViewById(R.id.tv_car_enquiry_label);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		handIndicator = (TextView) rootView
				.findViewById(R.id.tv_car_enquiry_label_indicator);
		vinIndicator = (TextView) rootView
				.findViewById(R.id.tv_car_enquiry_vin_indicator);
		vinTab.setOnClickListener(this);
		handTab.setOnClickListener(this);

		// The order of this list sets the page indices: 0 is hand selection and 1 is VIN
		// selection, which onPageSelected and onClick rely on.
		HandSelectFragment handSelectFragment = new HandSelectFragment();
		SelectFragment selectFragment = new SelectFragment();
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(handSelectFragment);
		fragments.add(selectFragment);
		viewPager.setAdapter(new EnquiryPagerAdapter(getChildFragmentManager(), fragments));
		viewPager.addOnPageChangeListener(this);
		Bundle arg=this.getArguments();
		// Missing arguments or a false isback keep the hint; the null check lets a layout without
		// the hint view still work.
		if(arg!=null&&arg.getBoolean("isback")){
			View alterView=rootView.findViewById(R.id.tv_car_enquiry_hint);
			if(alterView!=null){
				alterView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_car_enquiry_select,
				container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Handles swipes, and after a tab click it also runs when the page actually changes, repeating
	 * the same styling.
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			handIndicator.setVisibility(View.VISIBLE);
			vinIndicator.setVisibility(View.INVISIBLE);
			handTab.setTextColor(activity.getResources().getColor(
					R.color.quotehall_label_rad));
			vinTab.setTextColor(activity.getResources().getColor(
					R.color.text_margin_gray));
		} else {
			handIndicator.setVisibility(View.INVISIBLE);
			vinIndicator.setVisibility(View.VISIBLE);
			handTab.setTextColor(activity.getResources().getColor(
					R.color.text_margin_gray));
			vinTab.setTextColor(activity.getResources().getColor(
					R.color.quotehall_label_rad));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Styles the tabs at once instead of waiting for onPageSelected, which does not fire when
		// this page is already selected.
		case R.id.tv_car_enquiry_label:
			handIndicator.setVisibility(View.VISIBLE);
			vinIndicator.setVisibility(View.INVISIBLE);
			handTab.setTextColor(activity.getResources().getColor(
					R.color.quotehall_label_rad));
			vinTab.setTextColor(activity.getResources().getColor(
					R.color.text_margin_gray));
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_car_enquiry_vin:
			handIndicator.setVisibility(View.INVISIBLE);
			vinIndicator.setVisibility(View.VISIBLE);
			handTab.setTextColor(activity.getResources().getColor(
					R.color.text_margin_gray));
			vinTab.setTextColor(activity.getResources().getColor(
					R.color.quotehall_label_rad));
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}
}
