/*
 * Shows the brand list screen: it binds views, builds a BrandPresenter that fetches the user's
 * enquiry history and all brands, and receives the results through BrandView callbacks. Three
 * fixed history labels, the history chips inside the list and the brand rows all open the same
 * AccessoriesFragment instance in fl_container, added to the back stack, with arguments describing
 * the chosen brand. A QuickSearchView letter jumps the list to the first brand with that initial
 * through the presenter. A scroll listener shows or hides the separate hisRl view depending on how
 * far the list has scrolled.
 */
package com.welnora.enquiry.brandenqiry;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.base.BasedFragment;
import com.welnora.bean.SingleBrandBean;
import com.welnora.enquiry.AccessoriesFragment;
import com.welnora.module.EnquiryHistoryBean;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.OnWordChangeListener;
import com.welnora.view.QuickSearchView;

import java.util.List;

public class BrandFragment extends BasedFragment implements View.OnClickListener, BrandView {

    @Bind(R.id.mRecycleView)
    RecyclerView mRecycleView;
    LinearLayoutManager layoutManager;

    @Bind(R.id.quickSearchView)
    QuickSearchView quickSearchView;

    @Bind(R.id.historyFirst)
    TextView historyFirst;

    @Bind(R.id.historySecond)
    TextView historySecond;

    @Bind(R.id.historyThird)
    TextView historyThird;
    /**
     * A single instance is reused for every navigation; each tap replaces its arguments before the
     * transaction.
     */
    public AccessoriesFragment accessoriesFragment = new AccessoriesFragment();
    /**
     * Logo URLs for the three history labels, filled by showHistory and read by onClick.
     */
    private String firstHistoryImg;
    private String secondHistoryImg;
    private String thirdHistoryImg;
    private BrandAdapter adapter;

    @Bind(R.id.hisRl)
    View hisRl;


    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brand_list, container, false);
        // Views must be bound before the setup calls below, which all touch bound fields.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        setupSearch();
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        historyFirst.setOnClickListener(this);
        historySecond.setOnClickListener(this);
        historyThird.setOnClickListener(this);
    }

    private void setupSearch() {
        // The presenter lives only in this method and in the search listener. Both loads run
        // asynchronously and report back through showHistory, showBrands or showError.
        final BrandPresenter presenter = new BrandPresenter(activity, this);
        presenter.loadHistory();
        presenter.loadAllBrands();
        quickSearchView.setOnWordChangeListener(new OnWordChangeListener() {
            @Override
            public void onWordChange(String words) {
                if (!TextUtils.isEmpty(words)) {
                    // Returns the adapter position of the first brand with this initial, 0 for the
                    // history word, or -1 when nothing matches or the brands have not loaded.
                    int position = presenter.findBrandPosition(words);
                    if (position >= 0) {
                        // Puts the match at the top edge, then scrolls back 150 pixels toward the
                        // start of the list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        layoutManager.setStackFromEnd(true);
                        mRecycleView.scrollBy(0, -150);
                    }
                }
            }
        });
    }


    @Override
    public void showError() {
        UiUtils.showMessage(activity, getString(R.string.network_error), false);
    }

    public void showBrandDetail(EnquiryHistoryBean enquiryHistoryBean) {
        // History entries pass their name as both "aa" and "brandName" and carry no "brandId", unlike
        // taps on a brand row.
        Bundle args = new Bundle();
        args.putString("aa", enquiryHistoryBean.getName());
        args.putString("img", enquiryHistoryBean.getImg());
        args.putString("brandName", enquiryHistoryBean.getName());
        args.putBoolean("isBrand", true);
        accessoriesFragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, accessoriesFragment, null).addToBackStack(null).commit();
    }

    @Override
    public void showHistory(List<EnquiryHistoryBean> histories) {
        // Fills the three labels in order with a name and logo; entries after the third are
        // ignored because the loop breaks at index 2.
        for (int i = 0; i < histories.size(); i++) {
            if (i == 0) {
                historyFirst.setVisibility(View.VISIBLE);
                historyFirst.setText(histories.get(i).getName());
                firstHistoryImg = histories.get(i).getImg();
            } else if (i == 1) {
                historySecond.setVisibility(View.VISIBLE);
                historySecond.setText(histories.get(i).getName());
                secondHistoryImg = histories.get(i).getImg();
            } else if (i == 2) {
                historyThird.setVisibility(View.VISIBLE);
                historyThird.setText(histories.get(i).getName());
                thirdHistoryImg = histories.get(i).getImg();
                break;
            }
        }
    }

    @Override
    public void showBrands(final List<SingleBrandBean> brands, List<EnquiryHistoryBean> historyBeans) {
        adapter = new BrandAdapter(this, brands, historyBeans);
        mRecycleView.setAdapter(adapter);

        //控制搜索历史栏的显示与隐藏
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the first visible row is the header or the first brand, hisRl is hidden.
                // Once the list is scrolled past them it is shown, with the visibility checked
                // first so the call is not repeated.
                if (layoutManager.findFirstVisibleItemPosition() < 2) {
                    hisRl.setVisibility(View.GONE);
                } else {
                    if (hisRl.getVisibility() != View.VISIBLE) {
                        hisRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnBrandClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = ((TextView) view.findViewById(R.id.brandName)).getText().toString();
                // Brand data is read at position - 1 to skip the header; the displayed name comes
                // from the row's own brandName view.
                String brandID = brands.get(position - 1).autoBrandID;
                String brandName = brands.get(position - 1).goods_brand_name;
                String url = brands.get(position - 1).brand_logo;

                Bundle args = new Bundle();
                args.putString("aa", name);
                args.putString("brandId", brandID);
                args.putString("img", url);
                args.putBoolean("isBrand", true);
                args.putString("brandName", brandName);
                accessoriesFragment.setArguments(args);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, accessoriesFragment, null).addToBackStack(null).commit();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.logWarning("onResume()");

        // The flag is read from the shared AccessoriesFragment on return, and when it is set its
        // qualities are cleared.
        if (accessoriesFragment != null) {
            boolean cancelled = accessoriesFragment.cancelled;
            if (cancelled) {
                accessoriesFragment.clearQualities();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putBoolean("isBrand", true);
        // Only the three history labels register this listener, so the cast to TextView holds.
        String title = ((TextView) v).getText().toString();
        args.putString("brandName", title);
        switch (v.getId()) {
            case R.id.historyFirst:
                args.putString("aa", title);
                args.putString("img", firstHistoryImg);
                break;
            case R.id.historySecond:
                args.putString("aa", title);
                args.putString("img", secondHistoryImg);
                break;
            case R.id.historyThird:
                args.putString("aa", title);
                args.putString("img", thirdHistoryImg);
                break;
        }

        // An empty label does not navigate.
        if (!TextUtils.isEmpty(title)) {
            accessoriesFragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, accessoriesFragment, null).addToBackStack(null).commit();
        }

    }
}
