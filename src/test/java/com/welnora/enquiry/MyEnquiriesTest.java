/*
 * Tests EnquiryListActivity, whose ViewPager holds one list per tab: all enquiries at index 0,
 * then three tabs by status. setUp saves 12 enquiries through the HTTP helpers and changes three
 * of them, and ids keeps their inqIds in save order. page reaches a tab's list through the pager
 * adapter's fragment, and badge reads a hidden badge as empty text. Each list counts a header and
 * a footer, so n rows show as n + 2.
 */
package com.welnora.enquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.EnquiryListActivity;
import com.welnora.activity.EnquirySheetActivity;
import com.welnora.asset_center.Screens;
import com.welnora.stubs.ShopServer;
import com.welnora.view.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyEnquiriesTest {
    ShopServer server;
    /**
     * Index i holds the i-th enquiry saved; it is used to match list rows and to cancel by id.
     */
    final List<String> ids = new ArrayList<>();

    /** 12 enquiries of user 8001: the first two cancelled (600), the third's quote in the cart (500), 9 quoted (400). */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("zhangwei");
        // Even indexes save 机油滤清器 and odd ones 刹车片, each with quantity 1 and quality 340.
        for (int i = 0; i < 12; i++) ids.add(Enquiries.save(server, i % 2 == 0 ? "机油滤清器" : "刹车片", 1, "340", ""));
        for (int i = 0; i < 2; i++) {
            // Cancelling ids 0 and 1 gives the two entries of the cancelled tab.
            Enquiries.post(server, "cancleInquiry.htm", "customerId=8001&inqId=" + ids.get(i), "application/x-www-form-urlencoded");
        }
        // Puts a quote of enquiry 2 in the cart, giving the single enquiry counted by the
        // processing badge.
        Enquiries.post(server, "addInquiryShopCart.htm", "customerId=8001&inqId=" + ids.get(2)
                + "&supplyGoodsIds=1001;&supplyGoodsNums=1;&supplyInquiryDetailIds=x;", "application/x-www-form-urlencoded");
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void allEnquiriesTenAPageWithBadgesPerStatusAndARowOpensItsSheet() {
        EnquiryListActivity list = Robolectric.buildActivity(EnquiryListActivity.class).setup().get();
        PullToRefreshListView all = page(list, 0);
        // First page: 10 of the 12 rows, plus header and footer.
        Backend.await(() -> all.getAdapter().getCount() == 12);
        // Each tab's count reply sets its own badge.
        Backend.await(() -> "9".equals(badge(list, R.id.enquiry_list_tv_pending_badge))
                && !badge(list, R.id.enquiry_list_tv_processing_badge).isEmpty()
                && !badge(list, R.id.enquiry_list_tv_completed_badge).isEmpty());
        // The badges read 9 quoted, 1 in the cart and 2 cancelled, which adds up to the 12 saved.
        assertEquals("1", badge(list, R.id.enquiry_list_tv_processing_badge));
        assertEquals("2", badge(list, R.id.enquiry_list_tv_completed_badge));

        Screens.pullUp(all);
        // Pull-up loads the 2 remaining rows: 12 rows plus header and footer.
        Backend.await(() -> all.getAdapter().getCount() == 14);

        // Position 1 is the first row after the header, the last enquiry saved, ids.get(11), so
        // the newest comes first.
        all.performItemClick(null, 1, 0);
        Intent sheet = shadowOf(list).getNextStartedActivity();
        assertEquals(EnquirySheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(ids.get(11), sheet.getStringExtra("inqId"));
    }

    @Test
    public void theStateExtraPicksTheFirstTabAndEachTabListsItsStatus() {
        Intent intent = new Intent().putExtra("state", 500);
        EnquiryListActivity list = Robolectric.buildActivity(EnquiryListActivity.class, intent).setup().get();
        // Item 2 is the tab opened for state 500.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.enquiry_list_vp)).getCurrentItem());
        int[] counts = {9, 1, 2};
        for (int tab = 1; tab <= 3; tab++) {
            ListView rows = page(list, tab);
            // Copied into an effectively final local so the lambda can capture it.
            int count = counts[tab - 1];
            Backend.await(() -> rows.getAdapter().getCount() == count + 2);
        }
        ListView cancelled = page(list, 3);
        // Position 1 of the cancelled tab holds ids.get(1), the later saved of the two cancelled
        // enquiries.
        assertEquals(ids.get(1), ((com.welnora.bean.InquiryResultBean) cancelled.getItemAtPosition(1)).inqId);
    }

    @Test
    public void comingBackReloadsEachTabFromItsFirstPage() throws Exception {
        ActivityController<EnquiryListActivity> screen = Robolectric.buildActivity(EnquiryListActivity.class).setup();
        PullToRefreshListView all = page(screen.get(), 0);
        ListView quoted = page(screen.get(), 1);
        // The all tab shows 10 + 2 and the quoted tab 9 + 2.
        Backend.await(() -> all.getAdapter().getCount() == 12 && quoted.getAdapter().getCount() == 11);
        Screens.pullUp(all);
        Backend.await(() -> all.getAdapter().getCount() == 14);
        // Cancels the 9 quoted enquiries, ids 3 to 11, while the screen is open.
        for (int i = 3; i < 12; i++) {
            Enquiries.post(server, "cancleInquiry.htm", "customerId=8001&inqId=" + ids.get(i), "application/x-www-form-urlencoded");
        }
        // Pausing and resuming the screen brings on the reload checked below.
        screen.pause().resume();
        // The first ten again, not page 2 once more; the quoted tab is empty now.
        Backend.await(() -> all.getAdapter().getCount() == 12 && quoted.getAdapter().getCount() == 2);
        // The empty-list view is found through the list's parent.
        assertEquals(View.VISIBLE, ((View) quoted.getParent()).findViewById(R.id.emptyInquiryList).getVisibility());
    }

    private static PullToRefreshListView page(EnquiryListActivity list, int index) {
        ViewPager pager = list.findViewById(R.id.enquiry_list_vp);
        // Reads the list from the root view of the tab's fragment, so that fragment must already
        // have its view.
        return ((com.welnora.home.EnquiryPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lv_inquiryList);
    }

    private static String badge(EnquiryListActivity list, int id) {
        TextView badge = list.findViewById(id);
        // A hidden badge reads as empty text, so the wait conditions can test isEmpty.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
