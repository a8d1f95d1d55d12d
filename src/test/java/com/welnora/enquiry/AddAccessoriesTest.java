/*
 * Tests adding a part to an enquiry in AddAccessoriesActivity. It covers name suggestions from the
 * ShopServer, the quantity buttons, three photos, the quality check boxes, and the QualityBean and
 * picture URLs returned on save. setUp logs zhangwei in and grants storage write permission before
 * any screen opens. Photos are fed in by answering the picker the screen starts with a file Uri.
 * Opened with isBrand and brandName, the screen suggests OEM codes instead.
 */
package com.welnora.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.bean.QualityBean;
import com.welnora.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddAccessoriesTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("zhangwei");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void aPartWithSuggestedNameQuantityNoteThreePhotosAndQualities() {
        AddAccessoriesActivity add = Robolectric.buildActivity(AddAccessoriesActivity.class).setup().get();
        EditText name = add.findViewById(R.id.peijian_name_textview);
        name.setText("滤清");
        ListView names = add.findViewById(R.id.namelist_listview);
        // Typing 滤清 shows the suggestion list once the server's five matches arrive.
        Backend.await(() -> names.getVisibility() == View.VISIBLE);
        assertEquals(5, names.getAdapter().getCount());
        // Picking row 0 fills the name field with that suggestion.
        names.performItemClick(null, 0, 0);
        assertEquals("机油滤清器", name.getText().toString());
        EditText code = add.findViewById(R.id.bianma_textview);
        shadowOf(add).setCurrentFocus(code);
        code.setText("AH-1012010");
        // Continue reveals content_rl with the quantity, note and photo controls.
        add.findViewById(R.id.continues_tv).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.content_rl).getVisibility());
        // Two taps of plus give the quantity returned below as num "3".
        add.findViewById(R.id.plus).performClick();
        add.findViewById(R.id.plus).performClick();
        ((EditText) add.findViewById(R.id.peijian_note_edittext)).setText("左前");

        // Add buttons and image slots are paired by index, one pair per photo.
        int[] addButtons = {R.id.first_peijian_add_pic_imageview, R.id.second_peijian_add_pic_imageview, R.id.third_peijian_add_pic_imageview};
        int[] slots = {R.id.peijian_m1, R.id.peijian_m2, R.id.peijian_m3};
        for (int i = 0; i < 3; i++) {
            add.findViewById(addButtons[i]).performClick();
            // Each add button opens a popup, and choosefrom_tv in it starts the picker.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.choosefrom_tv).performClick();
            ShadowActivity shadow = shadowOf(add);
            // Hands the started picker intent back with RESULT_OK and a file Uri, as a picker
            // returns a choice.
            shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("file:///sdcard/DCIM/p" + i + ".png")));
            View slot = add.findViewById(slots[i]);
            // The slot shows once the picture is in place, and its ImageView then has a drawable.
            Backend.await(() -> slot.getVisibility() == View.VISIBLE);
            assertNotNull(((ImageView) slot.findViewById(new int[]{R.id.peijian_image1_imageview,
                    R.id.peijian_image2_imageview, R.id.peijian_image3_imageview}[i])).getDrawable());
        }
        // With three photos in place, no add button stays visible.
        for (int id : addButtons) assertEquals(View.GONE, add.findViewById(id).getVisibility());

        ((CheckBox) add.findViewById(R.id.original_cb)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.dismantle_cb)).setChecked(true);
        // Saving finishes the screen with result 101 and puts the part and picture list in the
        // result intent.
        add.findViewById(R.id.save_tv).performClick();
        Backend.await(add::isFinishing);
        assertEquals(101, shadowOf(add).getResultCode());
        QualityBean part = shadowOf(add).getResultIntent().getParcelableExtra("bean");
        assertEquals("机油滤清器", part.partsName);
        assertEquals("AH-1012010", part.partsCode);
        assertEquals("3", part.num);
        assertEquals("左前", part.note);
        // The two ticked boxes, original and dismantle, together give 原厂拆车.
        assertEquals("原厂拆车", part.quality);
        List<String> pics = shadowOf(add).getResultIntent().getStringArrayListExtra("list");
        assertEquals(3, pics.size());
        // Picture entries are URLs under the server's upload path, not the local file Uris.
        assertTrue(pics.get(0).startsWith(server.siteBase() + "/upload/"));
        assertEquals(2, part.quotesBeen.get(0).isQuo);
        assertEquals(2, part.quotesBeen.size());
    }

    @Test
    public void aQuantityTooLongForANumberBecomesOneOnPlusOrMinus() {
        AddAccessoriesActivity add = Robolectric.buildActivity(AddAccessoriesActivity.class).setup().get();
        EditText num = add.findViewById(R.id.peijian_num_edittext);
        for (int button : new int[]{R.id.plus, R.id.minus}) {
            // 11 digits is more than the 10 of the largest int (2147483647), so the text is too
            // long for an int and either button resets it to 1.
            num.setText("12345678901");
            add.findViewById(button).performClick();
            assertEquals("1", num.getText().toString());
        }
    }

    @Test
    public void theBrandScreenSuggestsOemCodes() {
        // isBrand with a brand name turns the name field into an OEM code search.
        Intent intent = new Intent().putExtra("isBrand", true).putExtra("brandName", "安弘");
        AddAccessoriesActivity add = Robolectric.buildActivity(AddAccessoriesActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.peijian_name_textview)).setText("HC-O");
        ListView codes = add.findViewById(R.id.namelist_listview);
        Backend.await(() -> codes.getVisibility() == View.VISIBLE);
        assertEquals(1, codes.getAdapter().getCount());
        // The row is built straight from the adapter so its code text can be read.
        View row = codes.getAdapter().getView(0, null, codes);
        assertEquals("HC-O15", ((TextView) row.findViewById(R.id.code)).getText().toString());
    }
}
