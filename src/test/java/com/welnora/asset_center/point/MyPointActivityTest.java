/*
 * Checks the points screen against a ShopServer that holds zhangwei's records. It covers the
 * total, the first history row, paging by pull-up, and a list left empty when no one is logged in.
 * Each test starts the backend itself, and tearDown settles it after every test.
 */
package com.welnora.asset_center.point;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyPointActivityTest {

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void showsTheTotalAndTheHistoryAndPullingUpLoadsMore() {
        ShopServer server = Backend.start();
        Store.User user = server.store.member("zhangwei"); // 320 points, 3 records
        // Adds 9 records of +10 to the 3 already stored, 12 in all, so a first page of 10 leaves 2
        // for the next page.
        for (int i = 0; i < 9; i++) {
            Store.PointRecord p = new Store.PointRecord();
            p.type = "1";
            p.point = 10;
            p.time = 1700000000000L + i;
            p.detail = "签到";
            user.pointLog.add(p);
        }
        Backend.login("zhangwei");
        MyPointActivity activity = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        Backend.await(() -> activity.mListView.getAdapter().getCount() == 12); // a page of 10, header and footer
        assertEquals("320", activity.pointSum.getText().toString());
        // Runs 100 ms of main-looper work before the rows are read back with getChildAt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child 0 is the header, so child 1 is the first record. Its -80 matches none of the +10
        // records added above, so those records are not shown first.
        View newest = activity.mListView.getChildAt(1);
        assertEquals("-80", ((TextView) newest.findViewById(R.id.point_point)).getText().toString());
        assertEquals("订单抵扣", ((TextView) newest.findViewById(R.id.point_details)).getText().toString());

        Screens.pullUp(activity.mListView);
        // The 2 records left after the first page join the list: 12 records plus header and footer
        // make 14.
        Backend.await(() -> activity.mListView.getAdapter().getCount() == 14);
    }

    @Test
    public void pullingUpWithNoUserLoggedInLoadsNothing() {
        // The backend is started, but no one logs in.
        Backend.start();
        MyPointActivity activity = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        Screens.pullUp(activity.mListView);
        assertEquals(2, activity.mListView.getCount()); // header and footer
    }
}
