/*
 * Tests the home page fragment inside HomeActivity against the stub shop server's seeded home
 * data. start() builds the activity and finds the Home_Fragment among its fragments, so a test
 * that changes the store must do so before calling it. Loading is asynchronous, so tests wait on
 * grid counts or on the no-network view; clicks are then checked through next(), which asserts the
 * screen the next started intent targets and returns that intent for further checks.
 */
package com.welnora.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.CommodityDetailActivity;
import com.welnora.activity.EnquiryListActivity;
import com.welnora.activity.LoginActivity;
import com.welnora.activity.ShoppingListActivity;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Home_FragmentTest {
    /**
     * Its store's app.home is the seed the page loads; setting it to null makes the load fail.
     */
    ShopServer server;
    HomeActivity home;
    /**
     * Stays null if no Home_Fragment is attached.
     */
    Home_Fragment page;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private void start() {
        home = Robolectric.setupActivity(HomeActivity.class);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home_Fragment) page = (Home_Fragment) f;
        }
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void newIndexFillsTheBannerAndGridsWhichOpenGoodsAndCategories() {
        start();
        // The hot grid reaching 3 items marks the load as done.
        Backend.await(() -> page.hotGv.getCount() == 3);
        assertEquals(View.VISIBLE, page.dataView.getVisibility());
        assertEquals(3, page.maintainGv.getCount());
        assertEquals(3, page.autoScrollViewPager.getAdapter().getCount());
        Store.Home seed = server.store.app.home;
        // The more labels show the names of the seed's hot and maintain categories.
        assertEquals(server.store.category(seed.hot.catId).catName, page.hotmoreTv.getText().toString());
        assertEquals(server.store.category(seed.maintain.catId).catName, page.maintainmoreTv.getText().toString());

        // Item 1 of the hot grid opens the product list for the seed's second hot category.
        page.hotGv.performItemClick(null, 1, 0);
        assertEquals(String.valueOf(seed.hot.cats.get(1)), next(ShoppingListActivity.class).getStringExtra("catId"));
        page.maintainRl.performClick();
        assertEquals(String.valueOf(seed.maintain.catId), next(ShoppingListActivity.class).getStringExtra("catId"));
        // The first banner opens the goods detail of the first seeded banner.
        page.autoScrollViewPager.getChildAt(0).findViewById(R.id.banner_imageview).performClick();
        assertEquals(seed.banners.get(0).goodsInfoId, next(CommodityDetailActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void aFailedLoadShowsTheNoNetworkViewWhoseRetryReloads() {
        // With no home data the load fails and the page shows the no-network view.
        server.store.app.home = null;
        start();
        Backend.await(() -> page.noNetView != null);
        assertEquals(View.GONE, page.dataView.getVisibility());
        // Restores the seed so the retry succeeds.
        server.reset();
        page.noNetView.findViewById(R.id.retry_bt).performClick();
        Backend.await(() -> page.hotGv.getCount() == 3);
        assertEquals(View.GONE, page.noNetView.getVisibility());
        assertEquals(View.VISIBLE, page.dataView.getVisibility());
    }

    @Test
    public void searchAndTilesOpenTheirScreensAndLoginContinuesToTheTile() {
        start();
        page.keywordTv.performClick();
        // An empty keyword is refused with a toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        page.searchEt.setText("机油");
        page.keywordTv.performClick();
        assertEquals("机油", next(ShoppingListActivity.class).getStringExtra("list"));
        page.carRl.performClick();
        assertTrue(next(EnquireActivity.class).getBooleanExtra("back", false));

        page.collectionRl.performClick();
        // The collection tile opens a popup with a phone number; its send button starts a dial
        // intent, not a call.
        View popup = page.popupWindow.getContentView();
        assertEquals("010-55550100", ((TextView) popup.findViewById(R.id.tv_number)).getText().toString());
        popup.findViewById(R.id.tv_sent).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550100", dial.getDataString());

        // With nobody logged in, the inquiry tile asks for login first.
        page.inquiryRl.performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        Backend.login("zhangwei");
        // Even with RESULT_CANCELED, the page goes on to the inquiry screen once a user is logged
        // in, carrying a priceId.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(next(EnquireActivity.class).hasExtra("priceId"));
        page.enquiryRl.performClick();
        next(EnquiryListActivity.class);
    }

    /**
     * Takes the next started intent, failing if there is none or it targets another screen.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
