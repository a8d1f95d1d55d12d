package com.welnora.asset_center;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welnora.Backend;
import com.welnora.account.UserManager;
import com.welnora.view.pulltorefresh.PullToRefreshListView;


import java.time.Duration;

/** What the wallet, coupon and points screen tests do as a user: log in, pull a list up at its end. */
public final class Screens {
    private Screens() {
    }

    /** Logs a seeded user (password 123456) in through UserManager against the stand-in server. */
    /** Scrolls to the last row and drags the list up, as a user asking for more. */
    public static void pullUp(PullToRefreshListView list) {
        list.setSelection(list.getCount() - 2); // the last row; the footer is not selectable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 200, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }
}
