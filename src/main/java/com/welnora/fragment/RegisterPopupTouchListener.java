/*
 * Dismisses the fragment's shared popup on any touch of the register popup's content view, and
 * returns false so the touch is not consumed.
 */
package com.welnora.fragment;

import android.view.MotionEvent;
import android.view.View;

class RegisterPopupTouchListener implements View.OnTouchListener {
    final My_Fragment fragment;

    RegisterPopupTouchListener(My_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.mPopupWindow.isShowing()) {
            fragment.mPopupWindow.dismiss();
        }
        return false;
    }
}
