/*
 * Tests the category tab, hosted in CategoryHost, against the categories the ShopServer serves.
 * The tab has a two-level expandable list of groups and their entries, and listView shows the
 * third-level categories of the selected entry. Opening the host starts the load, so each test
 * first waits for two third-level rows. third() reads their names through the adapter, and
 * tapGroup clicks a group header by its flat position. A failed load swaps data_view for a
 * no-network view whose retry loads again.
 */
package com.welnora.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.activity.ShoppingListActivity;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.enquiry.handenquiry.CarScreens;
import com.welnora.module.entity.CategoryEntity;
import com.welnora.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    ShopServer server;
    CategoryHost host;
    CategoryFragment category;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private void open() {
        host = Robolectric.buildActivity(CategoryHost.class).setup().get();
        category = host.category;
    }

    /**
     * Reads names from the adapter rather than from child views, so the rows need not be laid out.
     */
    private List<String> third() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < category.listView.getCount(); i++) {
            names.add(((CategoryEntity) category.listView.getAdapter().getItem(i)).getCatName());
        }
        return names;
    }

    private void tapGroup(int group) {
        ExpandableListView groups = category.expandableListView;
        // performItemClick takes flat positions, which count the expanded children above a group,
        // so the group's position is converted first; the group view is built fresh to pass as the
        // clicked view.
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        groups.performItemClick(groups.getExpandableListAdapter().getGroupView(group, false, null, groups), flat, group);
    }

    @Test
    public void categoriesByLevelOpenTheirProductsTheSearchAndTheCarChoice() {
        open();
        Backend.await(() -> category.listView.getCount() == 2);
        assertEquals(View.VISIBLE, category.data_view.getVisibility());
        // After loading, group 0 is open and the third level of its first entry is shown.
        assertTrue(category.expandableListView.isGroupExpanded(0));
        assertEquals(List.of("机油滤清器", "空气滤清器"), third());
        // The first second-level category is the selected one.
        View oils = category.expandAdapter.getChildView(0, 0, false, null, category.expandableListView);
        assertEquals(host.getResources().getColor(R.color.red), ((TextView) oils.findViewById(R.id.title_tv)).getCurrentTextColor());

        ExpandableListView groups = category.expandableListView;
        // Clicks flat position 2 with id 1 directly; the third level then becomes the single 机油.
        groups.performItemClick(null, 2, 1);
        Backend.await(() -> third().equals(List.of("机油")));

        // The car set here travels with the product screen as the loveCar and autoStyleIdLiyangId
        // extras.
        category.setCarName("安弘 S3 1.5L 2018款 2018款 S3 1.5L 手动 舒适型", "LY10001");
        // Tapping the first third-level category opens its products with catId 121.
        category.listView.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(host);
        Intent products = shadow.getNextStartedActivity();
        assertEquals(ShoppingListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("121", products.getStringExtra("catId"));
        assertEquals("安弘 S3 1.5L 2018款 2018款 S3 1.5L 手动 舒适型", products.getStringExtra("loveCar"));
        assertEquals("LY10001", products.getStringExtra("autoStyleIdLiyangId"));

        // With the search field empty a toast asks for a keyword. The next started activity below
        // carries 机油, so the empty click started none.
        category.keywordTv.performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        category.searchEt.setText("机油");
        category.keywordTv.performClick();
        assertEquals("机油", shadow.getNextStartedActivity().getStringExtra("list"));

        // The car area opens EnquireActivity with back set to true.
        category.carRl.performClick();
        Intent car = shadow.getNextStartedActivity();
        assertEquals(EnquireActivity.class.getName(), car.getComponent().getClassName());
        assertTrue(car.getBooleanExtra("back", false));
    }

    @Test
    public void oneGroupStaysOpen() {
        open();
        Backend.await(() -> category.listView.getCount() == 2);
        tapGroup(1);
        // Opening group 1 loads its own third level and closes group 0.
        Backend.await(() -> third().equals(List.of("前刹车片", "后刹车片")));
        assertTrue(category.expandableListView.isGroupExpanded(1));
        assertFalse(category.expandableListView.isGroupExpanded(0));
        // A second tap on the open group leaves it open rather than collapsing it.
        tapGroup(1);
        assertTrue(category.expandableListView.isGroupExpanded(1));
        assertFalse(category.expandableListView.isGroupExpanded(0));
    }

    @Test
    public void aFailedLoadShowsTheNoNetworkViewWhoseRetryLoadsAgain() {
        // With no categories in the catalog the load fails.
        server.store.catalog.categories = null;
        open();
        Backend.await(() -> category.getView().findViewById(R.id.retry) != null);
        // The no-network view is taken as the parent of its retry button.
        View noNet = (View) category.getView().findViewById(R.id.retry).getParent();
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, category.data_view.getVisibility());

        // server.reset() is called before the retry, which then loads the two rows and hides the
        // no-network view again.
        server.reset();
        category.getView().findViewById(R.id.retry).performClick();
        Backend.await(() -> category.listView.getCount() == 2);
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(View.VISIBLE, category.data_view.getVisibility());
    }
}
