/*
 * Hosts the main screen: four fragments in a ViewPager kept in step with a RadioGroup of four
 * tabs. Checking a tab moves the pager through onCheckedChanged, and a(int) checks the tab for a
 * page index, so both switches must use the same order: 0 home, 1 category, 2 cart, 3 mine.
 * onNewIntent lets later intents switch tabs or push a chosen car into the home and category
 * fragments. onBackPressed asks for a second press before it clears the session and finishes.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dz;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welnora.R;
import com.welnora.adpater.EnquiryPagerAdapter;
import com.welnora.e.SessionManager;
import com.welnora.f.DialogHelper;
import com.welnora.fragment.CartFragment;
import com.welnora.fragment.CategoryFragment;
import com.welnora.fragment.Home_Fragment;
import com.welnora.fragment.My_Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends BaseFragmentActivity implements dz, RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    public RadioGroup tabGroup;
    private RadioButton homeTab, categoryTab, mineTab, cartTab;
    private CategoryFragment categoryFragment;
    private Home_Fragment homeFragment;
    /**
     * nanoTime of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title request has to come before setContentView, since window features can't be
        // requested once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager_home);
        homeTab = (RadioButton) findViewById(R.id.btn_home);
        categoryTab = (RadioButton) findViewById(R.id.btn_category);
        cartTab = (RadioButton) findViewById(R.id.btn_cart);
        mineTab = (RadioButton) findViewById(R.id.btn_mine);
        // initFragments needs viewPager to be looked up first, since it hands the adapter to it.
        initFragments();
    }

    private void initFragments() {
        List fragmentList = new ArrayList();
        homeFragment = new Home_Fragment();
        categoryFragment = new CategoryFragment();
        My_Fragment mine = new My_Fragment();
        CartFragment cart = new CartFragment();
        // The add order sets each fragment's page index, which must match the tab switches in
        // a(int) and onCheckedChanged.
        fragmentList.add(homeFragment);
        fragmentList.add(categoryFragment);
        fragmentList.add(cart);
        fragmentList.add(mine);
        viewPager.a(new EnquiryPagerAdapter(f(), fragmentList));
        viewPager.b(this);
        // With four pages, a limit of three keeps every page retained from any current page
        // instead of rebuilding it on a swipe.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    public void b(int state) {

    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    // Page selected: check the matching tab
    @Override
    public void a(int position) {
        // Checking a tab that wasn't checked also fires onCheckedChanged, which asks the pager for
        // the page it already shows. An index outside 0 to 3 leaves the tabs unchanged.
        switch (position) {
            case 0:
                homeTab.setChecked(true);
                break;
            case 1:
                categoryTab.setChecked(true);
                break;
            case 2:
                cartTab.setChecked(true);
                break;

            case 3:
                mineTab.setChecked(true);
                break;
        }
    }

    // A second back press within 1.5 s exits
    @Override
    public void onBackPressed() {
        // nanoTime is monotonic, so changes to the wall clock can't shorten or stretch the window.
        long currentTime = System.nanoTime();
        long duration = currentTime - lastBackPressTime;

        long milliseconds = TimeUnit.NANOSECONDS.toMillis(duration);

        boolean exitApp = false;

        // The zero check stops the very first press from exiting. Example: presses 1200 ms apart
        // give 1200 <= 1500 and exit; presses 2000 ms apart re-arm the timer and show the hint
        // again.
        if (lastBackPressTime != 0 && milliseconds <= 1500) {
            exitApp = true;
        }

        if (exitApp) {
            // The session singleton is cleared only on this exit path, right before finish.
            SessionManager.getInstance().clear();
            finish();
        } else {
            lastBackPressTime = System.nanoTime();

            DialogHelper.showMessage(this, R.string.msg_exit_app);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_category:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_cart:
                viewPager.setCurrentItem(2);
                break;
            case R.id.btn_mine:
                viewPager.setCurrentItem(3);
                break;
        }
        // The application's shared count is reset on every checked change, even for an id outside
        // the four tabs.
        WelnoraApplication.getInstance().count = 0;
    }

    @Override
    protected void onDestroy() {
        WelnoraApplication.getInstance().count = 0;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the first matching branch runs: "key" wins over the car extras, and those win over
        // "cart".
        if (intent.getBooleanExtra("key", false)) {
            // Tabs are found here by child position, not by id, so the radio buttons must stay
            // direct children of tabGroup in page order; a child at that index that isn't a
            // RadioButton is skipped.
            View child = tabGroup.getChildAt(0);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(true);
            }
        } else if (intent.getStringExtra("parameterId") != null
                && intent.getStringExtra("autoStyleIdLiyangId") != null) {

            // Both extras must be non-null to get here; each fragment receives the same pair,
            // category first, then home.
            categoryFragment.setCarInfo(intent.getStringExtra("parameterId"), intent.getStringExtra("autoStyleIdLiyangId"));
            homeFragment.showSelectedCar(intent.getStringExtra("parameterId"), intent.getStringExtra("autoStyleIdLiyangId"));
        }   else if (intent.getBooleanExtra("cart", false)) {
            // Child 2 is the cart tab; checking it moves the pager through onCheckedChanged.
            View child = tabGroup.getChildAt(2);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(true);
            }
        }
        super.onNewIntent(intent);
    }
}
