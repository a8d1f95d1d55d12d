/*
 * Checks the favourites screen for a logged-in enterprise user. The list comes from the server's
 * favourites for that customer, latest first and at the VIP price. A row opens the product page,
 * and each row's button cancels that favourite on the server until the empty view shows. A
 * separate case opens the screen with nobody logged in and expects the loading dialog to be
 * closed.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row from the adapter with no recycled view, so no layout pass is needed
        // to read or click it.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void favouritesListOpensAProductAndCancelsUntilEmpty() {
        // Customer 8002 is hengyuan. 1009 was added last, so it is expected first in the list.
        server.store.favourites.put("8002", new ArrayList<>(List.of("1001", "1009")));
        Backend.login("hengyuan");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_my_conntection);
        Backend.await(() -> list.getAdapter().getCount() == 2);
        // The latest first, at the enterprise user's price.
        assertEquals("耀光 H7 卤素大灯灯泡", ((TextView) row(list, 0).findViewById(R.id.good_name)).getText().toString());
        assertEquals("52.00", ((TextView) row(list, 0).findViewById(R.id.good_vip_price)).getText().toString());
        assertEquals("H7 55W ", ((TextView) row(list, 0).findViewById(R.id.item_discount)).getText().toString());

        // Row 1 is 1001, and opening it passes that id as shopId, as the product list does.
        list.performItemClick(row(list, 1), 1, 0);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("shopId"));

        // Cancelling 1009 leaves only 1001 on the server. The empty view stays hidden until the
        // last favourite is cancelled.
        row(list, 0).findViewById(R.id.favorite_button).performClick();
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("1001"), server.store.favourites.get("8002"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_save).getVisibility());
        row(list, 0).findViewById(R.id.favorite_button).performClick();
        Backend.await(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_save).getVisibility());
        assertEquals(List.of(), server.store.favourites.get("8002"));
    }

    @Test
    public void withNobodyLoggedInTheLoadingDialogCloses() {
        // With nobody logged in, the loading dialog the screen shows must already be closed after
        // setup.
        Robolectric.buildActivity(MyCollectionActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
