/*
 * Checks the full-screen picture pager opened with an array of picture URLs and a start position.
 * A position past the end is pulled back to the last picture, the page counter follows the pager,
 * and an intent with no pictures makes the screen finish at once.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.util.IntentKeys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessPicActivityTest {

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void countsPagesStartsNoFurtherThanTheLastPictureAndClosesWithoutPictures() {
        String[] urls = {Backend.start().img("p_bulb"), Backend.start().img("p_disc"), Backend.start().img("p_battery_1")};
        // Position 7 is beyond the three pictures, so the pager is expected at index 2 and the
        // counter reads "3/3", the 1-based page over the count.
        Intent intent = new Intent().putExtra(IntentKeys.picList, urls).putExtra(IntentKeys.position, 7);
        AccessPicActivity activity = Robolectric.buildActivity(AccessPicActivity.class, intent).setup().get();
        TextView counter = activity.findViewById(R.id.tv_page);
        ViewPager pager = activity.findViewById(R.id.access_pic_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());

        // An intent with no extras leaves nothing to show, so the activity is expected to be
        // finishing right after setup.
        assertTrue(Robolectric.buildActivity(AccessPicActivity.class, new Intent()).setup().get().isFinishing());
    }
}
