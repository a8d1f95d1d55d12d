package com.welnora.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welnora.view.GestureImageView;

/**
 * Zoomable image for a plain ViewPager: while zoomed it keeps its parent from taking the drag,
 * and a single tap goes to the OnScaleTapListener.
 */
public class ScaleView extends GestureImageView {

    private OnScaleTapListener tapListener;

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnScaleTapListener(OnScaleTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    protected void onSingleTap(MotionEvent e) {
        if (tapListener != null) {
            tapListener.onScaleTap(this, e.getX(), e.getY());
        } else {
            super.onSingleTap(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || isScaled());
        }
        return super.onTouchEvent(event);
    }
}
