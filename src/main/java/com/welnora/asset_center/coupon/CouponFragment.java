/*
 * Shows one tab's coupons as a list that grows page by page. initData reads the tab's state from
 * the arguments, builds the adapter over a list it keeps, and requests page 1. Each pull from the
 * end asks for the next page. The presenter answers through onCouponsLoaded, onEmptyResult or
 * onLoadError.
 */
package com.welnora.asset_center.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BasedFragment;
import com.welnora.module.entity.CouponEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.pulltorefresh.OnRefreshListener;
import com.welnora.view.pulltorefresh.PullMode;
import com.welnora.view.pulltorefresh.PullRefreshEvent;
import com.welnora.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BasedFragment implements CouponView,OnRefreshListener {
    private List<CouponEntity.PbBean.ListBean> items;
    private CouponAdapter adapter;

    private CouponPresenter presenter;
    private UserInfo userInfo;

    /**
     * Holds the last page requested. It goes up before each pull-up request and back down after an
     * error.
     */
    private int pageNo = 1;
    private int state = 0;
    @Bind(R.id.fragment_coupon_lv)
    PullToRefreshListView coupon_lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupon_list, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        presenter = new CouponPresenter(activity, this);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments, or without the key, state stays 0 and the adapter applies no
            // state styling.
            state = bundle.getInt("state");
        }
        items = new ArrayList<>();
        adapter = new CouponAdapter(activity, items, state);
        coupon_lv.setAdapter(adapter);

        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            presenter.loadCoupons(userInfo.customerId, state,pageNo);
        }
        coupon_lv.setMode(PullMode.PULL_FROM_END);
        coupon_lv.setOnRefreshListener(this);
    }

    @Override
    public void onLoadError() {
        coupon_lv.onRefreshComplete();
        // Rolling back lets the next pull retry the failed page. A failure on page 3 returns
        // pageNo to 2, so the next pull asks for page 3 again, and page 1 never drops below 1.
        if (pageNo > 1) pageNo--;
        UiUtils.showMessage(activity, R.string.err_msg_default, false);
    }

    @Override
    public void onCouponsLoaded(ResultEntity.Result<CouponEntity> entity) {
        coupon_lv.onRefreshComplete();
        // Appending works because the adapter holds this same list; assigning a new list would
        // leave the adapter showing the old one.
        items.addAll(entity.getResult().getPb().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyResult() {
        coupon_lv.onRefreshComplete();
        // pageNo stays at the page that came back empty.
        UiUtils.showMessage(activity, R.string.hint_over, false);
    }

    @Override
    public void onPullDownToRefresh(PullRefreshEvent event) {

    }

    @Override
    public void onPullUpToRefresh(PullRefreshEvent event) {
        // Without a user, the pull completes at once and pageNo does not move.
        if (userInfo == null) {
            coupon_lv.onRefreshComplete();
            return;
        }
        pageNo++;
        presenter.loadCoupons(userInfo.customerId, state, pageNo);
    }
}
