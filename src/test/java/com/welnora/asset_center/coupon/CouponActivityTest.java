/*
 * Tests the coupon screen's three tabs (unused, used and expired), each a CouponFragment filled by
 * its own server reply. It checks each row's amount, rule label, date range and used tag, and
 * switching tabs by their titles. It also checks that a pull-up loads the next page and that
 * nothing loads without a login. Rows are read from laid-out list children, so the main looper is
 * idled before reading.
 */
package com.welnora.asset_center.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.asset_center.Screens;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    ShopServer server;
    Store.User user;

    @Before
    public void setUp() {
        server = Backend.start();
        user = server.store.member("zhangwei"); // 满200减20 unused, 10元 used
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private CouponFragment page(CouponActivity activity, int position) {
        // Fragments come from the pager's adapter by tab position: 0 unused, 1 used, 2 expired.
        return (CouponFragment) ((com.welnora.home.EnquiryPagerAdapter) activity.compon_viewpager.getAdapter()).getItem(position);
    }

    /** The texts of row i (list position i + 1, after the header): title, type, dates, tag shown. */
    private String row(CouponFragment page, int i) {
        // getChildAt counts only visible children, so list position i + 1 (past the header) is
        // offset by the first visible position; unscrolled, row 0 is child 1.
        View row = page.coupon_lv.getChildAt(i + 1 - page.coupon_lv.getFirstVisiblePosition());
        // By the assertions these three views hold the amount, the rule label and the date range,
        // in that order; " 已使用" is appended only when the tag is visible.
        return text(row, R.id.coupon_title) + " " + text(row, R.id.coupon_expire) + " " + text(row, R.id.coupon_amount)
                + (row.findViewById(R.id.coupon_tag).getVisibility() == View.VISIBLE ? " 已使用" : "");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dates(Store.Coupon c) {
        // Dates are formatted in the JVM's default time zone and joined with "--", which must
        // match the row text exactly.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(c.start)) + "--" + format.format(new Date(c.end));
    }

    private static void layout() {
        // Idling lets the list lay out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void tabsListUnusedUsedAndExpiredCouponsWithTheirRules() {
        // With rulesType 1 the row shows downPrice as the amount with the 直降券 label, and status 3
        // places the coupon under the expired tab.
        Store.Coupon expired = new Store.Coupon();
        expired.codeNo = "CP80019999";
        expired.rulesType = 1;
        expired.downPrice = 5;
        expired.status = 3;
        expired.start = 1672531200000L;
        expired.end = 1706630400000L;
        user.coupons.add(expired);
        Backend.login("zhangwei");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        for (int i = 0; i < 3; i++) { // each page loads by its own reply
            CouponFragment page = page(activity, i);
            // Each tab's count of 3 is its header, one coupon row and its footer.
            Backend.await(() -> page.coupon_lv.getAdapter().getCount() == 3);
        }
        layout();
        assertEquals("¥20 满减券 " + dates(user.coupons.get(0)), row(page(activity, 0), 0));

        // Tapping the used title moves the pager to page 1.
        activity.tv_compon_alerd_used.performClick();
        layout();
        assertEquals(1, activity.compon_viewpager.getCurrentItem());
        assertEquals("¥10 直降券 " + dates(user.coupons.get(1)) + " 已使用", row(page(activity, 1), 0));
        assertEquals(3, page(activity, 1).coupon_lv.getCount()); // header, one row, footer

        activity.tv_out_of_date.performClick();
        layout();
        // The expired tab's indicator is visible once that tab is chosen.
        assertEquals(View.VISIBLE, activity.iv_out_of_date.getVisibility());
        assertEquals("¥5 直降券 " + dates(expired), row(page(activity, 2), 0));
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        // These 11 unused coupons, added to the seeded unused one, make 12.
        for (int i = 0; i < 11; i++) {
            Store.Coupon c = new Store.Coupon();
            c.codeNo = "CP8001100" + i;
            c.rulesType = 2;
            c.fullPrice = 300;
            c.reductionPrice = 30;
            c.status = 1;
            c.start = 1704067200000L;
            c.end = 1924905600000L;
            user.coupons.add(c);
        }
        Backend.login("zhangwei");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        CouponFragment unused = page(activity, 0);
        // The first page holds 10 rows, plus the header and footer.
        Backend.await(() -> unused.coupon_lv.getAdapter().getCount() == 12); // a page of 10, header and footer
        Screens.pullUp(unused.coupon_lv);
        // After the pull-up all 12 rows are listed, plus the header and footer.
        Backend.await(() -> unused.coupon_lv.getAdapter().getCount() == 14); // the 12 unused coupons
    }

    @Test
    public void pullingUpWithNoUserLoggedInLoadsNothing() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Screens.pullUp(page(activity, 0).coupon_lv);
        // With no login neither the first load nor the pull-up adds rows, leaving only the header
        // and footer.
        assertEquals(2, page(activity, 0).coupon_lv.getCount()); // header and footer
    }
}
