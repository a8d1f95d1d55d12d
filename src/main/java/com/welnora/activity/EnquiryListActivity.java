/*
 * Shows the user's enquiries in four tabs: a ViewPager of four EnquiryAllFragment pages under a
 * custom header of text labels, underline icons and count badges. onCreate reads an optional
 * "state" extra, builds the views and pages, then jumps to the tab that state maps to. A page
 * change, whether from swiping or a tab click, recolours the header. onResume reloads every page,
 * and updateBadge lets callers set the counts on three of the tabs. Back opens HomeActivity.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.fragment.EnquiryAllFragment;
import com.welnora.home.EnquiryPagerAdapter;
import com.welnora.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class EnquiryListActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Header labels, coloured as selected or unselected in both onPageSelected and onClick.
	 */
	private TextView textAll;
	private TextView textPending;
	private TextView textProcessing;
	private TextView textCompleted;

	/**
	 * Underline icons; exactly one is VISIBLE at a time, the one under the selected tab.
	 */
	private ImageView iconAll;
	private ImageView iconPending;
	private ImageView iconProcessing;
	private ImageView iconCompleted;

	/**
	 * Count badges for three tabs only; the All tab has none.
	 */
	private TextView badgePending;
	private TextView badgeProcessing;
	private TextView badgeCompleted;

	private RelativeLayout tabAll;
	private RelativeLayout tabPending;
	private RelativeLayout tabProcessing;
	private RelativeLayout tabCompleted;

	private ViewPager pager;
	/**
	 * Filled in initFragments, and its order is the pager order.
	 */
	private List<Fragment> fragments;

	/**
	 * Value of the "state" extra, -1 when absent; only selectInitialTab reads it.
	 */
	private int state;

	/**
	 * Must run before initFragments, which uses the pager assigned here.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.title))
				.setText(getString(R.string.my_enquiry));
		pager = (ViewPager) findViewById(R.id.enquiry_list_vp);

		ImageView back = (ImageView) findViewById(R.id.title_back);

		textAll = (TextView) findViewById(R.id.enquiry_list_tv_all);
		textPending = (TextView) findViewById(R.id.enquiry_list_tv_pending);
		textProcessing = (TextView) findViewById(R.id.enquiry_list_tv_processing);
		textCompleted = (TextView) findViewById(R.id.enquiry_list_tv_completed);

		iconAll = (ImageView) findViewById(R.id.enquiry_list_iv_all);
		iconPending = (ImageView) findViewById(R.id.enquiry_list_iv_pending);
		iconProcessing = (ImageView) findViewById(R.id.enquiry_list_iv_processing);
		iconCompleted = (ImageView) findViewById(R.id.enquiry_list_iv_completed);

		badgePending = (TextView) findViewById(R.id.enquiry_list_tv_pending_badge);
		badgeProcessing = (TextView) findViewById(R.id.enquiry_list_tv_processing_badge);
		badgeCompleted = (TextView) findViewById(R.id.enquiry_list_tv_completed_badge);

		tabAll = (RelativeLayout) findViewById(R.id.enquiry_list_all);
		tabPending = (RelativeLayout) findViewById(R.id.enquiry_list_pending);
		tabProcessing = (RelativeLayout) findViewById(R.id.enquiry_list_processing);
		tabCompleted = (RelativeLayout) findViewById(R.id.enquiry_list_completed);

		tabAll.setOnClickListener(this);
		tabPending.setOnClickListener(this);
		tabProcessing.setOnClickListener(this);
		tabCompleted.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * tabState picks the badge: 2 is processing, 3 is pending, 4 is completed, and any other value
	 * does nothing. Any positive num is shown as text, zero hides the badge, and a negative num
	 * leaves it unchanged.
	 */
	public void updateBadge(int num, int tabState) {
		switch (tabState) {
		case 2:

			// Both positive branches set the same text and visibility, so 12 and 5 are shown the
			// same way.
			if (num >= 10) {
				badgeProcessing.setVisibility(View.VISIBLE);
				badgeProcessing.setText("" + num);
			} else {
				if (num > 0 && num <= 9) {
					badgeProcessing.setText("" + num);
					badgeProcessing.setVisibility(View.VISIBLE);
				} else if (num == 0) {
					// INVISIBLE rather than GONE keeps the badge's space, so the tab layout does
					// not shift.
					badgeProcessing.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case 3:

			if (num >= 10) {
				badgePending.setVisibility(View.VISIBLE);
				badgePending.setText("" + num);
			} else {
				if (num > 0 && num <= 9) {
					badgePending.setText("" + num);
					badgePending.setVisibility(View.VISIBLE);
				} else if (num == 0) {
					badgePending.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case 4:
			if (num >= 10) {
				badgeCompleted.setVisibility(View.VISIBLE);
				badgeCompleted.setText("" + num);
			} else {
				if (num > 0 && num <= 9) {
					badgeCompleted.setText("" + num);
					badgeCompleted.setVisibility(View.VISIBLE);
				} else if (num == 0) {
					badgeCompleted.setVisibility(View.INVISIBLE);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Position 0 highlights All, 1 Pending, 2 Processing, and any other position Completed.
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconAll.setVisibility(View.VISIBLE);
			iconPending.setVisibility(View.INVISIBLE);
			iconProcessing.setVisibility(View.INVISIBLE);
			iconCompleted.setVisibility(View.INVISIBLE);

		} else if (position == 1) {
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconPending.setVisibility(View.VISIBLE);
			iconAll.setVisibility(View.INVISIBLE);
			iconProcessing.setVisibility(View.INVISIBLE);
			iconCompleted.setVisibility(View.INVISIBLE);
		} else if (position == 2) {
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconProcessing.setVisibility(View.VISIBLE);
			iconPending.setVisibility(View.INVISIBLE);
			iconAll.setVisibility(View.INVISIBLE);
			iconCompleted.setVisibility(View.INVISIBLE);
		} else {
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconCompleted.setVisibility(View.VISIBLE);
			iconProcessing.setVisibility(View.INVISIBLE);
			iconPending.setVisibility(View.INVISIBLE);
			iconAll.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds the four pages, each given its own "int" argument, and wires them to the pager.
	 */
	public void initFragments() {
		fragments = new ArrayList<Fragment>();

		EnquiryAllFragment fragmentAll = new EnquiryAllFragment();
		EnquiryAllFragment fragmentProcessing = new EnquiryAllFragment();
		EnquiryAllFragment fragmentPending = new EnquiryAllFragment();
		EnquiryAllFragment fragmentCompleted = new EnquiryAllFragment();

		Bundle bundleAll = new Bundle();
		// Arguments 1 to 4 go to the pages at positions 0 to 3, so position 1 holds the page given
		// 2 and position 2 the page given 3.
		bundleAll.putInt("int", 1);
		fragmentAll.setArguments(bundleAll);

		Bundle bundleProcessing = new Bundle();
		bundleProcessing.putInt("int", 2);
		fragmentProcessing.setArguments(bundleProcessing);

		Bundle bundlePending = new Bundle();
		bundlePending.putInt("int", 3);
		fragmentPending.setArguments(bundlePending);

		Bundle bundleCompleted = new Bundle();
		bundleCompleted.putInt("int", 4);
		fragmentCompleted.setArguments(bundleCompleted);

		fragments.add(fragmentAll);
		fragments.add(fragmentProcessing);
		fragments.add(fragmentPending);
		fragments.add(fragmentCompleted);

		EnquiryPagerAdapter adapter = new EnquiryPagerAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		// The listener is registered before selectInitialTab runs, so that method's jump triggers
		// onPageSelected and updates the header.
		pager.addOnPageChangeListener(this);
		// With four pages, a limit of 3 keeps every page alive from any position, so
		// refreshFragments reaches all of them.
		pager.setOffscreenPageLimit(3);
	}

	public void refreshFragments() {
		// Reloads every page from its first page, visible or not. fragments is built in onCreate,
		// which runs before onResume, so it is never null here.
		for (Fragment fragment : fragments) {
			if (fragment instanceof EnquiryAllFragment) {
				((EnquiryAllFragment) fragment).pageNo = 1;
				((EnquiryAllFragment) fragment).loadInquiryList();
			}
		}
	}

	// 根据传入的询价状态切换到对应页
	public void selectInitialTab() {
		// 400 opens position 1, 500 position 2, 600 position 3; any other value, including the -1
		// default, stays on position 0.
		switch (state) {
		case 400:
			pager.setCurrentItem(1);
			break;
		case 500:
			pager.setCurrentItem(2);
			break;
		case 600:
			pager.setCurrentItem(3);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(EnquiryListActivity.this, HomeActivity.class));
	}

	@Override
	public void onClick(View v) {
		// Tab clicks repeat the header highlight that onPageSelected applies, then move the pager to the
		// matching page.
		switch (v.getId()) {
		case R.id.enquiry_list_all:
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconAll.setVisibility(View.VISIBLE);
			iconPending.setVisibility(View.INVISIBLE);
			iconProcessing.setVisibility(View.INVISIBLE);
			iconCompleted.setVisibility(View.INVISIBLE);

			pager.setCurrentItem(0);
			break;
		case R.id.enquiry_list_pending:
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconPending.setVisibility(View.VISIBLE);
			iconAll.setVisibility(View.INVISIBLE);
			iconProcessing.setVisibility(View.INVISIBLE);
			iconCompleted.setVisibility(View.INVISIBLE);
			pager.setCurrentItem(1);
			break;
		case R.id.enquiry_list_processing:
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconProcessing.setVisibility(View.VISIBLE);
			iconPending.setVisibility(View.INVISIBLE);
			iconAll.setVisibility(View.INVISIBLE);
			iconCompleted.setVisibility(View.INVISIBLE);
			pager.setCurrentItem(2);
			break;

		case R.id.enquiry_list_completed:
			textCompleted.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_selected));
			textPending.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textProcessing.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));
			textAll.setTextColor(this.getResources().getColor(
					R.color.color_all_tab_unselected));

			iconCompleted.setVisibility(View.VISIBLE);
			iconProcessing.setVisibility(View.INVISIBLE);
			iconPending.setVisibility(View.INVISIBLE);
			iconAll.setVisibility(View.INVISIBLE);
			pager.setCurrentItem(3);
			break;
		case R.id.title_back:
			// The title-bar back arrow takes the same HomeActivity route as the system back key.
			this.onBackPressed();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_inquiry_list);
		Intent intent = getIntent();
		// A missing extra gives -1, which makes selectInitialTab leave the pager on the first tab.
		state = intent.getIntExtra("state", -1);
		// Order matters: initViews assigns the pager, initFragments gives it pages, and only then
		// can selectInitialTab move it.
		initViews();
		initFragments();
		selectInitialTab();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreate, so each page reloads from its
		// first page every time the screen returns.
		refreshFragments();
	}

}
