/*
 * Drops list item clicks that arrive within 2000 ms of the last accepted one, and forwards the
 * others to onThrottledItemClick.
 */
package com.welnora.util;

import android.view.View;
import android.widget.AdapterView;

public abstract class ThrottledItemClickListener implements AdapterView.OnItemClickListener {
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long time = System.currentTimeMillis();
        // The first click always passes because lastClickTime starts at 0. With clicks at t,
        // t+1500 and t+2001 ms, the first and the third pass, while one at exactly t+2000 would be
        // dropped.
        if (time - lastClickTime > 2000) {
            lastClickTime = time;
            onThrottledItemClick(view, position, adapterView);
        }
    }

    public abstract void onThrottledItemClick(View view, int position, View parent);
}
