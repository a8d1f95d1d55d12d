/*
 * Drives the enquiry flow end to end under Robolectric against the stub shop server that
 * Backend.start returns. The flow picks a car by VIN, adds seven parts through
 * AddAccessoriesActivity, submits the contact form and reads back what the server's store saved.
 * Each test starts the server and logs a user in first, and calls Backend.settle after.
 * Robolectric only records the activities a screen starts. So addPart builds
 * AddAccessoriesActivity from EnquireActivity's request intent and passes its result back by hand.
 * enquiryPageFromHome does the same hand-off from HomeActivity to read which ViewPager page opens
 * first.
 */
package com.welnora.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.activity.EnquirySheetActivity;
import com.welnora.home.HomeActivity;
import com.welnora.stubs.Store;
import com.welnora.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewEnquiryTest {
    /**
     * The stub server from setUp; the assertions read its store to see what the app sent.
     */
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("zhangwei");
        // Granted before any screen is built, so code that checks this permission finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /**
     * Car by VIN, then one part per quality choice (the first with a code, quantity 2, a note and a photo), then the contact form
     * with "no invoice": the server stores what was entered and offers the catalogue's fitting products.
     */
    @Test
    public void anEnquiryByVinWithPartsOfEachQualityIsSavedAndItsSheetOpens() {
        // setup() runs the whole create-to-resume sequence, so the fragments and their first
        // requests exist before any click below.
        EnquireActivity enquire = Robolectric.buildActivity(EnquireActivity.class).setup().get();
        // Advances the main looper by 100 ms so work the click posted runs before the next step.
        idle();
        enquire.findViewById(R.id.tv_car_enquiry_vin).performClick();
        idle();
        ((EditText) enquire.findViewById(R.id.search_edit)).setText("LWNA1S3M5J0000011");
        enquire.findViewById(R.id.confirm_btn).performClick();
        // Confirming the VIN shows the decoded car in a popup. Three seconds of looper time then
        // let the screen move on from it, and the next wait looks for the parts list's add button.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(() -> enquire.findViewById(R.id.btn_add_to_quotes) != null);

        // Seven chip sets: all three choices, then each pair, then each single one. The quality
        // codes asserted below come back in this same order, one per part.
        int[][] chips = {{R.id.original_cb, R.id.brand_cb, R.id.dismantle_cb}, {R.id.brand_cb, R.id.dismantle_cb},
                {R.id.original_cb, R.id.dismantle_cb}, {R.id.original_cb, R.id.brand_cb}, {R.id.original_cb},
                {R.id.brand_cb}, {R.id.dismantle_cb}};
        // Only the first part, with its own name, gets the code, quantity, note and photo; the
        // other six share one name.
        for (int i = 0; i < chips.length; i++) addPart(enquire, i == 0 ? "机油滤清器" : "刹车片", chips[i], i == 0);
        ListView parts = enquire.findViewById(R.id.lv_parts_list);
        // One list row per added part.
        assertEquals(7, parts.getAdapter().getCount());

        enquire.findViewById(R.id.btn_actionbar).performClick();
        idle();
        EditText tel = enquire.findViewById(R.id.tel);
        // The phone number arrives in a server reply for the logged-in user, so the test waits for
        // it instead of reading it at once.
        Backend.await(() -> "13800000001".equals(tel.getText().toString()));
        assertEquals("张伟", ((EditText) enquire.findViewById(R.id.name)).getText().toString());
        ((EditText) enquire.findViewById(R.id.address)).setText("北京市朝阳区");
        enquire.findViewById(R.id.rel1).performClick();
        // rel1 picks the invoice option the test's description names; confirm then submits.
        enquire.findViewById(R.id.confirm).performClick();
        // A successful submit finishes the screen, so finishing marks the point where the toast
        // and the started sheet can be read.
        Backend.await(enquire::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The sheet screen must get the id of the stored enquiry, which ties the intent to the
        // server record.
        Store.Enquiry saved = server.store.enquiries.get(0);
        Intent sheet = shadowOf(enquire).getNextStartedActivity();
        assertEquals(EnquirySheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(saved.inqId, sheet.getStringExtra("inqId"));
        assertEquals("8001", saved.customerId);
        // LY10001 is the car the VIN decoded to; it becomes the enquiry's car id.
        assertEquals("LY10001", saved.autoId);
        assertEquals("LWNA1S3M5J0000011", saved.autoVinCode);
        assertEquals("北京市朝阳区", saved.customerAddress);
        assertEquals(100, saved.invoiceRequire);
        List<String> codes = new ArrayList<>();
        for (Store.EnquiryPart p : saved.parts) codes.add(p.partsInqQuality);
        assertEquals(List.of("345", "045", "305", "340", "300", "400", "500"), codes);
        Store.EnquiryPart first = saved.parts.get(0);
        assertEquals("机油滤清器", first.partsName);
        assertEquals("AH-1012010", first.partsCode);
        assertEquals("2", first.partsNum);
        assertEquals("机油", first.inqRemark);
        // The picked photo was uploaded, so its stored path starts at the server's upload folder.
        assertTrue(first.partsPic.startsWith(server.siteBase() + "/upload/"));
        assertEquals(2, first.offers.size());
        assertEquals(2, first.quotes.get(0).isQuo);
        // 刹车片 for LY10001: 固安 (brand) front and rear pads; no original or dismantled ones.
        assertEquals(2, saved.parts.get(1).offers.size());
        // Index 4 is the original-only set. There are no original pads, so it gets no offers.
        assertEquals(0, saved.parts.get(4).offers.size());
        // Index 6 is the dismantled-only set.
        assertEquals(700, saved.parts.get(6).inqDetailStatus);
    }

    /** 询价 on home opens on 品牌询价 for a user with a price scheme (hengyuan), else on 车型询价. */
    @Test
    public void theScreenHandsItsExtrasToItsFragments() {
        // zhangwei, logged in by setUp, lands on page 0.
        assertEquals(0, enquiryPageFromHome());
        // Drops the setUp login so hengyuan's login starts from no user.
        UserManager.getInstance().clearUserInfo(false);
        Backend.login("hengyuan");
        assertEquals(1, enquiryPageFromHome());
        // With the back extra, the car-choice hint is hidden.
        EnquireActivity back = Robolectric.buildActivity(EnquireActivity.class, new Intent().putExtra("back", true)).setup().get();
        idle();
        assertEquals(View.GONE, back.findViewById(R.id.tv_car_enquiry_hint).getVisibility());
    }

    /**
     * Adds one part as a user would. It clicks add, takes the intent EnquireActivity started for a
     * result and builds AddAccessoriesActivity from it. It then fills the form, saves and hands
     * the child's result code and intent back through receiveResult. With details, the part also
     * gets a code, a quantity, a note and a photo.
     */
    private void addPart(EnquireActivity enquire, String name, int[] chips, boolean details) {
        enquire.findViewById(R.id.btn_add_to_quotes).performClick();
        ShadowActivity shadow = shadowOf(enquire);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        AddAccessoriesActivity add = Robolectric.buildActivity(AddAccessoriesActivity.class, request).setup().get();
        EditText nameField = add.findViewById(R.id.peijian_name_textview);
        nameField.setText(name);
        shadowOf(add).setCurrentFocus(nameField);
        add.findViewById(R.id.continues_tv).performClick();
        if (details) {
            ((EditText) add.findViewById(R.id.bianma_textview)).setText("AH-1012010");
            // One press takes the quantity to the "2" asserted on the first saved part.
            add.findViewById(R.id.plus).performClick();
            ((EditText) add.findViewById(R.id.peijian_note_edittext)).setText("机油");
            // Opens the photo popup; its gallery choice starts a picker, whose result is faked
            // below with a file URI.
            add.findViewById(R.id.first_peijian_add_pic_imageview).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.choosefrom_tv).performClick();
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("file:///sdcard/DCIM/part.png")));
            // The add screen shows peijian_m1 once the photo is in place; the save waits for it.
            Backend.await(() -> add.findViewById(R.id.peijian_m1).getVisibility() == View.VISIBLE);
        }
        // setChecked fires the chips' listeners just as a tap would.
        for (int chip : chips) ((CheckBox) add.findViewById(chip)).setChecked(true);
        add.findViewById(R.id.save_tv).performClick();
        Backend.await(add::isFinishing);
        // Passes the child's result to the parent under the same request intent, so
        // EnquireActivity matches it to its pending request.
        shadow.receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
    }

    /**
     * Opens the enquiry screen the way home's enquiry button does and returns the ViewPager page
     * it starts on.
     */
    private static int enquiryPageFromHome() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_inquiry).performClick();
        EnquireActivity enquire = Robolectric.buildActivity(EnquireActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return ((ViewPager) enquire.findViewById(R.id.vp)).getCurrentItem();
    }

    private static void idle() {
        // Lets 100 ms of main-looper time pass so posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
