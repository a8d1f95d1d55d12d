package com.welnora.enquiry.handenquiry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.welnora.Backend;


import java.time.Duration;

/**
 * What the car-choice tests share: logging in, finding a fragment however deep it is hosted, tapping a
 * list row as a finger does, and letting time pass.
 */
public final class CarScreens {
    private CarScreens() {
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Taps row position of the list with the row view its adapter makes. */
    public static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Touches the index-th of the letter bar's count letters. */
    public static void touchLetter(View bar, int index, int count) {
        float row = (float) bar.getHeight() / count;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row * (index + 0.5f), 0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, row * (index + 0.5f), 0);
        bar.dispatchTouchEvent(down);
        bar.dispatchTouchEvent(up);
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
