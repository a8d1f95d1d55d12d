/*
 * Checks the review list screen and the picture viewers it leads to. The screen holds one fragment
 * page per grade in a ViewPager: all, good, medium and bad. Each page's list and the grade counts
 * arrive by separate replies, so the cases reach into the pager's adapter for each page's view and
 * poll their row counts. One case follows a review thumbnail to the image viewer, and another
 * checks ShowPicActivity's clamping of a start position past the end.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.home.EnquiryPagerAdapter;
import com.welnora.util.IntentKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluateListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private EvaluateListActivity open(String goodsInfoId) {
        Intent intent = new Intent().putExtra("id", goodsInfoId);
        return Robolectric.buildActivity(EvaluateListActivity.class, intent).setup().get();
    }

    /** The page of tab i (0 all, 1 good, 2 medium, 3 bad). */
    private static View page(EvaluateListActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager_evaluate);
        // Takes the fragment for the tab from the pager's adapter and returns its view, so pages
        // not on screen can be inspected too.
        return ((EnquiryPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static ListView list(EvaluateListActivity activity, int tab) {
        return page(activity, tab).findViewById(R.id.lv_evaluate_list);
    }

    private static int rows(EvaluateListActivity activity, int tab) {
        ListView list = list(activity, tab);
        // Counts 0 while the page's list has no adapter yet, which lets await conditions poll it
        // safely.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void tabsListReviewsByGradeWithTheirCountsAndAPictureOpensTheViewer() {
        // 1016 has reviews of 3, 4 and 4 stars: two good, one medium, no bad.
        EvaluateListActivity activity = open("1016");
        TextView good = activity.findViewById(R.id.tv_evaluate_nice_num);
        TextView medium = activity.findViewById(R.id.tv_evaluate_normal_num);
        TextView bad = activity.findViewById(R.id.tv_evaluate_bad_num);
        // The counts and each tab's list come by their own replies.
        Backend.await(() -> good.getVisibility() == View.VISIBLE && rows(activity, 0) == 3 && rows(activity, 1) > 0
                && rows(activity, 2) == 1);
        // Stars 4, 4 and 3 give two good and one medium. With no bad reviews the bad count is
        // hidden, and the bad page shows its empty view in place of the list.
        assertEquals("2", good.getText().toString());
        assertEquals("1", medium.getText().toString());
        assertEquals(View.INVISIBLE, bad.getVisibility());
        assertEquals(2, rows(activity, 1));
        Backend.await(() -> page(activity, 3).findViewById(R.id.empty_evaluate_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(activity, 3).getVisibility());

        // Tapping the medium label moves the pager to page 2 and colours that label orange.
        activity.findViewById(R.id.tv_evaluate_normal).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager_evaluate)).getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.orange),
                ((TextView) activity.findViewById(R.id.tv_evaluate_normal)).getCurrentTextColor());

        // 1004's review has two pictures; the second one opens the viewer on it.
        EvaluateListActivity pictures = open("1004");
        Backend.await(() -> rows(pictures, 0) == 1);
        ListView all = list(pictures, 0);
        // The ListView creates its child rows only in layout. It is measured and laid out at
        // 480×800 so row 0 can be reached with getChildAt.
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 480, 800);
        LinearLayout thumbnails = all.getChildAt(0).findViewById(R.id.layout_comment_picture);
        assertEquals(2, thumbnails.getChildCount());
        // Tapping the second of the two thumbnails starts ImageActivity on that picture, whose
        // counter reads "2/2".
        thumbnails.getChildAt(1).performClick();
        Intent viewer = shadowOf(pictures).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        assertEquals("2/2", ((TextView) image.findViewById(R.id.text_page)).getText().toString());
    }

    @Test
    public void aReviewerWithoutANicknameIsListedWithAnEmptyName() {
        // Backend.start() is called again here to reach the store and clear the nickname of 1004's
        // first review before the screen loads it.
        Backend.start().store.product("1004").comments.get(0).nickname = "";
        EvaluateListActivity activity = open("1004");
        Backend.await(() -> rows(activity, 0) == 1);
        ListView all = list(activity, 0);
        // Builds the row straight from the adapter with no recycled view, so no layout pass is
        // needed.
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("", ((TextView) row.findViewById(R.id.txt_comm_param_name)).getText().toString());
        assertEquals("换油后发动机安静多了。", ((TextView) row.findViewById(R.id.txt_comment_content_value)).getText().toString());
    }

    @Test
    public void pictureViewerCountsPagesAndStartsNoFurtherThanTheLastPicture() {
        List<String> urls = new ArrayList<>();
        for (String name : new String[]{"p_bulb", "p_disc", "p_battery_1"}) urls.add(Backend.start().img(name));
        // ShowPicActivity takes the URLs as a string ArrayList, while AccessPicActivity takes them
        // as an array. Position 7 must again land on index 2 of 3.
        Intent intent = new Intent().putStringArrayListExtra(IntentKeys.picList, new ArrayList<>(urls))
                .putExtra(IntentKeys.position, 7);
        ShowPicActivity activity = Robolectric.buildActivity(ShowPicActivity.class, intent).setup().get();
        TextView counter = activity.findViewById(R.id.pic_counter_text);
        ViewPager pager = activity.findViewById(R.id.top_pic);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());
    }
}
