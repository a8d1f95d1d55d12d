/*
 * Walks the hand-selection fragment of EnquireActivity, opened with the back extra. The path runs
 * from the brand list through the maker-series and series-type lists, model years and gear
 * versions. It ends at a summary popup, after which HomeActivity is started with the chosen car.
 * setUp waits until the five-brand list has arrived from the stub server, so every test starts
 * from a loaded list. Further tests touch the letter bar before that reply, and check that a
 * series with a single type skips the second type list.
 */
package com.welnora.enquiry.handenquiry;

import static com.welnora.enquiry.handenquiry.CarScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.category.CategoryFragment;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.home.HomeActivity;
import com.welnora.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HandSelectTest {
    ShopServer server;
    EnquireActivity activity;
    /**
     * The fragment under test, found anywhere in the activity's fragment tree.
     */
    HandSelectFragment hand;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(EnquireActivity.class, new Intent().putExtra("back", true)).setup().get();
        hand = CarScreens.find(activity, HandSelectFragment.class);
        // The stub server returns five brands; the waits and taps below rely on the list being
        // filled.
        Backend.await(() -> hand.lv_brand.getAdapter() != null && hand.lv_brand.getCount() == 5);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCarChosenByHandStepByStepGoesHomeWithItsSummaryAndStyleId() {
        // The letter index: D is the fourth of 26 letters, 东澜 the fourth brand.
        CarScreens.touchLetter(hand.quick2SearchView, 3, 26);
        assertEquals(3, hand.lv_brand.getSelectedItemPosition());

        tap(hand.lv_brand, 0);
        Backend.await(() -> hand.lv_motorcycle_type1.getVisibility() == View.VISIBLE);
        // Two maker lines, one series each.
        assertEquals(4, hand.lv_motorcycle_type1.getCount());
        assertEquals("安弘", hand.title_name.getText().toString());
        tap(hand.lv_motorcycle_type1, 1);
        Backend.await(() -> hand.lv_motorcycle_type2.getVisibility() == View.VISIBLE);
        tap(hand.lv_motorcycle_type2, 0);
        Backend.await(() -> hand.lv_model_year.getVisibility() == View.VISIBLE);
        assertEquals("S3 1.5L", hand.title_parameter.getText().toString());
        tap(hand.lv_model_year, 0);
        Backend.await(() -> hand.lv_gear_version.getVisibility() == View.VISIBLE);
        assertEquals(2, hand.lv_gear_version.getCount());
        tap(hand.lv_gear_version, 0);
        // Choosing a gear version ends the steps and shows the summary popup.
        Backend.await(() -> hand.popupWindow != null && hand.popupWindow.isShowing());

        View summary = hand.popupWindow.getContentView();
        assertEquals("安弘", text(summary, R.id.brandName));
        assertEquals("S3 1.5L", text(summary, R.id.parameterName));
        assertEquals("2018款", text(summary, R.id.yearName));
        assertEquals("2018款 S3 1.5L 手动 舒适型", text(summary, R.id.engineName));
        // The chosen car's id is on the activity's enquiry bean before the screen leaves.
        assertEquals("LY10001", activity.getEnquireBean().autoTypeID);

        // Three seconds after the popup, the screen starts HomeActivity.
        CarScreens.idle(3);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // parameterId joins the four popup texts with spaces: "安弘" + "S3 1.5L" + "2018款" + "2018款
        // S3 1.5L 手动 舒适型".
        assertEquals("安弘 S3 1.5L 2018款 2018款 S3 1.5L 手动 舒适型", home.getStringExtra("parameterId"));
        assertEquals("LY10001", home.getStringExtra("autoStyleIdLiyangId"));

        // Home takes the car: the category tab shows it and the logged-in user's recent cars keep it.
        Backend.login("zhangwei");
        // newIntent hands the car to a home screen that is already set up, as a return to home
        // would.
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class).setup().newIntent(home).get();
        View categoryTab = CarScreens.find(homeScreen, CategoryFragment.class).getView();
        assertEquals(home.getStringExtra("parameterId"), text(categoryTab, R.id.select));
        // Saving the record is a server request, so the test waits for it before checking the
        // fields.
        Backend.await(() -> server.store.carRecords.size() == 1);
        assertEquals("8001", server.store.carRecords.get(0).customerId);
        assertEquals("LY10001", server.store.carRecords.get(0).liyangId);
    }

    @Test
    public void theLetterBarTouchedBeforeTheBrandsCameIsIgnored() {
        // Another screen, its letter bar touched as soon as it is made, before the brands reply.
        ActivityController<EnquireActivity> screen = Robolectric.buildActivity(EnquireActivity.class, new Intent().putExtra("back", true));
        // Registered before setup, so the touch happens as soon as the fragment's view exists,
        // before the brand reply. true also covers fragments hosted inside other fragments.
        screen.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof HandSelectFragment) CarScreens.touchLetter(((HandSelectFragment) f).quick2SearchView, 3, 26);
            }
        }, true);
        HandSelectFragment early = CarScreens.find(screen.setup().get(), HandSelectFragment.class);
        // The list still fills to five brands after the early touch.
        Backend.await(() -> early.lv_brand.getAdapter() != null && early.lv_brand.getCount() == 5);
    }

    @Test
    public void aSeriesWithOneTypeMovesOnToTheYears() {
        tap(hand.lv_brand, 0);
        Backend.await(() -> hand.lv_motorcycle_type1.getVisibility() == View.VISIBLE);
        // Row 3 is a series with one type.
        tap(hand.lv_motorcycle_type1, 3);
        Backend.await(() -> hand.lv_model_year.getVisibility() == View.VISIBLE);
        // With one type, the second type list stays hidden and the years open directly.
        assertEquals(View.GONE, hand.lv_motorcycle_type2.getVisibility());
        assertEquals("S5 2.0T", hand.title_parameter.getText().toString());
        assertEquals(1, hand.lv_model_year.getCount());
    }
}
