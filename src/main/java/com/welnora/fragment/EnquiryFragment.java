/*
 * Hosts a two-page pager for choosing a car: page 0 is SelectFragment and page 1 is
 * HandSelectFragment, each with its own tab text and indicator. Tab taps and page swipes lead to
 * the same styling: the chosen tab turns black with its indicator shown, and the other turns gray
 * with its indicator hidden. When the arguments have isback set to true, the title changes and the
 * tab bar is hidden.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.adpater.EnquiryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnquiryFragment extends BasedFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView titleText;
    private ImageView backButton;

    private TextView selectTabText;
    private TextView handSelectTabText;
    private ImageView selectIndicator;
    private ImageView handSelectIndicator;

    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.enquiry_fragment_layout, container, false);
        initViews(mainView);
        return mainView;
    }

    private void initViews(View mainView) {
        backButton = (ImageView) mainView.findViewById(R.id.iv_back);
        titleText = (TextView) mainView.findViewById(R.id.tv_actionbar_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("1.选车型");

        backButton.setOnClickListener(this);

        handSelectTabText = (TextView) mainView.findViewById(R.id.tv_hand_select_tab);
        selectTabText = (TextView) mainView.findViewById(R.id.tv_select_tab);
        viewPager = (ViewPager) mainView.findViewById(R.id.vp_enquiry);
        selectIndicator = (ImageView) mainView.findViewById(R.id.iv_select_indicator);
        handSelectIndicator = (ImageView) mainView.findViewById(R.id.iv_hand_select_indicator);

        handSelectTabText.setOnClickListener(this);
        selectTabText.setOnClickListener(this);

        // The order here fixes the page indexes that onPageSelected and onClick rely on.
        List fragmentList = new ArrayList();
        fragmentList.add(new SelectFragment());
        fragmentList.add(new HandSelectFragment());
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle.
        EnquiryPagerAdapter pagerAdapter = new EnquiryPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        Bundle bundle = this.getArguments();
        // getBoolean returns false when the key is absent, so only an explicit true hides the
        // tabs.
        if (bundle != null && bundle.getBoolean("isback")) {
            titleText.setText("选车型");
            View view = mainView.findViewById(R.id.ll_enquiry_tab);
            // The null check allows layouts that lack the tab bar.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scroll progress is ignored; only the settled page drives the tab styling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is styled as the hand-select page.
        if (position == 0) {
            selectIndicator.setVisibility(View.VISIBLE);
            handSelectIndicator.setVisibility(View.INVISIBLE);
            selectTabText.setTextColor(activity.getResources().getColor(R.color.black));
            handSelectTabText.setTextColor(activity.getResources().getColor(R.color.gray_ac));
        } else {
            selectIndicator.setVisibility(View.INVISIBLE);
            handSelectIndicator.setVisibility(View.VISIBLE);
            selectTabText.setTextColor(activity.getResources().getColor(R.color.gray_ac));
            handSelectTabText.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_select_tab:
                selectIndicator.setVisibility(View.VISIBLE);
                handSelectIndicator.setVisibility(View.INVISIBLE);
                selectTabText.setTextColor(activity.getResources().getColor(R.color.black));
                handSelectTabText.setTextColor(activity.getResources().getColor(R.color.gray_ac));
                // setCurrentItem also fires onPageSelected when the page changes, which applies
                // the same styling; styling here first also covers a tap on the tab already shown.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_hand_select_tab:
                selectIndicator.setVisibility(View.INVISIBLE);
                handSelectIndicator.setVisibility(View.VISIBLE);
                selectTabText.setTextColor(activity.getResources().getColor(R.color.gray_ac));
                handSelectTabText.setTextColor(activity.getResources().getColor(R.color.black));
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_back:
                // Back is handed to the host activity's back handling.
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }
}
