/*
 * Main screen with four pages in a ViewPager, kept in step with a bottom radio group: selecting a
 * page checks its button, and checking a button moves the pager. onCreate binds the views and
 * wires the group, then initFragments builds the pages, subscribes to UserManager and runs the
 * storage check that starts the update check. onNewIntent routes incoming intents by their extras,
 * either to a tab or to car-style updates in the home and category fragments. update resets both
 * fragments to a fixed car label, and a second back press within 1.5 s clears login data and
 * finishes.
 */
package com.welnora.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.category.CategoryFragment;
import com.welnora.fragment.My_Fragment;
import com.welnora.module.api.ApiManager;
import com.welnora.shoppingcart.CartFragment;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.util.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, Observer {
    /**
     * Filled by ButterKnife.bind in onCreate and unusable before that call.
     */
    @Bind(R.id.viewpager_home)
    ViewPager viewpager_home;
    @Bind(R.id.rg_bottom_tag)
    RadioGroup mRadioGroup;
    @Bind(R.id.rb_home)
    RadioButton rb_home;
    @Bind(R.id.rb_category)
    RadioButton rb_category;
    @Bind(R.id.rb_cart)
    RadioButton rb_cart;
    @Bind(R.id.rb_my)
    RadioButton rb_my;
    /**
     * Kept so that onNewIntent and update can call into these pages.
     */
    private CategoryFragment categoryFragment;
    private Home_Fragment homeFragment;
    private CartFragment cartFragment;
    /**
     * nanoTime of the last back press that showed the hint; 0 means none yet.
     */
    private long lastBackPressTime = 0L;
    /**
     * Null until the update check has started, so onRestart resumes it only when it exists.
     */
    private UpdateManager updateChecker;

    /**
     * 保存客户选择的车型到后台
     */
    private void saveCarStyle(String carStyleId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Sent only when a user is logged in, and the response and any failure are ignored.
        if (userInfo != null) {
            Call<String> stringCall = ApiManager.service2.saveCarStyle(userInfo.customerId, carStyleId);
            stringCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // 碎片加载，viewpager用于管理fragment
        homeFragment = new Home_Fragment();
        categoryFragment = new CategoryFragment();
        Fragment myFragment = new My_Fragment();
        cartFragment = new CartFragment();
        // The order of adds fixes the page indexes 0 to 3 used by onPageSelected and
        // onCheckedChanged.
        fragments.add(homeFragment);
        fragments.add(categoryFragment);
        fragments.add(cartFragment);
        fragments.add(myFragment);
        viewpager_home.setAdapter(new EnquiryPagerAdapter(getSupportFragmentManager(), fragments));
        viewpager_home.addOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every other page within range of whichever page is
        // showing, so none are torn down.
        viewpager_home.setOffscreenPageLimit(3);
        // Has to follow the fragment assignments, because update uses homeFragment and
        // categoryFragment; onDestroy undoes it.
        UserManager.getInstance().subscribe(this);
        checkStoragePermission();
    }

    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later, the update check starts here only when storage permission is
            // already granted. Otherwise a hint is shown and the permission is requested with
            // request code 1.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                UiUtils.showMessage(this, "请添加存储权限", false);
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                // Permission has already been granted
                updateChecker = new UpdateManager(this);// 检查网络更新
                updateChecker.checkUpdate(false);
            }
        } else {
            updateChecker = new UpdateManager(this);// 检查网络更新
            updateChecker.checkUpdate(false);
        }
    }

    // 支持fragment滑动
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Checking a button fires onCheckedChanged, which asks the pager for the page it is already
     * on.
     */
    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                rb_home.setChecked(true);
                break;
            case 1:
                rb_category.setChecked(true);
                break;
            case 2:
                rb_cart.setChecked(true);
                break;
            case 3:
                rb_my.setChecked(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long thisBackPressTime = System.nanoTime();
        // Example: presses 1200 ms apart pass the 1500 ms test and exit, while presses 2 s apart
        // just restart the timer and show the hint again.
        if (lastBackPressTime != 0
                && TimeUnit.NANOSECONDS.toMillis(thisBackPressTime
                - lastBackPressTime) <= 1500L) {
            // Before finishing, the stored "save_nomal_login" value is emptied and the user info
            // is cleared.
            new Preferences(this).put("save_nomal_login", "");
            UserManager.getInstance().clearUserInfo(false);
            finish();
        } else {
            lastBackPressTime = System.nanoTime();
            UiUtils.showMessage(this, R.string.press_back, false);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Maps each button id to the page index set by the order of adds in initFragments.
        switch (arg1) {
            case R.id.rb_home:
                viewpager_home.setCurrentItem(0);
                break;
            case R.id.rb_category:
                viewpager_home.setCurrentItem(1);
                break;
            case R.id.rb_cart:
                viewpager_home.setCurrentItem(2);
                break;
            case R.id.rb_my:
                viewpager_home.setCurrentItem(3);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView, because Android only accepts window features before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeactivity);
        // Binding must precede the listener setup and initFragments, which use the bound views.
        ButterKnife.bind(this);
        //底部导航
        mRadioGroup.setOnCheckedChangeListener(this);
        initFragments();
    }

    @Override
    protected void onDestroy() {
        // Stops UserManager from calling update on this activity once it is destroyed.
        UserManager.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // The extras are tested in order and only the first match acts: an intent with both "key"
        // and "cart" set ends on the first tab. The radio group's children 0, 2 and 3 are the
        // home, cart and my tabs.
        if (intent.getBooleanExtra("key", false)) {
            View view = mRadioGroup.getChildAt(0);
            if (view instanceof RadioButton)
                ((RadioButton) view).setChecked(true);
        } else if (intent.getStringExtra("parameterId") != null && intent.getStringExtra("autoStyleIdLiyangId") != null) {
            categoryFragment.setCarName(intent.getStringExtra("parameterId"), intent.getStringExtra("autoStyleIdLiyangId"));
            homeFragment.setLoveCar(intent.getStringExtra("parameterId"), intent.getStringExtra("autoStyleIdLiyangId"));
            saveCarStyle(intent.getStringExtra("autoStyleIdLiyangId"));
        } else if (intent.getBooleanExtra("cart", false)) {
            View view = mRadioGroup.getChildAt(2);
            if (view instanceof RadioButton)
                ((RadioButton) view).setChecked(true);
        } else if (intent.getBooleanExtra("payback", false)) {
            RadioButton cartBtn = (RadioButton) mRadioGroup.getChildAt(2);
            cartBtn.setChecked(true);
            // The cart page is refreshed explicitly after a payment return as well as being
            // selected.
            cartFragment.onVisible();
        } else if (intent.getBooleanExtra("shoucang", false)) {
            RadioButton homeBtn = (RadioButton) mRadioGroup.getChildAt(0);
            homeBtn.setChecked(true);
        } else if (intent.getBooleanExtra("order", false)) {
            RadioButton homeBtn = (RadioButton) mRadioGroup.getChildAt(3);
            homeBtn.setChecked(true);
        } else if (!TextUtils.isEmpty(intent.getStringExtra("carName"))) {
            categoryFragment.setCarName(intent.getStringExtra("carName"), "");
            homeFragment.setLoveCar(intent.getStringExtra("carName"), "");

        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only an update check that was started in checkStoragePermission.
        if (updateChecker != null)
            updateChecker.resumeUpdate();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification from UserManager resets both fragments to the fixed label with an empty
        // style id, whatever data it carries.
        categoryFragment.setCarName("爱车车型", "");
        homeFragment.setLoveCar("爱车车型", "");
    }

}
