/*
 * Sets up the my-orders screen: a pull-up list backed by an OrderAdapter over the orders list,
 * plus a styled expandable list with a second OrderAdapter over the same list. onCreateView
 * inflates the layout, wires both views, then calls loadOrders, which shows a loading dialog and
 * reads the current user's info.
 */
package com.welnora.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.adapter.OrderAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.bean.MyOrderBean;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;
import com.welnora.view.pulltorefresh.OnRefreshListener;
import com.welnora.view.pulltorefresh.PullMode;
import com.welnora.view.pulltorefresh.PullRefreshEvent;
import com.welnora.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BasedFragment implements  View.OnClickListener, ExpandableListView.OnChildClickListener, OnRefreshListener {


    private LoadingDialog loadingDialog;
    private OrderAdapter expandAdapter;
    private ExpandableListView expandableListView;
    private PullToRefreshListView listView;
    private OrderAdapter listAdapter;

    //我的订单集合实体类
    private List<MyOrderBean> orders;


    private void loadOrders() {
        loadingDialog = UiUtils.showLoadingDialog(activity);
       UserManager.getInstance().getUserInfo();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 将布局文件映射成一个View对象
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);

        listView=(PullToRefreshListView)view.findViewById(R.id.lv_order);
        listView.setMode(PullMode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        orders=new ArrayList<>();
        listAdapter=new OrderAdapter(activity,orders);
        listView.setAdapter(listAdapter);

        //二级结构;

        expandableListView=(ExpandableListView)view.findViewById(R.id.order_expandable_list);
        // Removes the group indicator and sets a white group divider, a list_divider colored child
        // divider and a divider height of 1 pixel.
        expandableListView.setGroupIndicator(null);
        expandableListView.setDivider(new ColorDrawable(Color.WHITE));
        expandableListView.setChildDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        expandableListView.setDividerHeight(1);
        expandableListView.setOnChildClickListener(this);
        expandAdapter=new OrderAdapter(activity,orders);
        loadOrders();

        return view;
    }




    @Override
    public void onClick(View v) {


        // Only iv_back_item is handled, by passing back to the activity; other ids are ignored.
        switch (v.getId()){
            case R.id.iv_back_item:

                activity.onBackPressed();
                break;
        }


    }



    @Override
    public void onPullDownToRefresh(PullRefreshEvent event) {

    }

    /**
     * Pulls from the end arrive here; nothing is done, so no further page is loaded.
     */
    @Override
    public void onPullUpToRefresh(PullRefreshEvent event) {

    }

    /**
     * Returning false reports the child click as not handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}
