/*
 * Full-screen gallery for the picture URLs passed in the "picture" extra, opened at the index
 * given by the "position" extra. initViews fades and scales the pager in, sets up an "n/total"
 * counter, and builds one GestureImageView page per URL for the image loader to fill. The pager
 * and the page listener share the gestureImages array; on each page change the counter updates and
 * that page's image is reset. Tapping any image closes the screen.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.view.GestureImageView;
import com.welnora.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private MyViewPager viewPager;
    /**
     * URLs from the intent; initViews and createPageViews call size() on the list, so the extra
     * has to be present.
     */
    ArrayList<String> pictureUrls;
    /**
     * Index of the first page shown; when the extra is missing it is 1, the second picture.
     */
    private int startPosition;
    /**
     * One image view per URL, indexed like the pager pages, so onPageSelected can address the new
     * page directly by its position.
     */
    GestureImageView[] gestureImages;
    TextView counterView;

    private void initViews() {
        viewPager = (MyViewPager) findViewById(R.id.web_image_viewpager);
        AnimationSet animationSet = new AnimationSet(false);

        // Grows from zero to full size around the pager's own centre (relative type 1 with 0.5 on
        // both axes) over 1.5 seconds, alongside a fade-in of the same length; fillAfter keeps the
        // end state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(1500L);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(1500L);
        alphaAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        viewPager.startAnimation(animationSet);

        counterView = (TextView) findViewById(R.id.text_page);
        // With one picture or none the counter is hidden; otherwise it shows a 1-based index, so
        // startPosition 2 with 5 URLs gives "3/5".
        if (pictureUrls.size() <= 1) {
            counterView.setVisibility(View.GONE);
        } else {
            counterView.setVisibility(View.VISIBLE);
            counterView.setText((startPosition + 1) + "/" + pictureUrls.size());
        }
        viewPager.setPageMargin(5);
        // createPageViews fills gestureImages here, before the page listener below can index into
        // it.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, createPageViews());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                counterView.setText((position + 1) + "/" + pictureUrls.size());
                gestureImages[position].reset();
            }
        });
    }

    /**
     * Inflates item_image_page for each URL, starts an asynchronous load into its
     * GestureImageView, registers the activity as the tap listener and hands the image array to
     * the pager.
     */
    private List<View> createPageViews() {
        gestureImages = new GestureImageView[pictureUrls.size()];
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < pictureUrls.size(); i++) {
            View imageLayout = inflater.inflate(R.layout.item_image_page, null);
            GestureImageView imageView = (GestureImageView) imageLayout.findViewById(R.id.image);
            gestureImages[i] = imageView;
            ImageLoader.getInstance().displayImage(pictureUrls.get(i), imageView);
            imageView.setOnClickListener(this);
            pageViews.add(imageLayout);
            viewPager.setGestureImages(gestureImages);
        }
        return pageViews;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        Intent intent = getIntent();
        pictureUrls = intent.getStringArrayListExtra("picture");
        startPosition = intent.getIntExtra("position", 1);
        initViews();
    }


    @Override
    protected void onDestroy() {
        if (gestureImages != null) {
            gestureImages = null;
        }
        ImageLoader.getInstance().clearDiskCache();
        super.onDestroy();
    }
}
