/*
 * Presents coupons in three tabs: unused, used and expired. Each tab is a CouponFragment told
 * which tab it is through a "state" argument of 1, 2 or 3. A ViewPager holds the fragments. A
 * swipe updates the tab highlight in onPageSelected, while a tap on a tab label sets the same
 * highlight in onClick and then moves the pager. The highlighted tab has orange text and a visible
 * indicator image. The other two use the main text colour, and their images are invisible but
 * still take up space.
 */
package com.welnora.asset_center.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.home.EnquiryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.tv_compon_non_use)
    TextView tv_compon_non_use; //未使用
    @Bind(R.id.tv_compon_alerd_used)
    TextView tv_compon_alerd_used; //已使用
    @Bind(R.id.tv_out_of_date)
    TextView tv_out_of_date; //已失效
    @Bind(R.id.iv_compon_non_use)
    ImageView iv_compon_non_use;
    @Bind(R.id.iv_compon_alerd_used)
    ImageView iv_compon_alerd_used;
    @Bind(R.id.iv_out_of_date)
    ImageView iv_out_of_date;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.compon_viewpager)
    ViewPager compon_viewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Views must be bound before initListeners and initViewPager touch them.
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.vouchers_card_bag));
        initListeners();
        initViewPager();
    }

    private void initViewPager() {
        // List order fixes the page position: 0 is unused (state 1), 1 is used (state 2), 2 is
        // expired (state 3). The tab handling in onPageSelected and onClick relies on these positions.
        List<Fragment> Fragments = new ArrayList<>();

        // These are three separate instances of the same fragment class; only the state argument
        // below makes them differ.
        CouponFragment nonUseFragment = new CouponFragment();
        CouponFragment alerdUsedFragment = new CouponFragment();
        CouponFragment outDateFragment = new CouponFragment();

        Bundle nonUseBundle = new Bundle();
        // CouponFragment reads this key and passes it to its presenter and adapter. The adapter
        // greys rows for state 3 and marks rows for state 2.
        nonUseBundle.putInt("state",1);
        nonUseFragment.setArguments(nonUseBundle);

        Bundle alerdUsedBundle = new Bundle();
        alerdUsedBundle.putInt("state",2);
        alerdUsedFragment.setArguments(alerdUsedBundle);

        Bundle outDateBundle = new Bundle();
        outDateBundle.putInt("state",3);
        outDateFragment.setArguments(outDateBundle);


        Fragments.add(nonUseFragment);
        Fragments.add(alerdUsedFragment);
        Fragments.add(outDateFragment);

        //      viewpager加载adapter
        compon_viewpager.setAdapter(new EnquiryPagerAdapter(getSupportFragmentManager(), Fragments));
        //      viewpager增加监听
        compon_viewpager.addOnPageChangeListener(this);
        //设置预加载页数
        compon_viewpager.setOffscreenPageLimit(2);

    }
    private void initListeners() {
        // Only the back arrow and the three text labels get listeners; the indicator images are
        // not clickable.
        mBack.setOnClickListener(this);
        tv_compon_non_use.setOnClickListener(this);
        tv_compon_alerd_used.setOnClickListener(this);
        tv_out_of_date.setOnClickListener(this);
    }

    /**
     * Required by the page-change listener; scroll progress does not affect the tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            tv_compon_non_use.setTextColor(getResources().getColor(R.color.orange));
            tv_compon_alerd_used.setTextColor(getResources().getColor(R.color.text_main_color));
            tv_out_of_date.setTextColor(getResources().getColor(R.color.text_main_color));

            iv_compon_non_use.setVisibility(View.VISIBLE);
            iv_compon_alerd_used.setVisibility(View.INVISIBLE);
            iv_out_of_date.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            tv_compon_non_use.setTextColor(getResources().getColor(R.color.text_main_color));
            tv_compon_alerd_used.setTextColor(getResources().getColor(R.color.orange));
            tv_out_of_date.setTextColor(getResources().getColor(R.color.text_main_color));

            iv_compon_non_use.setVisibility(View.INVISIBLE);
            iv_compon_alerd_used.setVisibility(View.VISIBLE);
            iv_out_of_date.setVisibility(View.INVISIBLE);

        } else {
            tv_compon_non_use.setTextColor(getResources().getColor(R.color.text_main_color));
            tv_compon_alerd_used.setTextColor(getResources().getColor(R.color.text_main_color));
            tv_out_of_date.setTextColor(getResources().getColor(R.color.orange));

            iv_compon_non_use.setVisibility(View.INVISIBLE);
            iv_compon_alerd_used.setVisibility(View.INVISIBLE);
            iv_out_of_date.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also required by the interface and left empty.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Each tab click applies the same highlight as onPageSelected for its page, then moves the pager
        // there. Both places must change together if tab styling changes.
        switch (v.getId()){
            // Back behaves like the system back key.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_compon_non_use:
                tv_compon_non_use.setTextColor(getResources().getColor(R.color.orange));
                tv_compon_alerd_used.setTextColor(getResources().getColor(R.color.text_main_color));
                tv_out_of_date.setTextColor(getResources().getColor(R.color.text_main_color));

                iv_compon_non_use.setVisibility(View.VISIBLE);
                iv_compon_alerd_used.setVisibility(View.INVISIBLE);
                iv_out_of_date.setVisibility(View.INVISIBLE);
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // applies the same styling a second time. Tapping the tab already shown styles it
                // only here.
                compon_viewpager.setCurrentItem(0);
                break;
            case R.id.tv_compon_alerd_used:
                tv_compon_non_use.setTextColor(getResources().getColor(R.color.text_main_color));
                tv_compon_alerd_used.setTextColor(getResources().getColor(R.color.orange));
                tv_out_of_date.setTextColor(getResources().getColor(R.color.text_main_color));

                iv_compon_non_use.setVisibility(View.INVISIBLE);
                iv_compon_alerd_used.setVisibility(View.VISIBLE);
                iv_out_of_date.setVisibility(View.INVISIBLE);
                compon_viewpager.setCurrentItem(1);
                break;
            case R.id.tv_out_of_date:

                tv_compon_non_use.setTextColor(getResources().getColor(R.color.text_main_color));
                tv_compon_alerd_used.setTextColor(getResources().getColor(R.color.text_main_color));
                tv_out_of_date.setTextColor(getResources().getColor(R.color.orange));

                iv_compon_non_use.setVisibility(View.INVISIBLE);
                iv_compon_alerd_used.setVisibility(View.INVISIBLE);
                iv_out_of_date.setVisibility(View.VISIBLE);
                compon_viewpager.setCurrentItem(2);
                break;
        }
    }
}
