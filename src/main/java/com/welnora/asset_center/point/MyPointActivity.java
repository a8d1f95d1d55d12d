/*
 * Shows the user's point history as a list that grows by one page per pull-up, plus the point
 * total. Setup loads page 1 through PointPresenter, and each pull-up raises pageNo before
 * requesting the next page. The presenter answers through onPointsLoaded, which appends rows, or
 * onLoadError, which rolls pageNo back; both end the refresh.
 */
package com.welnora.asset_center.point;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.module.entity.MyPointEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.pulltorefresh.OnRefreshListener;
import com.welnora.view.pulltorefresh.PullMode;
import com.welnora.view.pulltorefresh.PullRefreshEvent;
import com.welnora.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 积分列表界面
 */

public class MyPointActivity extends BaseFragmentActivity implements View.OnClickListener,PointView, OnRefreshListener {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.lv_activity_mypoint)
    PullToRefreshListView mListView;
    @Bind(R.id.activity_mypoint_point)
    TextView pointSum;


    private UserInfo userInfo;//用户信息
    private PointPresenter presenter;//加载视图操作类
    /**
     * Last page requested, starting at 1; raised before each pull-up load and lowered again if
     * that load fails.
     */
    private int pageNo =  1;//加载的页数
    /**
     * The same list object backs pointAdapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<MyPointEntity.PbBean.ListBean> pointList;//list对象
    private PointAdapter pointAdapter;


    private void setupViews() {
        mBack.setOnClickListener(this);
        mTitle.setText("我的积分");
        pointList = new ArrayList<>();
        pointAdapter = new PointAdapter(this,pointList);
        mListView.setMode(PullMode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);
        mListView.setAdapter(pointAdapter);
        presenter = new PointPresenter(this,this);
        userInfo = UserManager.getInstance().getUserInfo();
        //加载数据
        if (userInfo != null) {
            presenter.loadPoints(userInfo.customerId,pageNo);
        }
    }


    @Override
    public void onPointsLoaded(ResultEntity.Result<MyPointEntity> result) {
        mListView.onRefreshComplete();
        // Rows are appended only while pageNo is within endNo: with endNo 3, a pull-up to page 4
        // adds nothing but still refreshes the total.
        if(pageNo   <= result.getResult().getPb().getEndNo()){
            pointList.addAll(result.getResult().getPb().getList());
            pointAdapter.notifyDataSetChanged();
        }
        int infoPointSum = result.getResult().getCustomer().getInfoPointSum();
        pointSum.setText(infoPointSum+"");
    }


    @Override
    public void onPullDownToRefresh(PullRefreshEvent event) {

    }

    @Override
    public void onPullUpToRefresh(PullRefreshEvent event) {
        // Without user info the refresh is ended at once so the list does not stay refreshing.
        if (userInfo == null) {
            mListView.onRefreshComplete();
            return;
        }
        pageNo++;
        presenter.loadPoints(userInfo.customerId,pageNo);
    }

    @Override
    public void onLoadError() {
        mListView.onRefreshComplete();
        // Undoes the increment from onPullUpToRefresh: a failed page 2 returns pageNo to 1, so the
        // next pull asks for page 2 again; page 1 is never lowered.
        if (pageNo > 1) pageNo--;
        UiUtils.showMessage(this, R.string.loadData_failed, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_activity);
        // Binding must come before setupViews, which uses the bound fields.
        ButterKnife.bind(this);
        setupViews();
    }


}
