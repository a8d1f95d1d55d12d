package com.welnora.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.util.Preferences;
import com.welnora.view.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() {
        Backend.start();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    @Test
    public void tabsAndPagesStayInStep() {
        home.rb_cart.performClick();
        assertEquals(2, home.viewpager_home.getCurrentItem());
        home.viewpager_home.setCurrentItem(3);
        assertTrue(home.rb_my.isChecked());
        home.viewpager_home.setCurrentItem(1);
        assertTrue(home.rb_category.isChecked());
        home.rb_home.performClick();
        assertEquals(0, home.viewpager_home.getCurrentItem());
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsExits() throws Exception {
        new Preferences(home).put("save_nomal_login", "zhangwei-123456");
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1600);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals("", new Preferences(home).get("save_nomal_login", "x"));
    }

    @Test
    public void newIntentsOfTheSingleTaskHomeChooseTheTabOrShowTheChosenCar() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(home, HomeActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        controller.newIntent(new Intent().putExtra("cart", true));
        assertEquals(2, home.viewpager_home.getCurrentItem());
        controller.newIntent(new Intent().putExtra("key", true));
        assertEquals(0, home.viewpager_home.getCurrentItem());
        controller.newIntent(new Intent().putExtra("parameterId", "奥迪 A4L 2018款 2.0T").putExtra("autoStyleIdLiyangId", "LY1001"));
        assertEquals("奥迪 A4L 2018款 2.0T", ((TextView) home.findViewById(R.id.home_car_tv)).getText().toString());
        ((TextView) home.findViewById(R.id.home_et_search)).setText("机油");
        home.findViewById(R.id.iv_search).performClick();
        assertEquals("LY1001", shadowOf(home).getNextStartedActivity().getStringExtra("autoStyleIdLiyangId"));
    }

    @Test
    public void withStoragePermissionHomeChecksForANewVersion() {
        assertEquals("请添加存储权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(HomeActivity.class);
        Backend.await(() -> updateDialog() != null);
        assertEquals("发现新版本", ((TextView) updateDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }
}
