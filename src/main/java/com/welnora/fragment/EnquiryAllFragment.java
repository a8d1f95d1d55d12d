/*
 * Shows one tab of the customer's enquiry orders as a paged pull-up list and reports that tab's
 * order count to the hosting EnquiryListActivity. onCreateView reads the tab number into
 * pageState, wires the list, adapter and item clicks, then requests the first page and the count.
 * loadInquiryList maps pageState to a status filter and fetches pageNo. onPullUpToRefresh advances
 * pageNo before calling it again, and the error callbacks roll pageNo back so the next pull asks
 * for the same page. The inquiries list backs InquiryAdapter, so changes appear after
 * notifyDataSetChanged.
 */
package com.welnora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.activity.EnquiryListActivity;
import com.welnora.activity.EnquirySheetActivity;
import com.welnora.adapter.InquiryAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.bean.InquiryResultBean;
import com.welnora.module.EnquiryListModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;
import com.welnora.view.pulltorefresh.PullMode;
import com.welnora.view.pulltorefresh.PullRefreshEvent;
import com.welnora.view.pulltorefresh.OnRefreshListener;
import com.welnora.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryAllFragment extends BasedFragment implements OnRefreshListener{

    PullToRefreshListView listView;
    /**
     * Tab number read from the fragment arguments under key int; it picks the status filter for
     * both the list and the count requests.
     */
    int pageState;
    InquiryAdapter adapter;
    public List<InquiryResultBean> inquiries;
    /**
     * Page to request next; starts at 1, is raised by each pull-up and lowered again when that
     * page's request fails.
     */
    public int pageNo = 1;
    LoadingDialog loadingDialog;
    TextView emptyView;

    /**
     * Status sent with the count request; pageState values other than 2, 3 and 4 leave it at its
     * previous value, which is 0 on first use.
     */
    private int statusCode;

    //查询询价单每种状态对应的单数
    private void loadInquiryCount() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String customerId = userInfo.customerId;
            // The count request sends 400 for pageState 3, 500 for 2 and 600 for 4.
            if (pageState == 3) {
                statusCode = 400;
            } else if (pageState == 2) {
                statusCode = 500;
            } else if (pageState == 4) {
                statusCode = 600;
            }

            ApiManager.service2.getInqueryCount(customerId,statusCode).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    okhttp3.Response okHttpResponse=response.raw();
                    // The badge is updated only for a successful response while the fragment sits
                    // in an EnquiryListActivity.
                    if(okHttpResponse.isSuccessful()&&activity instanceof  EnquiryListActivity){

                        try {
                            JSONObject json = new JSONObject(response.body());
                            // optInt yields 0 when result is missing or not a number, so the badge
                            // then shows 0.
                            int count = json.optInt("result");
                            ((EnquiryListActivity) activity).updateBadge(count, pageState);
                        }catch (JSONException e){

                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_pagers, container, false);
        emptyView=(TextView)view.findViewById(R.id.emptyInquiryList);
        // The arguments must carry an int under key int; a missing key gives 0, which
        // loadInquiryList treats like any unknown tab and so requests nothing.
        pageState = getArguments().getInt("int");
        listView =(PullToRefreshListView)view.findViewById(R.id.lv_inquiryList);
        // Sets the list to pull from the end, which leads to onPullUpToRefresh loading the next
        // page; onPullDownToRefresh does nothing.
        listView.setMode(PullMode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        inquiries=new ArrayList<>();
        adapter=new InquiryAdapter(activity,inquiries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (inquiries != null && inquiries.size() > 0) {
                    // Rows are offset by one from inquiries, so clicked position 1 opens
                    // inquiries.get(0).
                    InquiryResultBean inquiry = inquiries.get(position -1);
                    if(inquiry!=null){
                        Intent intent = new Intent(activity, EnquirySheetActivity.class);
                        intent.putExtra("inqId", inquiry.inqId);
                        intent.putExtra("state", inquiry.inqStatus);
                        intent.putExtra("pageState", pageState);
                        intent.putExtra("inqType",inquiry.inqType);
                        intent.putExtra("inqStatusDesc",inquiry.inqStatusDesc);
                        // Passes the id, status, tab, type and status text to the sheet screen,
                        // with request code 101 for the result.
                        EnquiryAllFragment.this.startActivityForResult(intent, 101);
                    }

                }
            }
        });



        loadInquiryList();
        loadInquiryCount(); //加载菜单栏每种询价单对应的单数
        return view;
    }


    public void loadInquiryList() {

        int page = pageNo;

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String status = "";
            // Tab 1 shows a loading dialog and keeps the status empty; tabs 2, 3 and 4 send 400,
            // 500 and 600; any other tab falls to 700, which returns before any request.
            switch (pageState) {
                case 1:
                    loadingDialog=UiUtils.showLoadingDialog(activity);
                    break;
                case 2:
                    status = "400";
                    break;
                case 3:
                    status = "500";
                    break;
                case 4:
                    status = "600";
                    break;
                default:
                    status = "700";
            }

            if (TextUtils.equals(status, "700")) {
                return;
            }

            // Asks for page number page with a size argument of 10 for this customer and status.
            ApiManager.service2.getInquiryOrderList(userInfo.customerId, status, page, 10).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    okhttp3.Response okHttpResponse=response.raw();
                    // The dialog is closed first, on success and HTTP error alike.
                    if(loadingDialog!=null){ UiUtils.dismissDialog(loadingDialog);}
                    if(!okHttpResponse.isSuccessful()){
                        // Undoes the increment from onPullUpToRefresh so the same page is asked
                        // for on the next pull; page 1 is never lowered.
                        if(pageNo>1){ pageNo--; }
                        listView.onRefreshComplete();
                        UiUtils.showMessage(activity,R.string.share_tip16,false);
                    }else{
                        try {

                            EnquiryListModule module = new EnquiryListModule(new JSONObject(response.body()));
                            if(module.inquiryResultBean!=null && module.inquiryResultBean.size()> 0)
                            {
                                if(module.inquiryResultBean.size()>0){
                                    // Page 1 replaces the list contents and hides the empty view;
                                    // later pages append to what is already shown.
                                    if(pageNo==1){
                                        inquiries.clear();
                                        inquiries.addAll(module.inquiryResultBean);
                                        adapter.notifyDataSetChanged();
                                        emptyView.setVisibility(View.GONE);
                                    }else {
                                        inquiries.addAll(module.inquiryResultBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // Every branch ends with onRefreshComplete so the pull indicator
                                // is released.
                                listView.onRefreshComplete();
                            }else{
                                // An empty first page clears the list and shows the empty view.
                                // An empty later page keeps the rows from earlier pages.
                                if(pageNo==1){
                                    inquiries.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                if(inquiries.size() <=0){
                                    emptyView.setVisibility(View.VISIBLE);
                                }

                                listView.onRefreshComplete();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            Logger.logException(e);
                            listView.onRefreshComplete();
                            UiUtils.showMessage(activity,R.string.share_tip16,false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure rolls pageNo back the same way as an HTTP error.
                    if(pageNo>1){ pageNo--; }
                    listView.onRefreshComplete();
                    if(loadingDialog!=null){ UiUtils.dismissDialog(loadingDialog);}
                    UiUtils.showMessage(activity,R.string.share_tip16,false);

                }
            });
        }
    }





    @Override
    public void onPullDownToRefresh(PullRefreshEvent event) {
    }

    @Override
    public void onPullUpToRefresh(PullRefreshEvent event) {
        // Advances to the next page before loading; the callbacks undo this if the request fails.
        pageNo++;
        loadInquiryList();
    }
}
