/*
 * Shows the first-run guide as seven full-screen images in a pager. onCreate binds the views,
 * creates pageViews before initPages fills it, and then attaches a GuidePagerAdapter built with
 * this activity. startHome records in preferences that the first start is over, opens HomeActivity
 * and finishes the guide so that back does not return to it.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.home.HomeActivity;
import com.welnora.util.Preferences;

import java.util.ArrayList;

public class GuideActivity extends BaseFragmentActivity {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * One inflated page per guide image, in display order; onCreate must create it before
     * initPages adds to it.
     */
    ArrayList<View> pageViews;


    private void initPages() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        int[] pageImages = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3, R.mipmap.guide_page_4, R.mipmap.guide_page_5, R.mipmap.guide_page_6,
                R.mipmap.guide_page_7};
        // Inflates guide_page_item once per image and sets that image as the page's background, so
        // the page count equals the length of pageImages.
        for (int i = 0; i < pageImages.length; i++) {
            View v = View.inflate(this, R.layout.guide_page_item, null);
            ImageView image = (ImageView) v.findViewById(R.id.iv_viewpager_item);
            image.setBackgroundResource(pageImages[i]);
            pageViews.add(v);
        }
    }

    final void startHome() {
        new Preferences(GuideActivity.this).put("first_start", false);
        startActivity(new Intent(GuideActivity.this, HomeActivity.class));
        GuideActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        pageViews = new ArrayList<View>();
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
        initPages();
        viewpager.setAdapter(guidePagerAdapter);
    }


}
