package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.base.BaseFragmentActivity;
import com.welnora.home.HomeActivity;
import com.welnora.util.Preferences;

import java.util.ArrayList;

public class GuideActivity extends BaseFragmentActivity {
    @Bind(2131689904)
    ViewPager viewpager;
    ArrayList<View> pageViews;


    private void initPages() {
        viewpager = (ViewPager) findViewById(2131689904);
        // One guide page per image, shown in this order; the page count follows this array's
        // length.
        int[] pageImages = {2130903100, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105,
                2130903106};
        for (int i = 0; i < pageImages.length; i++) {
            View v = View.inflate(this, 2130968685, null);
            ImageView image = (ImageView) v.findViewById(2131690438);
            image.setBackgroundResource(pageImages[i]);
            pageViews.add(v);
        }
    }

    /**
     * Stores first_start as false before opening HomeActivity, then finishes so back from home
     * does not return to the guide.
     */
    final void startHome() {
        new Preferences(GuideActivity.this).put("first_start", false);
        startActivity(new Intent(GuideActivity.this, HomeActivity.class));
        GuideActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968621);
        ButterKnife.bind(this);
        // Must exist before initPages, which appends to it.
        pageViews = new ArrayList<View>();
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
        initPages();
        viewpager.setAdapter(guidePagerAdapter);
    }


}
