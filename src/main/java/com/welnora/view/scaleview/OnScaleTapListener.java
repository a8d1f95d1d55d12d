package com.welnora.view.scaleview;

import android.view.View;

/**
 * Told of a single tap on a ScaleView, at the view coordinates x, y.
 */
public interface OnScaleTapListener {

    void onScaleTap(View view, float x, float y);
}
