/*
 * Chooser screen that pages between EnquiryFragment (page 0) and BrandFragment (page 1) in a
 * ViewPager and keeps a two-button radio group in step with it. Checking rb_2 or rb_1 moves the
 * pager, and a swipe checks the matching button; the back-and-forth stops because checking a
 * button that is already checked, or selecting the page already shown, fires no new callback. The
 * priceId argument picks the starting page.
 */
package com.welnora.enquiry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.welnora.R;
import com.welnora.base.BasedFragment;
import com.welnora.enquiry.brandenqiry.BrandFragment;
import com.welnora.home.EnquiryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseFragment extends BasedFragment implements
		OnPageChangeListener, OnClickListener {
	ViewPager viewPager;
	private RadioButton handButton;
	private RadioButton brandButton;

	private boolean backMode = false;
	private String priceId;

	private void initViews(View rootView) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			backMode = bundle.getBoolean("isback");
			priceId = bundle.getString("priceId");
		}
		rootView.findViewById(R.id.rl_back).setOnClickListener(this);
		viewPager = (ViewPager) rootView.findViewById(R.id.vp);
		EnquiryFragment enquiryFragment = new EnquiryFragment();
		BrandFragment brandFragment = new BrandFragment();
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(enquiryFragment);
		fragments.add(brandFragment);
		// The order of the list sets the page indices that the radio listener and onPageSelected
		// rely on.
		viewPager.setAdapter(new EnquiryPagerAdapter(getChildFragmentManager(), fragments));
		viewPager.addOnPageChangeListener(this);
		RadioGroup choosebarLinearLayout = (RadioGroup) rootView.findViewById(R.id.rg_choose_left);
		choosebarLinearLayout.setVisibility(View.VISIBLE);
		handButton = (RadioButton) rootView.findViewById(R.id.rb_2);
		brandButton = (RadioButton) rootView.findViewById(R.id.rb_1);
		choosebarLinearLayout
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// rb_1 moves to page 1, the brand page, and rb_2 to page 0, the enquiry
						// page.
						switch (checkedId) {
						case R.id.rb_1:
							viewPager.setCurrentItem(1);
							break;
						case R.id.rb_2:
							viewPager.setCurrentItem(0);
							break;
						default:
							break;
						}
					}
				});

		// a known price id opens the brand page first
		if (TextUtils.isEmpty(priceId) || TextUtils.equals(priceId, "null")) {
			handButton.setChecked(true);
		} else {
			brandButton.setChecked(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_enquiry_choose, container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Runs on swipes and after setCurrentItem changes the page; any position other than 0
		// checks the brand button.
		if (position == 0) {
			handButton.setChecked(true);
		} else {
			brandButton.setChecked(true);
		}
	}

	/**
	 * Only rl_back uses this listener, so every click here goes back.
	 */
	@Override
	public void onClick(View v) {
			activity.onBackPressed();
	}
}
