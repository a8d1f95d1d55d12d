/*
 * Checks the start-up flow. The splash screen plays its logo animation and then opens the guide
 * while the first_start preference is unset, or home once it is false. The guide's last page alone
 * carries the button that stores false in that preference and opens home. Each check reads the
 * next started activity from the Robolectric shadow of the screen.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welnora.R;
import com.welnora.home.HomeActivity;
import com.welnora.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    @Test
    public void afterTheLogoTheFirstStartShowsTheGuideAndLaterStartsGoHome() {
        // setupActivity drives create, start and resume, so by the time the next lines run the
        // splash has already queued its next screen and called finish.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Robolectric plays the animation through at once; its length is the logo's 1.5 s.
        assertEquals(1500, splash.findViewById(R.id.image_logo).getAnimation().getDuration());
        // Robolectric starts each test with empty preferences, so first_start is unset here and
        // the splash takes the first-start branch to the guide.
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Writing false before building a fresh splash sends the new instance down the home
        // branch.
        new Preferences(splash).put("first_start", false);
        splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheLastGuidePageHasTheButtonWhichStoresTheFlagAndOpensHome() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // Seven pages in all; the first one hides the entry button.
        assertEquals(7, guide.viewpager.getAdapter().getCount());
        assertEquals(View.GONE, guide.pageViews.get(0).findViewById(R.id.guide_go_in).getVisibility());
        // Moving one page at a time and idling a second after each lets every page change settle,
        // so page 6 is the displayed page when isShown is checked.
        for (int page = 1; page < 7; page++) {
            guide.viewpager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        View button = guide.pageViews.get(6).findViewById(R.id.guide_go_in);
        assertTrue(button.isShown());
        button.performClick();
        // The default of true in get makes this fail if the click stored nothing.
        assertFalse(new Preferences(guide).get("first_start", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
