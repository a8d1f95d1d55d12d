package com.welnora.activity;

import android.view.animation.Animation;

/**
 * Moves the splash on to the next screen once the logo animation has ended.
 */
class LogoAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    LogoAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.navigateNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
