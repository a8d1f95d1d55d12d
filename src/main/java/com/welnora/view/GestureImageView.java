/*
 * The view keeps its own Matrix as the image matrix. reset fits the drawable with
 * ScaleToFit.CENTER and stores that fitted scale as baseScale, so getScale gives the zoom relative
 * to the fit, where 1 means fitted. Pinches scale around the gesture's focus and scrolls
 * translate, and both go through applyMatrix, which pulls the picture back over the view. The
 * scale detector sees every touch first; the gesture detector gets a touch only while no pinch is
 * in progress.
 */
package com.welnora.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture is fitted to the view and can be pinched to zoom (up to maxScale times
 * the fitted size) and dragged while zoomed. A single tap counts as a click.
 */
public class GestureImageView extends ImageView {

    /**
     * Protected so subclasses can change the zoom limit, which is measured relative to baseScale.
     */
    protected float maxScale = 3;
    private final Matrix matrix = new Matrix();
    /**
     * MSCALE_X of the fitted matrix. It stays 1 until reset has a drawable and a laid-out size.
     */
    private float baseScale = 1;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps each step so the resulting scale stays within [1, maxScale]. Example: at
                // scale 2.5 with maxScale 3, a requested factor of 1.5 becomes min(1.2, 1.5) =
                // 1.2, giving 3.0. At scale 1, a factor of 0.8 is raised to 1.
                float factor = Math.max(1 / scale, Math.min(maxScale / scale, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When not zoomed, scrolls are consumed but ignored, so the picture stays fitted.
                if (isScaled()) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTap(e);
                return true;
            }
        });
    }

    protected void onSingleTap(MotionEvent e) {
        performClick();
    }

    /**
     * Back to the picture fitted in the view.
     */
    public void reset() {
        Drawable d = getDrawable();
        matrix.reset();
        // Without a sized drawable or a measured width, the matrix stays identity and baseScale
        // becomes 1.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // Must follow setRectToRect. CENTER scales both axes equally, so the X scale stands for
        // both.
        baseScale = values()[Matrix.MSCALE_X];
        setImageMatrix(matrix);
    }

    protected boolean isScaled() {
        // A small margin above 1 keeps float error, left after zooming back out, from counting as
        // zoomed.
        return getScale() > 1.01f;
    }

    private float getScale() {
        return values()[Matrix.MSCALE_X] / baseScale;
    }

    private float[] values() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    /**
     * Keeps the picture over the view: centred along a side where it is smaller, with no gap at
     * the edges where it is larger.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            // The picture's on-screen bounds are mapped first, then corrected on each axis.
            matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Smaller than the view: centre it. Example: a picture 200 wide with its left edge at
            // 10 in a view 300 wide moves by (300 - 200) / 2 - 10 = 40.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // Larger, with its left edge inside the view: move it left to close the gap.
            return -start;
        }
        // Right edge inside the view: move it right to meet the edge. Otherwise it already covers
        // the view.
        return end < size ? size - end : 0;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets a drawable from the layout before this class's fields exist.
        if (matrix != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, which drops any zoom.
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch so two-finger moves don't also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
