/*
 * Shows a shopping list split across four swipeable pages, with a tab strip kept in step whether
 * the user swipes (onPageSelected) or taps a tab (onClick). Each page is a ShoppingListFragment
 * told which list it is by an int argument from 1 to 4. Only the third page has a sort direction:
 * tapping its tab while it is already shown flips sortAscending and reloads that fragment. Tapping
 * the car area opens EnquireActivity; the car it returns becomes the title and is saved to the
 * server. Leaving the screen always opens HomeActivity carrying that title.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.fragment.ShoppingListFragment;
import com.welnora.home.EnquiryPagerAdapter;
import com.welnora.home.HomeActivity;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager contentPager;
    private RelativeLayout tab0Layout, tab1Layout, tab3Layout;
    /**
     * The third tab's container is cast to LinearLayout and the others to RelativeLayout, so these
     * casts must match the view types in activity_shopping_list.
     */
    private LinearLayout tab2Layout;
    private TextView tab0Text, tab1Text, tab2Text, tab3Text;
    private ImageView tab0Indicator, tab1Indicator, tab2Indicator, tab3Indicator;
    private ImageView sortIcon;
    private TextView titleText;
    private String loveCarName;

    /**
     * Sort direction for the third page only; it seeds the isUp argument once in setupPager, then
     * flips on repeat taps of that tab, and both tab-styling paths read it to pick the up or down
     * arrow.
     */
    private boolean sortAscending = true;

    private ShoppingListFragment listFragment0, listFragment1, listFragment2, listFragment3;

    /**
     * Holds the style id last returned from EnquireActivity; onActivityResult sets it just before
     * sending it to the server.
     */
    public String autoStyleId;

    /**
     * Sends the chosen style id for the current customer through an asynchronous Retrofit call;
     * with no UserInfo the request is skipped entirely, and the reply is used only for logging its
     * body.
     */
    private void saveCarStyle(String styleid) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ApiManager.service2.saveCarStyle(userInfo.customerId, styleid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Logger.logWarning(response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Builds four pages that differ only in their int argument, so pager index i gets argument i +
     * 1; it must run after initViews because it uses contentPager.
     */
    private void setupPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        listFragment0 = new ShoppingListFragment();
        listFragment1 = new ShoppingListFragment();
        listFragment2 = new ShoppingListFragment();
        listFragment3 = new ShoppingListFragment();

        Bundle b0 = new Bundle();
        b0.putInt("int", 1);
        listFragment0.setArguments(b0);
        Bundle b1 = new Bundle();
        b1.putInt("int", 2);
        listFragment1.setArguments(b1);
        Bundle b2 = new Bundle();
        b2.putInt("int", 3);
        // Only the third page receives the sort direction as an argument; later changes reach it
        // through reload rather than through its arguments.
        b2.putBoolean("isUp", sortAscending);
        listFragment2.setArguments(b2);
        Bundle b3 = new Bundle();
        b3.putInt("int", 4);
        listFragment3.setArguments(b3);

        fragments.add(listFragment0);
        fragments.add(listFragment1);
        fragments.add(listFragment2);
        fragments.add(listFragment3);

        // The order of the list fixes which fragment sits at each pager index that onPageSelected
        // and onClick test against.
        contentPager.setAdapter(new EnquiryPagerAdapter(getSupportFragmentManager(), fragments));
        contentPager.addOnPageChangeListener(this);
        // A limit of 4 covers all three neighbouring pages of any page, so none of the four
        // fragments is torn down while swiping, and listFragment2 stays the live instance that
        // reload is called on.
        contentPager.setOffscreenPageLimit(4);
    }

    /**
     * Looks up the tab views and routes their taps, the back button and the car area to onClick;
     * it reads loveCarName, so onCreate must set that field first.
     */
    private void initViews() {
        tab0Layout = (RelativeLayout) findViewById(R.id.menu_layout_0);
        tab1Layout = (RelativeLayout) findViewById(R.id.menu_layout_1);
        tab3Layout = (RelativeLayout) findViewById(R.id.menu_layout_3);
        tab2Layout = (LinearLayout) findViewById(R.id.menu_layout_2);
        contentPager = (ViewPager) findViewById(R.id.content_pager);

        TextView t = (TextView) findViewById(R.id.toptitle);
        t.setText(getString(R.string.shopping_list));
        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        tab0Text = (TextView) findViewById(R.id.menu_text_0);
        tab1Text = (TextView) findViewById(R.id.menu_text_1);
        tab2Text = (TextView) findViewById(R.id.menu_text_2);
        tab3Text = (TextView) findViewById(R.id.menu_text_3);
        tab0Indicator = (ImageView) findViewById(R.id.menu_indicator_0);
        tab1Indicator = (ImageView) findViewById(R.id.menu_indicator_1);
        tab2Indicator = (ImageView) findViewById(R.id.menu_indicator_2);
        tab3Indicator = (ImageView) findViewById(R.id.menu_indicator_3);
        RelativeLayout loveCarLayout = (RelativeLayout) findViewById(R.id.layout_lovecar);
        sortIcon = (ImageView) findViewById(R.id.sort_icon);
        titleText = (TextView) findViewById(R.id.car_name_text);
        // Without a non-empty loveCar extra the title keeps the layout's default text.
        if (!TextUtils.isEmpty(loveCarName)) titleText.setText(loveCarName);
        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        loveCarLayout.setOnClickListener(this);
    }

    private void refreshData() {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Runs on swipes and on setCurrentItem changes. It colours the selected tab red with its
     * indicator visible and turns the rest medium with indicators invisible. Indices 0, 1 and 2
     * are matched directly; any other index is styled as the fourth tab.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            tab0Text.setTextColor(getResources().getColor(R.color.text_red));
            tab1Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab2Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab3Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab0Indicator.setVisibility(View.VISIBLE);
            tab1Indicator.setVisibility(View.INVISIBLE);
            tab2Indicator.setVisibility(View.INVISIBLE);
            tab3Indicator.setVisibility(View.INVISIBLE);
            sortIcon.setImageResource(R.drawable.common_icon_arrow_sort);
        } else if (arg0 == 1) {
            tab1Text.setTextColor(getResources().getColor(R.color.text_red));
            tab0Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab2Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab3Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab1Indicator.setVisibility(View.VISIBLE);
            tab0Indicator.setVisibility(View.INVISIBLE);
            tab2Indicator.setVisibility(View.INVISIBLE);
            tab3Indicator.setVisibility(View.INVISIBLE);
            sortIcon.setImageResource(R.drawable.common_icon_arrow_sort);
        } else if (arg0 == 2) {
            tab2Text.setTextColor(getResources().getColor(R.color.text_red));
            tab0Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab3Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab1Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab2Indicator.setVisibility(View.VISIBLE);
            tab1Indicator.setVisibility(View.INVISIBLE);
            tab0Indicator.setVisibility(View.INVISIBLE);
            tab3Indicator.setVisibility(View.INVISIBLE);
            // Only the third page shows a direction arrow: with sortAscending false the down arrow
            // appears, while pages 0, 1 and 3 show the neutral sort icon.
            if (sortAscending) {
                sortIcon.setImageResource(R.drawable.common_icon_arrow_sort_up);
            } else {
                sortIcon.setImageResource(R.drawable.common_icon_arrow_sort_down);
            }
        } else {
            tab3Text.setTextColor(getResources().getColor(R.color.text_red));
            tab1Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab2Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab0Text.setTextColor(getResources().getColor(R.color.text_medium));
            tab3Indicator.setVisibility(View.VISIBLE);
            tab2Indicator.setVisibility(View.INVISIBLE);
            tab1Indicator.setVisibility(View.INVISIBLE);
            tab0Indicator.setVisibility(View.INVISIBLE);
            sortIcon.setImageResource(R.drawable.common_icon_arrow_sort);
        }
    }

    /**
     * Handles the car picked in EnquireActivity, matched by request code 2 from the layout_lovecar
     * tap; any result code is accepted as long as data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {
            // The extra parameterId supplies the text shown as the title, while
            // autoStyleIdLiyangId supplies the id that is stored and saved remotely.
            String carNameString = data.getStringExtra("parameterId");
            autoStyleId = data.getStringExtra("autoStyleIdLiyangId");
            saveCarStyle(autoStyleId);
            titleText.setText(carNameString);
            refreshData();
        }


    }

    /**
     * Instead of returning to the previous screen, this starts HomeActivity with the shown car
     * title under carName and then closes this activity; the top bar's back button routes here as
     * well.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("carName", titleText.getText().toString());
        startActivity(intent);
        finish();
    }

    /**
     * A tab tap restyles the strip at once and then moves the pager. When the page actually
     * changes, onPageSelected applies the same styling again, so the two branches for each tab
     * must stay consistent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_layout_0:
                tab0Text.setTextColor(getResources().getColor(R.color.text_red));
                tab1Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab2Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab3Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab0Indicator.setVisibility(View.VISIBLE);
                tab1Indicator.setVisibility(View.INVISIBLE);
                tab2Indicator.setVisibility(View.INVISIBLE);
                tab3Indicator.setVisibility(View.INVISIBLE);
                sortIcon.setImageResource(R.drawable.common_icon_arrow_sort);
                contentPager.setCurrentItem(0);
                break;

            case R.id.menu_layout_1:
                tab1Text.setTextColor(getResources().getColor(R.color.text_red));
                tab0Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab2Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab3Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab1Indicator.setVisibility(View.VISIBLE);
                tab0Indicator.setVisibility(View.INVISIBLE);
                tab2Indicator.setVisibility(View.INVISIBLE);
                tab3Indicator.setVisibility(View.INVISIBLE);
                sortIcon.setImageResource(R.drawable.common_icon_arrow_sort);
                contentPager.setCurrentItem(1);
                break;

            case R.id.menu_layout_3:
                tab3Text.setTextColor(getResources().getColor(R.color.text_red));
                tab1Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab2Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab0Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab3Indicator.setVisibility(View.VISIBLE);
                tab2Indicator.setVisibility(View.INVISIBLE);
                tab1Indicator.setVisibility(View.INVISIBLE);
                tab0Indicator.setVisibility(View.INVISIBLE);
                sortIcon.setImageResource(R.drawable.common_icon_arrow_sort);
                contentPager.setCurrentItem(3);
                break;

            case R.id.menu_layout_2:
                tab2Text.setTextColor(getResources().getColor(R.color.text_red));
                tab0Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab3Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab1Text.setTextColor(getResources().getColor(R.color.text_medium));
                tab2Indicator.setVisibility(View.VISIBLE);
                tab1Indicator.setVisibility(View.INVISIBLE);
                tab0Indicator.setVisibility(View.INVISIBLE);
                tab3Indicator.setVisibility(View.INVISIBLE);
                // tapping the already selected tab reverses the sort order
                if (contentPager.getCurrentItem() == 2) {
                    // For example, on page 2 with sortAscending true, a tap sets it false, reloads
                    // the third fragment descending, and the lines below show the down arrow; a
                    // tap arriving from another page keeps the direction and only switches pages.
                    sortAscending = !sortAscending;
                    listFragment2.reload(sortAscending);
                }
                if (sortAscending) {
                    sortIcon.setImageResource(R.drawable.common_icon_arrow_sort_up);
                } else {
                    sortIcon.setImageResource(R.drawable.common_icon_arrow_sort_down);
                }
                contentPager.setCurrentItem(2);
                break;

            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.layout_lovecar:
                // Opens the car chooser with a boolean loveCar flag; its answer comes back through
                // onActivityResult under request code 2.
                Intent intent = new Intent(this, EnquireActivity.class);
                intent.putExtra("loveCar", true);
                startActivityForResult(intent, 2);
                break;

            default:
                break;
        }
    }

    /**
     * Order matters: the loveCar extra is read before initViews uses it, and initViews finds
     * contentPager before setupPager attaches the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        loveCarName = getIntent().getStringExtra("loveCar");
        initViews();
        setupPager();
    }
}
