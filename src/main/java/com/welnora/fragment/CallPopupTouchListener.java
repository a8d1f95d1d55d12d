/*
 * Dismisses the fragment's shared popup on any touch of the call popup's content view, and returns
 * false so the touch is not consumed.
 */
package com.welnora.fragment;

import android.view.MotionEvent;
import android.view.View;

class CallPopupTouchListener implements View.OnTouchListener {
    final My_Fragment fragment;

    CallPopupTouchListener(My_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (fragment.mPopupWindow.isShowing()) {
            fragment.mPopupWindow.dismiss();
        }
        return false;
    }
}
