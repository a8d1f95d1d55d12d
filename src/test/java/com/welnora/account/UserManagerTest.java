/*
 * Checks against the server from Backend that logging in merges a guest cart into the user's cart.
 * A guest cart is seeded on the server, and its ids are saved under the preference keys the app
 * reads. The login helper then waits for UserManager's callback. Afterwards the two lines are on
 * the user's cart, the guest cart is gone from the server, and both keys are emptied.
 */
package com.welnora.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welnora.Backend;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * A process-wide singleton; Backend.start and settle reset its user and observers around each
     * test.
     */
    final UserManager users = UserManager.getInstance();
    final List<String> results = new ArrayList<>();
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
    public void aGuestCartJoinsTheUsersCartAtLogin() {
        Store.GuestCart guest = new Store.GuestCart();
        guest.shopcar = "sc1";
        guest.mId = "m1";
        guest.lines.add(line("1001", 1));
        guest.lines.add(line("1002", 2));
        server.store.cart.guests.add(guest);
        Preferences prefs = new Preferences(context);
        prefs.put("local_shopping", "sc1");
        prefs.put("loca_market", "m1");
        login("zhangwei", "123456");
        // The user's lines are looked up under customer id 8001.
        assertEquals(3, cartLine("1001").goodsNum);
        assertEquals(2, cartLine("1002").goodsNum);
        assertTrue(server.store.cart.guests.isEmpty());
        // The default "sc1" would come back if the key were missing, so an empty string shows the
        // value was overwritten with "".
        assertEquals("", prefs.get("local_shopping", "sc1"));
        assertEquals("", prefs.get("loca_market", "m1"));
    }

    private static Store.CartLine line(String goodsInfoId, int num) {
        Store.CartLine line = new Store.CartLine();
        line.goodsInfoId = goodsInfoId;
        line.goodsNum = num;
        return line;
    }

    private Store.CartLine cartLine(String goodsInfoId) {
        return Store.first(server.store.cart.lines, l -> "8001".equals(l.customerId) && goodsInfoId.equals(l.goodsInfoId));
    }

    private void login(String username, String password) {
        // Counts the results before the call, so the wait ends on this login's callback and not on
        // an earlier one.
        int before = results.size();
        users.login(context, username, password, (result, text) -> results.add(result + " " + text));
        Backend.await(() -> results.size() > before);
    }
}
