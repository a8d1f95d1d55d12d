/*
 * Builds the home banner from an AutoScrollViewPager with a CirclePageIndicator under it, starts
 * auto-scroll and checks that the page and the dot move together. Three plain views make the
 * pages.
 */
package com.welnora.view.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.welnora.base.BasePagerAdapter;
import com.welnora.base.PageItem;
import com.welnora.view.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void bannerMovesOnByItselfAndTheDotsFollow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
        CirclePageIndicator indicator = new CirclePageIndicator(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // A fixed 480 by 300 size gives the pager a real width to page across.
        root.addView(pager, new LinearLayout.LayoutParams(480, 300));
        root.addView(indicator);
        activity.setContentView(root);

        // as Home_Fragment.setupBanner does
        List<PageItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PageItem item = new PageItem();
            item.view = new View(activity);
            items.add(item);
        }
        pager.setAdapter(new BasePagerAdapter(items));
        indicator.setViewPager(pager);
        // Auto-scroll starts from page 0.
        pager.setCurrentItem(0);
        pager.startAutoScroll();

        // Each 3000 ms of main-looper time moves the pager one page on, and after the last page it
        // wraps to 0; indicator.currentPage is read directly to check that the dots follow.
        int[] expected = {1, 2, 0};
        for (int page : expected) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, indicator.currentPage);
        }
    }
}
