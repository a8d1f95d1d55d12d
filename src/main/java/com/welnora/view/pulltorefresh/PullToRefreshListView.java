/*
 * Watches each touch before the ListView handles it, so scrolling still works while the pull is
 * measured. DOWN records the start y, MOVE switches the footer between its pull and release texts,
 * and UP starts a refresh if the finger rose more than threshold while the last row was fully on
 * screen. No tracking happens while refreshing or in DISABLED mode, so a second pull cannot call
 * the listener again before onRefreshComplete. The empty header added in the constructor is what
 * shifts adapter positions by one.
 */
package com.welnora.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.R;

/**
 * ListView that loads more when pulled up at its end (PullMode.PULL_FROM_END): the footer shows
 * the state, the listener's onPullUpToRefresh is called once, and the list stays refreshing until
 * onRefreshComplete. Like the pull-to-refresh lists the callers were written for, row 0 is a
 * header, so adapter item i sits at list position i + 1.
 */
public class PullToRefreshListView extends ListView {

    private PullMode mode = PullMode.DISABLED;
    private OnRefreshListener listener;
    private final TextView footer;
    /**
     * 48dp in pixels. At density 2 that is 96px of upward drag, and the footer gets a quarter of
     * it, 24px, as top and bottom padding.
     */
    private final int threshold;
    private boolean refreshing;
    /**
     * Start y of the tracked gesture, or -1 for none, so a MOVE or UP without a tracked DOWN is
     * ignored.
     */
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
        // Added as not selectable, so the header row ignores taps.
        addHeaderView(new View(context), null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, threshold / 4, 0, threshold / 4);
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setMode(PullMode mode) {
        this.mode = mode;
        footer.setText(R.string.pull_to_refresh_from_bottom_pull_label);
        footer.setVisibility(mode == PullMode.PULL_FROM_END ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        footer.setText(R.string.pull_to_refresh_from_bottom_pull_label);
    }

    private boolean atEnd() {
        int count = getCount();
        // getCount includes the header and the footer, so the end is reached only once the footer
        // row's position is visible.
        if (count == 0 || getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        // The last child must end at or above the bottom padding, which means the footer is wholly
        // on screen. A missing child counts as the end.
        return last == null || last.getBottom() <= getHeight() - getPaddingBottom();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mode == PullMode.PULL_FROM_END && !refreshing) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0 && atEnd()) {
                        footer.setText(downY - ev.getY() > threshold
                                ? R.string.pull_to_refresh_from_bottom_release_label
                                : R.string.pull_to_refresh_from_bottom_pull_label);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The distance is checked again on release, so pulling past the threshold and
                    // then sliding back down does not refresh.
                    if (downY >= 0 && downY - ev.getY() > threshold && atEnd()) {
                        refreshing = true;
                        footer.setText(R.string.pull_to_refresh_from_bottom_refreshing_label);
                        if (listener != null) {
                            listener.onPullUpToRefresh(new PullRefreshEvent(this));
                        }
                    } else {
                        footer.setText(R.string.pull_to_refresh_from_bottom_pull_label);
                    }
                    downY = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    footer.setText(R.string.pull_to_refresh_from_bottom_pull_label);
                    downY = -1;
                    break;
            }
        }
        // The event is always passed on, so the list still scrolls and handles taps during a pull.
        return super.dispatchTouchEvent(ev);
    }
}
