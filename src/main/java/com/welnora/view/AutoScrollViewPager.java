package com.welnora.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves on to the next page every INTERVAL ms once startAutoScroll is called,
 * going back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    static final long INTERVAL = 3000;

    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % adapter.getCount();
                setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the timer again from now, so repeated calls keep a single timer.
     */
    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
