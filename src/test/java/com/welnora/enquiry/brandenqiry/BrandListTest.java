/*
 * Checks the brand fragment of EnquireActivity. It covers a header row of the logged-in user's
 * recent brands, brands grouped under initial letters, the letter index scrolling the list, and a
 * tapped brand opening AccessoriesFragment. The test seeds the stub store before login, so the
 * first load already sees the records. It adds three car records for user 8001 and sixteen brands,
 * H to W, which makes the list long enough to scroll.
 */
package com.welnora.enquiry.brandenqiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.enquiry.AccessoriesFragment;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.enquiry.handenquiry.CarScreens;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandListTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void brandsByLetterUnderTheUsersRecentBrandsOpenThePartsListForOne() {
        // Recent cars of three brands, newest last; and enough brands from H on for the list to scroll.
        for (String id : new String[]{"LY10001", "LY20001", "LY30001"}) {
            // Records are appended oldest first, so the header shows LY30001's brand, then
            // LY20001's, then LY10001's.
            Store.CarRecord record = new Store.CarRecord();
            record.customerId = "8001";
            record.liyangId = id;
            server.store.carRecords.add(record);
        }
        // Sixteen brands, H through W, each with id "9" plus its letter, its own initial and a
        // shared logo name.
        for (char c = 'H'; c <= 'W'; c++) {
            Store.Brand b = new Store.Brand();
            b.autoBrandID = "9" + c;
            b.name = c + "牌";
            b.initial = String.valueOf(c);
            b.logo = "brand_guan";
            server.store.cars.brands.add(b);
        }
        Backend.login("zhangwei");
        EnquireActivity activity = Robolectric.buildActivity(EnquireActivity.class).setup().get();
        BrandFragment brands = CarScreens.find(activity, BrandFragment.class);
        RecyclerView list = brands.mRecycleView;
        // 22 rows: the history header at row 0 and 21 brands. The third history chip only shows
        // once all three recent brands have come back.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 22
                && brands.historyThird.getVisibility() == View.VISIBLE);
        assertEquals("铂骏", brands.historyFirst.getText().toString());
        assertEquals("北岚", brands.historySecond.getText().toString());
        assertEquals("安弘", brands.historyThird.getText().toString());

        // Row 3 exists only after layout, so the row checks below wait for it.
        Backend.await(() -> list.findViewHolderForAdapterPosition(3) != null);
        View chips = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchHistoryFl);
        // One chip per recent brand.
        assertEquals(3, ((android.view.ViewGroup) chips).getChildCount());
        // The rows span the list, so the history row has room for its chips.
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        // 北岚 starts the B group, 铂骏 follows in it.
        View beilan = list.findViewHolderForAdapterPosition(2).itemView;
        View bojun = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, beilan.findViewById(R.id.brandInitial).getVisibility());
        assertEquals("B", ((TextView) beilan.findViewById(R.id.brandInitial)).getText().toString());
        assertEquals(View.GONE, bojun.findViewById(R.id.brandInitial).getVisibility());
        assertEquals(list.getWidth(), bojun.getWidth());

        // The letter index (历, A ... Z): M牌 is the 11th brand, row 11 of the list; then B.
        CarScreens.touchLetter(brands.quickSearchView, 13, 27);
        CarScreens.idle(1);
        assertEquals(11, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Index 2 is B, so the list scrolls back and row 2 is 北岚, the first of the B group.
        CarScreens.touchLetter(brands.quickSearchView, 2, 27);
        CarScreens.idle(1);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Backend.await(() -> CarScreens.find(activity, AccessoriesFragment.class) != null);
        AccessoriesFragment parts = CarScreens.find(activity, AccessoriesFragment.class);
        Bundle args = parts.getArguments();
        // The tapped brand's name fills both aa and brandName. Its id and logo URL come from the
        // stub's brand record.
        assertEquals("北岚", args.getString("aa"));
        assertEquals("北岚", args.getString("brandName"));
        assertEquals("2", args.getString("brandId"));
        assertEquals(server.img("brand_beilan"), args.getString("img"));
        assertTrue(args.getBoolean("isBrand"));
    }
}
