/*
 * Checks that a PullToRefreshListView in pull-from-end mode calls onPullUpToRefresh once per long
 * upward drag, and not again until onRefreshComplete. drag sends a DOWN, MOVE, UP gesture, then
 * runs the main looper so posted work finishes before the count is read.
 */
package com.welnora.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
    private int loads;

    private void drag(PullToRefreshListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {fromY, toY, toY};
        for (int i = 0; i < 3; i++) {
            // Events are 50 ms apart from one down time at x 100; the UP repeats the MOVE's y, so
            // the release happens where the finger stopped.
            MotionEvent ev = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(ev);
            ev.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullUpLoadsMoreOnceUntilRefreshCompletes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        activity.setContentView(list);
        // as CouponFragment / ShoppingListFragment do
        list.setMode(PullMode.PULL_FROM_END);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownToRefresh(PullRefreshEvent event) {
            }

            @Override
            public void onPullUpToRefresh(PullRefreshEvent event) {
                loads++;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        // Lets the list lay out its three rows before any drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A 10 px pull is too short to load; the 200 px pull after it loads once.
        drag(list, 400, 390);
        assertEquals("a short drag does not load", 0, loads);
        drag(list, 400, 200);
        assertEquals(1, loads);
        // The list stays refreshing after a load, so a further pull is ignored until
        // onRefreshComplete re-arms it.
        drag(list, 400, 200);
        assertEquals("no second load while refreshing", 1, loads);
        list.onRefreshComplete();
        drag(list, 400, 200);
        assertEquals(2, loads);
    }
}
