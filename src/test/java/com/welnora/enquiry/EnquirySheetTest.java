/*
 * Opens EnquirySheetActivity on an enquiry just saved through Enquiries.save. It checks the part
 * row, its quote list, the total of ticked quotes, adding to the cart, the pictures and
 * cancelling. open waits until the sheet's list has more than one child, so child 1, the row after
 * the header, is the part. The ShopServer's store is read afterwards to check the cart line and
 * the enquiry status.
 */
package com.welnora.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.EnquirySheetActivity;
import com.welnora.activity.ShowPicActivity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.IntentKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnquirySheetTest {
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

    /** Offers: 恒驰 35 (brand) and 安弘原厂 58 (original); market prices: the same two, 58 also as the market price. */
    @Test
    public void tickedQuotesGoToTheCartAtTheirPriceTimesQuantity() throws Exception {
        // Quantity 2 of 机油滤清器 with quality code 340 and no pictures.
        EnquirySheetActivity sheet = open(Enquiries.save(server, "机油滤清器", 2, "340", ""));
        View row = part(sheet);
        assertEquals("已报价", text(sheet, R.id.tv_enquiry_status));
        // Both quality labels, two spaces apart; the price text below keeps its trailing space.
        assertEquals("原厂件  品牌件", text(row, R.id.et_heji));
        assertEquals("¥58.00 ", text(row, R.id.views_detailstatus));
        ListView quotes = row.findViewById(R.id.views_detailslv);
        // Four quote rows: two market prices and two offers.
        assertEquals(4, quotes.getAdapter().getCount());
        // Rows 0 and 1 are market prices, which carry no remark; the offers below show theirs.
        assertEquals(View.GONE, quotes.getChildAt(0).findViewById(R.id.remarkText).getVisibility());
        assertEquals("恒驰 机油滤清器 HC-O15", text(quotes.getChildAt(2), R.id.remarkText));
        assertTrue(sheet.findViewById(R.id.tv_add_to_cart).isEnabled());

        // Row 2, the 恒驰 offer at 35, times quantity 2 gives 70.00.
        tick(quotes, 2);
        assertEquals("￥70.00", text(sheet, R.id.tv_total_price));
        // Row 1, the market price 58, times 2 gives 116.00 and unticks row 2, which leaves row 1
        // as the only ticked quote.
        tick(quotes, 1);
        assertEquals("￥116.00", text(sheet, R.id.tv_total_price));
        assertFalse(checkBox(quotes, 2).isChecked());

        sheet.findViewById(R.id.tv_add_to_cart).performClick();
        Backend.await(() -> "已加入".equals(ShadowToast.getTextOfLatestToast()));
        // The last cart line is the one just added: goods 1002 at 58 for quantity 2.
        Store.CartLine line = server.store.cart.lines.get(server.store.cart.lines.size() - 1);
        assertEquals("8001", line.customerId);
        assertEquals("1002", line.goodsInfoId);
        assertEquals(2, line.goodsNum);
        assertEquals(58.0, line.quote.price, 0);
        // Once the quote is in the cart the status changes and the operate button is hidden.
        assertEquals("处理中", text(sheet, R.id.tv_enquiry_status));
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.tv_operate).getVisibility());
    }

    /** A part row bound again (the sheet's list refreshed) keeps its market price and all its quotes. */
    @Test
    public void aRefreshedSheetStillShowsTheMarketPrice() throws Exception {
        EnquirySheetActivity sheet = open(Enquiries.save(server, "机油滤清器", 2, "340", ""));
        ListView parts = sheet.findViewById(R.id.lv);
        ((BaseAdapter) ((HeaderViewListAdapter) parts.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        Backend.await(() -> true);
        View row = part(sheet);
        // After the rows are bound again, views_detailthree is still visible and the price and all
        // four quotes remain.
        assertEquals(View.VISIBLE, row.findViewById(R.id.views_detailthree).getVisibility());
        assertEquals("¥58.00 ", text(row, R.id.views_detailstatus));
        assertEquals(4, ((ListView) row.findViewById(R.id.views_detailslv)).getAdapter().getCount());
    }

    @Test
    public void theUserCancelsAnEnquiryAndOpensItsPictures() throws Exception {
        // Quantity 1 of 刹车片 with quality code 400 and two picture URLs, each followed by ;.
        String inqId = Enquiries.save(server, "刹车片", 1, "400", "http://127.0.0.1/a.png;http://127.0.0.1/b.png;");
        EnquirySheetActivity sheet = open(inqId);
        View row = part(sheet);
        assertEquals(View.GONE, row.findViewById(R.id.views_arrow).getVisibility());
        // Tapping the photo opens ShowPicActivity with the picture list, whose entry 1 is the
        // second URL, and position 1.
        row.findViewById(R.id.iv_photo).performClick();
        Intent pictures = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("http://127.0.0.1/b.png", pictures.getStringArrayExtra(IntentKeys.picList)[1]);
        assertEquals(1, pictures.getIntExtra(IntentKeys.position, -1));

        // The operate button opens a popup whose submit cancels the enquiry; the sheet then
        // finishes and shows a toast.
        sheet.findViewById(R.id.tv_operate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_enquiry_submit).performClick();
        Backend.await(sheet::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the only enquiry saved in this test, and its status is now 600.
        assertEquals(600, server.store.enquiries.get(0).inqStatus);
    }

    private EnquirySheetActivity open(String inqId) {
        Intent intent = new Intent().putExtra("inqId", inqId);
        EnquirySheetActivity sheet = Robolectric.buildActivity(EnquirySheetActivity.class, intent).setup().get();
        // A header plus at least one part row means the enquiry has loaded.
        Backend.await(() -> ((ListView) sheet.findViewById(R.id.lv)).getChildCount() > 1);
        return sheet;
    }

    private static View part(EnquirySheetActivity sheet) {
        return ((ListView) sheet.findViewById(R.id.lv)).getChildAt(1);
    }

    private static CheckBox checkBox(ListView quotes, int row) {
        return quotes.getChildAt(row).findViewById(R.id.checkBox);
    }

    /**
     * Ticks or unticks the quote in that row by clicking its check box.
     */
    private static void tick(ListView quotes, int row) {
        checkBox(quotes, row).performClick();
        Backend.await(() -> true);
    }

    /**
     * The two overloads read a TextView's text, one from the whole screen and one from inside a
     * row.
     */
    private static String text(EnquirySheetActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
