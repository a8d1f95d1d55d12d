/*
 * Drives the rating screen for one order line against the test shop server. It covers opening the
 * screen with the order page's extras, adding and deleting gallery photos through the popup, and
 * submitting a score with a comment. The saved review is then checked in the store and in the
 * product's review list. Further tests cover a camera result without a picture and an order line
 * that accepts only one review. setUp seeds a received order and logs in before each test, so
 * every screen sees that order.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.asset_center.Screens;
import com.welnora.home.EnquiryPagerAdapter;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ValuateActivityTest {
    /**
     * Started anew for each test; its store is read directly to check uploads and saved reviews.
     */
    private ShopServer server;
    private Store.Order order;

    @Before
    public void setUp() {
        server = Backend.start();
        order = Orders.add(server, "8001", "1003", 2, 3); // received, to rate
        Backend.login("zhangwei");
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The screen as the order page's rating link opens it. */
    private ValuateActivity open() throws Exception {
        // Only the first line of the seeded order is rated. Its goods id, order ids and image path
        // feed the extras below.
        Store.OrderLine line = order.lines.get(0);
        // The price and count travel as text; the first test shows "45.00" and "2" reaching the
        // header as "¥45.00" and "x2". The name is URL-encoded here and appears decoded on screen.
        Intent intent = new Intent().putExtra("goodsid", line.goodsInfoId).putExtra("orderId", order.orderId)
                .putExtra("goodsPrice", "45.00").putExtra("goodsName", URLEncoder.encode(line.name, "UTF-8"))
                .putExtra("orderNo", order.orderCode).putExtra("goodsImg", server.img(line.img))
                .putExtra("goodsNum", "2").putExtra("orderGoodsId", line.orderGoodsId);
        // setup() runs through resume, so the screen's first request is already sent when the wait
        // starts.
        ValuateActivity activity = Robolectric.buildActivity(ValuateActivity.class, intent).setup().get();
        Backend.await(() -> !activity.loadingDialog.isShowing()); // findCommentShare.htm answered
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the add tile, picks a gallery picture and waits for its upload. */
    private static void addPhoto(ValuateActivity activity, int n) {
        GridView grid = activity.findViewById(R.id.picture_grid);
        int count = grid.getAdapter().getCount();
        // The add tile is always the last cell, so its index is count - 1; with no photos count is
        // 1 and the tile is cell 0.
        grid.getAdapter().getView(count - 1, null, grid).findViewById(R.id.photo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.choice_from_gallery_btn).performClick();
        // Picking the gallery entry must close the popup before the result arrives.
        assertFalse(popup.isShowing());
        // The gallery pick is replayed as an OK result for the intent the screen started; n keeps
        // each file name distinct.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/p" + n + ".png")));
        // The grid gains a cell only once the upload has been answered.
        Backend.await(() -> grid.getAdapter().getCount() == count + 1);
    }

    @Test
    public void starsACommentAndPhotosMakeAReviewAmongTheProductsReviews() throws Exception {
        ValuateActivity activity = open();
        assertEquals("商品评价 固安 空气滤清器 GA-A20 ¥45.00 x2", text(activity, R.id.head_title) + " "
                + text(activity, R.id.goodsname_txt) + " " + text(activity, R.id.goodsprice_txt) + " "
                + text(activity, R.id.goodsnum_txt));
        addPhoto(activity, 1);
        addPhoto(activity, 2);
        // Once sorted, index 1 is the upload that is expected to survive the deletion below.
        List<String> uploads = new ArrayList<>(server.store.uploads.keySet());
        uploads.sort(null);
        // Deleting the older photo (the second tile; the newest comes first) drops its URL only.
        GridView grid = activity.findViewById(R.id.picture_grid);
        // After two photos the grid is newest, older and the add tile, so deleting cell 1 leaves 2
        // cells.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete_button).performClick();
        assertEquals(2, grid.getAdapter().getCount());

        ((RatingBar) activity.findViewById(R.id.valuate_ratingBar)).setRating(3.5f);
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("滤芯做工不错，装车顺利。");
        // The finish text submits the rating; the screen finishes only after the server accepts
        // it.
        activity.findViewById(R.id.valuate_finish_txt).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Store.Comment review = server.store.reviews.get(order.lines.get(0).orderGoodsId);
        // The 3.5 stars set above are stored as a score of 3.
        assertEquals(3, review.score);
        // Only the remaining photo's URL is sent, prefixed with the site base and /upload/.
        assertEquals(List.of(server.siteBase() + "/upload/" + uploads.get(1)), review.pics);

        // "1003" is the goods id the order was seeded with, so the new review belongs to this
        // product.
        EvaluateListActivity reviews = Robolectric.buildActivity(EvaluateListActivity.class,
                new Intent().putExtra("id", "1003")).setup().get();
        ViewPager pager = reviews.findViewById(R.id.viewpager_evaluate);
        // Page 0 of the pager holds the list of all reviews; its fragment view exists because
        // setup() created the activity.
        ListView all = ((EnquiryPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_evaluate_list);
        Backend.await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1);
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("滤芯做工不错，装车顺利。", ((TextView) row.findViewById(R.id.txt_comment_content_value)).getText().toString());
    }

    @Test
    public void aCameraResultWithoutAPictureShowsAnError() throws Exception {
        // The camera path is taken only with mounted external storage, so this is set before the
        // screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ValuateActivity activity = open();
        GridView grid = activity.findViewById(R.id.picture_grid);
        // With no photos the grid holds only the add tile, at cell 0.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.take_photo_btn).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An OK result whose extras bundle is empty carries no picture. The screen then shows the
        // "error" toast and leaves the grid at one cell.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(new Bundle()));
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void anItemIsRatedOnce() throws Exception {
        // Opened while no review exists, this screen keeps the editable form even after the first
        // rating is saved.
        ValuateActivity late = open(); // opened before the first rating is saved
        ValuateActivity first = open();
        ((EditText) first.findViewById(R.id.comment_edit)).setText("不错");
        first.findViewById(R.id.valuate_finish_txt).performClick();
        Backend.await(first::isFinishing);

        ((EditText) late.findViewById(R.id.comment_edit)).setText("再评一次");
        // The server refuses this second rating: the screen stays open and the stored content is
        // still the first one.
        late.findViewById(R.id.valuate_finish_txt).performClick();
        Backend.await(() -> !late.loadingDialog.isShowing());
        assertFalse(late.isFinishing());
        assertEquals("不错", server.store.reviews.get(order.lines.get(0).orderGoodsId).content);

        // Opened again it shows the review read-only and sends nothing.
        ValuateActivity again = open();
        assertEquals("不错", text(again, R.id.comment_tv));
        assertEquals(View.GONE, again.findViewById(R.id.comment_edit).getVisibility());
        assertTrue(((RatingBar) again.findViewById(R.id.valuate_ratingBar)).isIndicator());
        // On the read-only screen the finish text sends no request, so no dialog shows and the
        // screen stays open.
        again.findViewById(R.id.valuate_finish_txt).performClick();
        assertFalse(again.isFinishing());
        assertFalse(again.loadingDialog.isShowing());
    }
}
