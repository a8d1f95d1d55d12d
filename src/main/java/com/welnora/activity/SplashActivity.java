/*
 * Shows the logo with a short zoom, then routes to the guide on first start or to the home screen
 * otherwise. startLogoAnimation attaches a LogoAnimationListener built with this activity.
 * navigateNext picks the next screen and finishes the splash.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.home.HomeActivity;
import com.welnora.util.Preferences;

public class SplashActivity extends BaseFragmentActivity {

    private ScaleAnimation logoAnimation;
    private ImageView logoView;

    private void startLogoAnimation() {
        // Scales from 1.0 to 1.1 on both axes around the logo's centre, with the pivot at 0.5 of
        // its own size.
        logoAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        logoAnimation.setDuration(1500);
        // fillAfter keeps the logo at 1.1 after the 1500 ms run instead of snapping back.
        logoAnimation.setFillAfter(true);
        logoView.startAnimation(logoAnimation);

        logoAnimation.setAnimationListener(new LogoAnimationListener(this));
    }

    final void navigateNext() {
        Preferences preferences = new Preferences(this);
        // Defaults to true, so a missing "first_start" entry counts as a first start and opens the
        // guide.
        boolean firstStart = preferences.get("first_start", true);
        if (firstStart) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing takes the splash off the back stack, so pressing back on the next screen
        // doesn't return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_page);
        logoView = (ImageView) findViewById(R.id.image_logo);
        startLogoAnimation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
