package com.welnora.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of GestureImageViews that leaves the touches to the current page's image while it is
 * zoomed, so a zoomed picture is dragged instead of the page being turned.
 */
public class MyViewPager extends ViewPager {

    private GestureImageView[] gestureImages;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param images indexed like the pages
     */
    public void setGestureImages(GestureImageView[] images) {
        this.gestureImages = images;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int current = getCurrentItem();
        if (gestureImages != null && current < gestureImages.length && gestureImages[current] != null
                && gestureImages[current].isScaled()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
