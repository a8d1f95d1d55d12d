/*
 * Exercises the VIN fragment of EnquireActivity: decoding a VIN to a car popup and what follows, a
 * stop and restart while the popup shows, the 17-character rule, and the recent-car list with
 * deletion. open builds a fresh screen from an intent and finds the fragment; query types text and
 * presses confirm; chose seeds car records for user 8001. The intent extras decide where the car
 * goes. With back it goes to HomeActivity, with loveCar it returns as a result with code 300, and
 * with neither AccessoriesFragment opens.
 */
package com.welnora.enquiry.vinenquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.enquiry.AccessoriesFragment;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.enquiry.handenquiry.CarScreens;
import com.welnora.home.HomeActivity;
import com.welnora.module.entity.HistoryEntity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VinSelectTest {
    ShopServer server;
    EnquireActivity activity;
    /**
     * The fragment of the screen open() built last.
     */
    SelectFragment vin;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private void open() {
        // Most tests use the back extra, which sends the chosen car to HomeActivity.
        open(new Intent().putExtra("back", true));
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(EnquireActivity.class, intent).setup().get();
        vin = CarScreens.find(activity, SelectFragment.class);
    }

    /** The user 8001 chose these cars, oldest first. */
    private void chose(String... liyangIds) {
        for (String id : liyangIds) {
            Store.CarRecord record = new Store.CarRecord();
            record.customerId = "8001";
            record.liyangId = id;
            server.store.carRecords.add(record);
        }
    }

    private void query(String text) {
        vin.editText.setText(text);
        vin.confirmBtn.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aVinDecodesToItsCarWhichGoesHome() {
        open();
        // Typed in lower case, the VIN is stored upper-cased on the bean.
        query("lwnb1l7a6h0000021");
        Backend.await(() -> vin.popupWindow != null && vin.popupWindow.isShowing());
        View found = vin.popupWindow.getContentView();
        assertEquals("北岚", text(found, R.id.house_name));
        assertEquals("L7 1.6L", text(found, R.id.vehicle_model));
        assertEquals("2017", text(found, R.id.year_model));
        assertEquals("2017款 L7 1.6L 自动 精英型", text(found, R.id.go_over));
        assertEquals("LY20001", activity.getEnquireBean().autoTypeID);
        assertEquals("LWNB1L7A6H0000021", activity.getEnquireBean().vin);

        // Three seconds after the popup, the screen starts HomeActivity.
        CarScreens.idle(3);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Built as brand, model, year and description joined by spaces; here the year is "2017",
        // while the parts list's aa below uses "2017款".
        assertEquals("北岚 L7 1.6L 2017 2017款 L7 1.6L 自动 精英型", home.getStringExtra("parameterId"));
        assertEquals("LY20001", home.getStringExtra("autoStyleIdLiyangId"));
    }

    @Test
    public void forAProductListTheCarComesBackAndForAnEnquiryThePartsListOpens() {
        // loveCar makes the screen finish and return the car instead of going on.
        open(new Intent().putExtra("loveCar", true));
        query("LWNB1L7A6H0000021");
        Backend.await(() -> vin.popupWindow != null && vin.popupWindow.isShowing());
        CarScreens.idle(3);
        assertTrue(activity.isFinishing());
        assertEquals(300, shadowOf(activity).getResultCode());
        assertEquals("LY20001", shadowOf(activity).getResultIntent().getStringExtra("autoStyleIdLiyangId"));

        // A second screen with no extras opens the parts list in the same activity.
        open(new Intent());
        query("LWNB1L7A6H0000021");
        Backend.await(() -> vin.popupWindow != null && vin.popupWindow.isShowing());
        CarScreens.idle(3);
        Backend.await(() -> CarScreens.find(activity, AccessoriesFragment.class) != null);
        Bundle args = CarScreens.find(activity, AccessoriesFragment.class).getArguments();
        assertEquals("北岚 L7 1.6L 2017款 2017款 L7 1.6L 自动 精英型", args.getString("aa"));
        assertEquals("LY20001", args.getString("autoStyleIdLiyangId"));
        assertEquals(server.img("brand_beilan"), args.getString("img"));
        assertEquals("北岚", args.getString("brandName"));
    }

    @Test
    public void leftWhileTheCarShowsThePartsListOpensOnReturn() {
        // The controller is kept so the test can drive pause, stop and restart itself.
        ActivityController<EnquireActivity> screen = Robolectric.buildActivity(EnquireActivity.class, new Intent()).setup();
        activity = screen.get();
        vin = CarScreens.find(activity, SelectFragment.class);
        query("LWNB1L7A6H0000021");
        Backend.await(() -> vin.popupWindow != null && vin.popupWindow.isShowing());
        // Stopped while the popup shows, four seconds pass and no parts list opens.
        screen.pause().stop();
        CarScreens.idle(4);
        assertNull(CarScreens.find(activity, AccessoriesFragment.class));

        // Back in the foreground, the pending step runs and the parts list opens.
        screen.restart().resume();
        CarScreens.idle(3);
        Backend.await(() -> CarScreens.find(activity, AccessoriesFragment.class) != null);
        assertEquals("LY20001", CarScreens.find(activity, AccessoriesFragment.class).getArguments().getString("autoStyleIdLiyangId"));
    }

    @Test
    public void onlySeventeenCharactersAreQueriedAndAnUnknownVinSaysSo() {
        open();
        // Sixteen characters: the count message shows, confirm stays enabled and no query is sent.
        query("LWNB1L7A6H000002");
        assertEquals("VIN码应为17位，已输入16位", vin.vinNum.getText().toString());
        assertTrue(vin.confirmBtn.isEnabled());
        // Eighteen characters are cut back to seventeen, with a toast.
        vin.editText.setText("LWNB1L7A6H00000219");
        assertEquals("LWNB1L7A6H0000021", vin.editText.getText().toString());
        assertEquals("不能超过17位", ShadowToast.getTextOfLatestToast());
        assertNull(vin.popupWindow);

        // An unknown VIN disables confirm while the request runs and enables it again when the
        // reply comes, with a toast and no popup.
        query("LWNB1L7A6H0000099");
        assertFalse(vin.confirmBtn.isEnabled());
        Backend.await(() -> vin.confirmBtn.isEnabled());
        assertEquals("没找到车型~", ShadowToast.getTextOfLatestToast());
        assertNull(vin.popupWindow);
    }

    @Test
    public void theLastFourCarsShowNewestFirstAndOneCanBeDeleted() {
        // Five records, oldest to newest, so LY30001 is the newest.
        chose("LY10001", "LY10002", "LY10003", "LY20001", "LY30001");
        Backend.login("zhangwei");
        open();
        // Only the four newest cars are kept, newest first, so LY10001 drops out.
        Backend.await(() -> vin.historyList.size() == 4);
        assertEquals(View.VISIBLE, vin.his_ll.getVisibility());
        assertEquals(List.of("LY30001", "LY20001", "LY10003", "LY10002"), ids(vin.historyList));
        // Builds row 0 through the adapter, as the list would when drawing it.
        View first = vin.lv_search_vinnum.getAdapter().getView(0, null, vin.lv_search_vinnum);
        assertEquals("铂骏 GT 2.0T 2021款 2021款 GT 2.0T 自动 四驱版", text(first, R.id.history_desc));

        // Deleting removes the car both from the list and from the server's records.
        first.findViewById(R.id.view_history_delete).performClick();
        Backend.await(() -> vin.historyList.size() == 3);
        assertEquals(List.of("LY20001", "LY10003", "LY10002"), ids(vin.historyList));
        // Five seeded records minus the deleted one.
        assertEquals(4, server.store.carRecords.size());
        assertFalse(server.store.carRecords.stream().anyMatch(c -> c.liyangId.equals("LY30001")));
    }

    private static List<String> ids(List<HistoryEntity> list) {
        List<String> ids = new ArrayList<>();
        for (HistoryEntity e : list) ids.add(e.getAutoStyleIdLiyangId());
        return ids;
    }
}
