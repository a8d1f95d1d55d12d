/*
 * Tests the address list and editor for a logged-in seeded user against the test shop server. One
 * test adds an address through the editor, choosing the region from three lists the server fills.
 * It then sees and edits that address once the list resumes, and picks it back for the caller. The
 * other test covers the editor's field checks and length caps. Screens are chained by building
 * each activity from the intent the previous one started.
 */
package com.welnora.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingAddressTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("zhangwei");
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void listAddsEditsAndPicksAddresses() {
        // The controller is kept so the list's lifecycle can be driven again later to make it
        // reload.
        ActivityController<ShoppingAddressActivity> controller = Robolectric.buildActivity(ShoppingAddressActivity.class).setup();
        ShoppingAddressActivity list = controller.get();
        ListView rows = list.findViewById(R.id.listview_addresses);
        // The seeded user starts with two addresses.
        Backend.await(() -> rows.getAdapter().getCount() == 2);

        // Add one in Shenzhen, picking the region from the server's lists.
        list.findViewById(R.id.btn_add).performClick();
        // The editor is built from the add button's own intent, so it receives whatever extras the
        // list set.
        Intent add = shadowOf(list).getNextStartedActivity();
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_input)).setText("赵六");
        ((EditText) editor.findViewById(R.id.et_input_mobile)).setText("13912345678");
        ((EditText) editor.findViewById(R.id.et_address_detail)).setText("科技园路8号");
        editor.findViewById(R.id.tv_region_selector).performClick();
        // Each level's list gets an adapter only after the server answers the previous pick:
        // province 2, then city 1, then district 0 give the region asserted below.
        Backend.await(() -> editor.provinceList.getAdapter() != null);
        click(editor.provinceList, 2);
        Backend.await(() -> editor.cityList.getAdapter() != null);
        click(editor.cityList, 1);
        Backend.await(() -> editor.districtList.getAdapter() != null);
        click(editor.districtList, 0);
        assertEquals("广东深圳市南山区", text(editor, R.id.tv_address_province) + text(editor, R.id.tv_address_city)
                + text(editor, R.id.tv_address_district));
        editor.findViewById(R.id.btn_save_address).performClick();
        Backend.await(editor::isFinishing);
        // Saving sets the same result code, 102, that the list sets when an address is picked.
        assertEquals(102, shadowOf(editor).getResultCode());
        // New addresses are appended, so the last store entry is the one just saved.
        Store.Address added = server.store.cart.addresses.get(server.store.cart.addresses.size() - 1);
        assertEquals("8001 赵六 13912345678 30201 科技园路8号",
                added.customerId + " " + added.name + " " + added.mobile + " " + added.districtId + " " + added.detail);

        // Back on the list it shows; its edit link opens the editor on it.
        controller.pause().stop().restart().resume();
        // Restarting and resuming makes the list load again, now with three rows.
        Backend.await(() -> rows.getAdapter().getCount() == 3);
        View row = rows.getAdapter().getView(2, null, rows);
        // The row joins province, city, district and detail with spaces, while the editor's three
        // region labels show no spaces.
        assertEquals("广东 深圳市 南山区 科技园路8号", ((TextView) row.findViewById(R.id.address_detail)).getText().toString());
        // The edit link starts the editor with the address already filled in, as the prefilled
        // name shows.
        row.findViewById(R.id.address_edit).performClick();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("赵六", text(edit, R.id.et_input));
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("科技园路9号");
        edit.findViewById(R.id.btn_save_address).performClick();
        Backend.await(edit::isFinishing);
        // The edit changes the stored object in place: the detail is updated and the district
        // stays 30201.
        assertEquals("科技园路9号 30201", added.detail + " " + added.districtId);

        // Picking one returns its id.
        rows.performItemClick(row, 2, 2);
        // Tapping a row returns result 102 with that address's id and finishes the list.
        assertEquals(102, shadowOf(list).getResultCode());
        assertEquals(added.addressId, shadowOf(list).getResultIntent().getStringExtra("addressId"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void editorChecksEachField() {
        // With isnew set, the editor opens empty for a new address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("isnew", true);
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        int[] errors = {R.id.tv_name_error, R.id.tv_mobile_error, R.id.tv_region_error, R.id.tv_address_detail_error};
        // Saving with every field empty shows all four error labels.
        editor.findViewById(R.id.btn_save_address).performClick();
        for (int error : errors) assertEquals(View.VISIBLE, editor.findViewById(error).getVisibility());

        EditText name = editor.findViewById(R.id.et_input);
        // This is 21 characters; the field keeps 20 and shows a toast naming the cap.
        name.setText("一二三四五六七八九十一二三四五六七八九十多");
        assertEquals(20, name.length());
        assertEquals("最多可输入20字", ShadowToast.getTextOfLatestToast());
        EditText detail = editor.findViewById(R.id.et_address_detail);
        // This is 47 characters; the field keeps 45.
        detail.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七");
        assertEquals(45, detail.length());
        assertEquals("最多可输入45字", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_input_mobile)).setText("12345678901");
        // The 11-digit mobile fails its check and no region has been picked, so only those two
        // errors stay visible.
        editor.findViewById(R.id.btn_save_address).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.tv_name_error).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.tv_address_detail_error).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_mobile_error).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_region_error).getVisibility());
        // The store keeps its 3 seeded entries, so the failed save added nothing.
        assertEquals(3, server.store.cart.addresses.size());
    }

    private static void click(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
