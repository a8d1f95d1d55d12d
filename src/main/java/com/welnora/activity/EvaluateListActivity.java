/*
 * Shows a product's reviews on four pager pages (all, good, medium and bad), each an
 * EvaluateListFragment told which reviews to list through a "state" argument from 1 to 4. onCreate
 * reads the product id from the "id" extra, binds the views, builds the pager, then asks the
 * server for per-category counts that fill the three badges. Tab taps and page swipes lead to the
 * same styling: the chosen tab's text turns orange with its underline visible, and the others turn
 * black with their underlines hidden. onClick styles the tab itself and then moves the pager,
 * after which onPageSelected applies the same styling again whenever the page actually changes.
 */
package com.welnora.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.fragment.EvaluateListFragment;
import com.welnora.home.EnquiryPagerAdapter;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价列表
 */
public class EvaluateListActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab labels, in page order 0 to 3; onClick and onPageSelected style them together with the matching
     * underline.
     */
    private TextView allTab;
    private TextView goodTab;
    private TextView mediumTab;
    private TextView badTab;
    /**
     * Underlines, in the same page order as the tabs; after a tab change exactly one is VISIBLE
     * and the rest are INVISIBLE, which keeps their space in the row.
     */
    private ImageView allUnderline;
    private ImageView goodUnderline;
    private ImageView mediumUnderline;
    private ImageView badUnderline;
    private ViewPager viewPager;
    /**
     * Count badges for pages 1 to 3 only, since the all tab has none; updateBadges decides their
     * visibility, background and text.
     */
    private TextView goodBadge;
    private TextView mediumBadge;
    private TextView badBadge;

    /**
     * Product whose reviews are counted, read from the "id" extra in onCreate and sent with the
     * count request.
     */
    public String productId;
    /**
     * Dialog shown while the count request runs; each callback path dismisses it if it is not
     * null.
     */
    LoadingDialog loadingDialog;



    /**
     * Styles each badge from its count: 10 or more uses the two-digit background, 1 to 9 the
     * one-digit background, and zero or a negative count hides the badge with INVISIBLE. For
     * example, good 12, medium 3 and bad 0 give "12" on the wide badge, "3" on the narrow one and
     * a hidden bad badge. The parameter order is medium, good, bad, unlike the tab order.
     */
    private void updateBadges(int mediumNumber, int goodNumber, int badNumber) {
        if (goodNumber >= 10) {
            goodBadge.setVisibility(View.VISIBLE);
            goodBadge.setBackgroundResource(R.drawable.badge_two_digits);
            goodBadge.setText(goodNumber + "");
        } else if (goodNumber > 0 && goodNumber <= 9) {
            goodBadge.setVisibility(View.VISIBLE);
            goodBadge.setBackgroundResource(R.drawable.badge_one_digit);
            goodBadge.setText(goodNumber + "");
        } else {
            goodBadge.setVisibility(View.INVISIBLE);
        }

        if (mediumNumber >= 10) {
            mediumBadge.setVisibility(View.VISIBLE);
            mediumBadge.setBackgroundResource(R.drawable.badge_two_digits);
            mediumBadge.setText(mediumNumber + "");
        } else if (mediumNumber > 0 && mediumNumber <= 9) {
            mediumBadge.setVisibility(View.VISIBLE);
            mediumBadge.setBackgroundResource(R.drawable.badge_one_digit);
            mediumBadge.setText(mediumNumber + "");
        } else {
            mediumBadge.setVisibility(View.INVISIBLE);
        }

        if (badNumber >= 10) {
            badBadge.setVisibility(View.VISIBLE);
            badBadge.setBackgroundResource(R.drawable.badge_two_digits);
            badBadge.setText(badNumber + "");
        } else if (badNumber > 0 && badNumber <= 9) {
            badBadge.setVisibility(View.VISIBLE);
            badBadge.setBackgroundResource(R.drawable.badge_one_digit);
            badBadge.setText(badNumber + "");
        } else {
            badBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the loading dialog and sends the count request for productId asynchronously, so the
     * badges keep their layout state until a callback runs.
     */
    private void loadCommentCount() {
        loadingDialog = UiUtils.showLoadingDialog(this);
        ApiManager.service2.getCOMMENTNUM(productId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                UiUtils.showMessage(EvaluateListActivity.this, R.string.net_error, false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-successful HTTP status gets the same message as a network failure and is
                // not parsed.
                if (!response.raw().isSuccessful()) {
                    UiUtils.showMessage(EvaluateListActivity.this, R.string.net_error, false);
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else {
                    try {
                        // The dialog is closed before parsing, so a JSONException below cannot
                        // leave it open.
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        // The counts sit inside a "result" object; if it is missing the badges are
                        // left unchanged, and optInt turns any missing count into 0, which hides
                        // that badge.
                        JSONObject jb = new JSONObject(response.body());
                        JSONObject object = jb.optJSONObject("result");
                        if (object != null) {
                            // zhongCount, haoCount and chaCount feed the medium, good and bad
                            // badges respectively.
                            int mediumNumber = object.optInt("zhongCount");
                            int goodNumber = object.optInt("haoCount");
                            int badNumber = object.optInt("chaCount");
                            updateBadges(mediumNumber, goodNumber, badNumber);
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged, with no message to the user.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Builds the four pages in tab order and gives each a "state" argument, so that page index
     * plus one equals state (index 0 gets 1, index 3 gets 4). This order must match the positions
     * used in onClick and onPageSelected.
     */
    private void initViewPager() {
        List<Fragment> evaluateFragments = new ArrayList<Fragment>();
        EvaluateListFragment allList = new EvaluateListFragment();
        EvaluateListFragment goodList = new EvaluateListFragment();
        EvaluateListFragment mediumList = new EvaluateListFragment();
        EvaluateListFragment badList = new EvaluateListFragment();


        Bundle args1 = new Bundle();
        args1.putInt("state", 1);
        allList.setArguments(args1);

        Bundle args2 = new Bundle();
        args2.putInt("state", 2);
        goodList.setArguments(args2);

        Bundle args3 = new Bundle();
        args3.putInt("state", 3);
        mediumList.setArguments(args3);

        Bundle args4 = new Bundle();
        args4.putInt("state", 4);
        badList.setArguments(args4);

        evaluateFragments.add(allList);
        evaluateFragments.add(goodList);
        evaluateFragments.add(mediumList);
        evaluateFragments.add(badList);

        // The activity listens to its own pager, so swipes restyle the tabs. An offscreen limit of
        // 5 exceeds the four pages, so the pager keeps every fragment once it is created instead
        // of destroying far pages.
        EnquiryPagerAdapter pagerAdapter = new EnquiryPagerAdapter(getSupportFragmentManager(), evaluateFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(5);

    }

    /**
     * Looks up the title, tabs, underlines, pager and badges in activity_evaluate_list, and routes
     * back-arrow and tab taps to onClick.
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.page_title);
        title.setText(getString(R.string.evaluation_list));

        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        allTab = (TextView) findViewById(R.id.tv_evaluate_all);
        goodTab = (TextView) findViewById(R.id.tv_evaluate_nice);
        mediumTab = (TextView) findViewById(R.id.tv_evaluate_normal);
        badTab = (TextView) findViewById(R.id.tv_evaluate_bad);


        allUnderline = (ImageView) findViewById(R.id.iv_evaluate_all);
        goodUnderline = (ImageView) findViewById(R.id.iv_evaluate_nice);
        mediumUnderline = (ImageView) findViewById(R.id.iv_evaluate_normal);
        badUnderline = (ImageView) findViewById(R.id.iv_evaluate_bad);

        viewPager = (ViewPager) findViewById(R.id.viewpager_evaluate);

        goodBadge = (TextView) findViewById(R.id.tv_evaluate_nice_num);
        mediumBadge = (TextView) findViewById(R.id.tv_evaluate_normal_num);
        badBadge = (TextView) findViewById(R.id.tv_evaluate_bad_num);

        backButton.setOnClickListener(this);
        allTab.setOnClickListener(this);
        goodTab.setOnClickListener(this);
        mediumTab.setOnClickListener(this);
        badTab.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        productId = getIntent().getStringExtra("id");
        // initViews must run first because initViewPager uses viewPager and the count callback
        // writes to the badge fields.
        initViews();
        initViewPager();
        loadCommentCount();
    }

    /**
     * Scroll progress and scroll state are not used; only onPageSelected reacts to the pager.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Highlights the tab of the page that became selected.
    @Override
    public void onPageSelected(int position) {
        // Positions match the page order built in initViewPager; a position outside 0 to 3 changes
        // nothing.
        if (0 == position) {
            allTab.setTextColor(getResources().getColor(R.color.orange));
            goodTab.setTextColor(getResources().getColor(R.color.black));
            mediumTab.setTextColor(getResources().getColor(R.color.black));
            badTab.setTextColor(getResources().getColor(R.color.black));
            allUnderline.setVisibility(View.VISIBLE);
            goodUnderline.setVisibility(View.INVISIBLE);
            mediumUnderline.setVisibility(View.INVISIBLE);
            badUnderline.setVisibility(View.INVISIBLE);
        } else if (1 == position) {
            allTab.setTextColor(getResources().getColor(R.color.black));
            goodTab.setTextColor(getResources().getColor(R.color.orange));
            mediumTab.setTextColor(getResources().getColor(R.color.black));
            badTab.setTextColor(getResources().getColor(R.color.black));
            allUnderline.setVisibility(View.INVISIBLE);
            goodUnderline.setVisibility(View.VISIBLE);
            mediumUnderline.setVisibility(View.INVISIBLE);
            badUnderline.setVisibility(View.INVISIBLE);
        } else if (2 == position) {
            allTab.setTextColor(getResources().getColor(R.color.black));
            goodTab.setTextColor(getResources().getColor(R.color.black));
            mediumTab.setTextColor(getResources().getColor(R.color.orange));
            badTab.setTextColor(getResources().getColor(R.color.black));
            allUnderline.setVisibility(View.INVISIBLE);
            goodUnderline.setVisibility(View.INVISIBLE);
            mediumUnderline.setVisibility(View.VISIBLE);
            badUnderline.setVisibility(View.INVISIBLE);
        } else if (3 == position) {
            allTab.setTextColor(getResources().getColor(R.color.black));
            goodTab.setTextColor(getResources().getColor(R.color.black));
            mediumTab.setTextColor(getResources().getColor(R.color.black));
            badTab.setTextColor(getResources().getColor(R.color.orange));
            allUnderline.setVisibility(View.INVISIBLE);
            goodUnderline.setVisibility(View.INVISIBLE);
            mediumUnderline.setVisibility(View.INVISIBLE);
            badUnderline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case applies the highlight at once and then moves the pager, so the styling
        // does not wait for the page change. The back arrow leaves the screen, and any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.tv_evaluate_all:
                allTab.setTextColor(getResources().getColor(R.color.orange));
                goodTab.setTextColor(getResources().getColor(R.color.black));
                mediumTab.setTextColor(getResources().getColor(R.color.black));
                badTab.setTextColor(getResources().getColor(R.color.black));
                allUnderline.setVisibility(View.VISIBLE);
                goodUnderline.setVisibility(View.INVISIBLE);
                mediumUnderline.setVisibility(View.INVISIBLE);
                badUnderline.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_evaluate_nice:
                allTab.setTextColor(getResources().getColor(R.color.black));
                goodTab.setTextColor(getResources().getColor(R.color.orange));
                mediumTab.setTextColor(getResources().getColor(R.color.black));
                badTab.setTextColor(getResources().getColor(R.color.black));
                allUnderline.setVisibility(View.INVISIBLE);
                goodUnderline.setVisibility(View.VISIBLE);
                mediumUnderline.setVisibility(View.INVISIBLE);
                badUnderline.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_evaluate_normal:
                allTab.setTextColor(getResources().getColor(R.color.black));
                goodTab.setTextColor(getResources().getColor(R.color.black));
                mediumTab.setTextColor(getResources().getColor(R.color.orange));
                badTab.setTextColor(getResources().getColor(R.color.black));
                allUnderline.setVisibility(View.INVISIBLE);
                goodUnderline.setVisibility(View.INVISIBLE);
                mediumUnderline.setVisibility(View.VISIBLE);
                badUnderline.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_evaluate_bad:
                allTab.setTextColor(getResources().getColor(R.color.black));
                goodTab.setTextColor(getResources().getColor(R.color.black));
                mediumTab.setTextColor(getResources().getColor(R.color.black));
                badTab.setTextColor(getResources().getColor(R.color.orange));
                allUnderline.setVisibility(View.INVISIBLE);
                goodUnderline.setVisibility(View.INVISIBLE);
                mediumUnderline.setVisibility(View.INVISIBLE);
                badUnderline.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(3);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
