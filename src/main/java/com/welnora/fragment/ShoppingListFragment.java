/*
 * Shows a paged list of products fetched from the server in a pull-to-refresh list. onCreateView
 * reads the category id, list parameter and style id from the host activity's intent and a list
 * type from the fragment arguments, then loads page 1. loadData picks a sort code from the list
 * type and sortAscending and calls one of two endpoints, depending on whether catId is set.
 * Results are appended, or replace the list when reload has set refreshing. Pulling up advances
 * the page and a failed request rolls it back. Tapping an item opens its detail screen, and the
 * contact button opens the enquiry screen, going through login first when nobody is logged in.
 */
package com.welnora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welnora.R;
import com.welnora.adapter.ShoppingCartAdapter;
import com.welnora.account.UserManager;
import com.welnora.activity.CommodityDetailActivity;
import com.welnora.activity.LoginActivity;
import com.welnora.base.BasedFragment;
import com.welnora.bean.ShoppingListBean;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.module.ShoppingListModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;
import com.welnora.view.pulltorefresh.OnRefreshListener;
import com.welnora.view.pulltorefresh.PullMode;
import com.welnora.view.pulltorefresh.PullRefreshEvent;
import com.welnora.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingListFragment extends BasedFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshListener {
    /**
     * Only read when listType is 3, where it picks between the two sort codes; reload sets it.
     */
    private boolean sortAscending = true;
    /**
     * Set by reload and cleared by the first non-empty response, which then replaces the list
     * instead of appending to it.
     */
    boolean refreshing = false;
    PullToRefreshListView listView;
    ShoppingCartAdapter adapter;
    List<ShoppingListBean> shoppingList;
    /**
     * The "list" extra of the host activity's intent; loadData sends it as the id to getProduct2
     * when catId is empty.
     */
    private String listParam;
    /**
     * When non-empty, requests go to getProduct1 with this id and listParam is not sent.
     */
    private String catId;
    /**
     * Read from the fragment arguments under "int"; it chooses the sort code and whether a loading
     * dialog is shown.
     */
    private int listType;
    private String autoStyleId;
    View emptyView;
    /**
     * Only created for list types 1 and 3, so the callbacks check it for null before dismissing.
     */
    LoadingDialog loadingDialog;
    /**
     * One-based page number sent with each request; it is advanced before a pull-up load and
     * decremented on failure, but never below 1.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_list, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.shopping_list);
        listView.setMode(PullMode.PULL_FROM_END);
        emptyView = view.findViewById(R.id.sr_empty_view);
        listView.setOnRefreshListener(this);
        shoppingList = new ArrayList<ShoppingListBean>();
        adapter = new ShoppingCartAdapter(activity, shoppingList);
        listView.setAdapter(adapter);
        Intent intent = activity.getIntent();
        catId = intent.getStringExtra("catId");
        listParam = intent.getStringExtra("list");
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        listType = getArguments().getInt("int");
        autoStyleId = intent.getStringExtra("autoStyleIdLiyangId");
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.sr_contact).setOnClickListener(this);
        // The first load runs as soon as the view exists, with page 1 and refreshing false, so it
        // appends into the empty list.
        loadData(listParam);
        return view;
    }

    /**
     * Maps listType to a sort code: 1 gives "5D", 2 gives "2D", 3 gives "1D" when ascending and
     * "11D" otherwise, and 4 gives "4D". Any other value keeps the "5D" default with no dialog.
     * Types 1 and 3 also show a loading dialog. Each call asks for one page of 10 items at the
     * current page.
     */
    private void loadData(String id) {
        String barcode = "5D";
        switch (listType) {
            case 1:
                barcode = "5D";
                loadingDialog = UiUtils.showLoadingDialog(activity);
                break;
            case 2:
                barcode = "2D";
                break;
            case 3:
                barcode = sortAscending ? "1D" : "11D";
                loadingDialog = UiUtils.showLoadingDialog(activity);
                break;
            case 4:
                barcode = "4D";
                break;
        }
        // The endpoint depends on catId: with a category id the request goes to getProduct1,
        // otherwise the id argument goes to getProduct2. Both take the sort code, autoStyleId,
        // page and the page size "10".
        if (!TextUtils.isEmpty(catId)) {
            ApiManager.service2.getProduct1(catId, barcode, autoStyleId, page, "10").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is closed before any other handling, so it also disappears when
                    // the body fails to parse.
                    if (loadingDialog != null)
                        UiUtils.dismissDialog(loadingDialog);
                    // On an HTTP error the list stays untouched, the refresh indicator is stopped
                    // and a pulled page is rolled back. The message appears only while the
                    // fragment is flagged visible.
                    if (!response.raw().isSuccessful()) {
                        if (visible) {
                            UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
                        }
                        listView.onRefreshComplete();
                        if (page > 1) page--;
                        return;
                    }
                    try {
                        // Stopping the indicator before parsing means a JSONException still ends
                        // the pull.
                        listView.onRefreshComplete();
                        ShoppingListModule shoppingListModule = new ShoppingListModule(new JSONObject(response.body()));
                        // Example: reload on page 1 returning 10 items clears and refills the
                        // list, while a pull-up to page 3 returning 10 items appends them after
                        // the first 20.
                        if (shoppingListModule.shoppingListData != null && shoppingListModule.shoppingListData.size() > 0) {
                            if (refreshing) {
                                refreshing = false;
                                shoppingList.clear();
                                shoppingList.addAll(shoppingListModule.shoppingListData);
                                adapter.notifyDataSetInvalidated();
                            } else {
                                shoppingList.addAll(shoppingListModule.shoppingListData);
                                adapter.notifyDataSetChanged();
                            }
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else if (page == 1) {
                            shoppingList.clear();
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged, and the list and views
                        // stay as they were.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure gets the same rollback as an HTTP error: a failed pull
                    // from page 2 to 3 sets page back to 2.
                    if (visible) {
                        UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
                    }
                    listView.onRefreshComplete();
                    if (page > 1) page--;
                    if (loadingDialog != null)
                        UiUtils.dismissDialog(loadingDialog);
                }
            });
        } else {
            ApiManager.service2.getProduct2(id, barcode, autoStyleId, page, "10").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Same HTTP-error handling as the catId branch, except that the dialog is
                    // closed here rather than at the start of the callback.
                    if (!response.raw().isSuccessful()) {
                        if (visible) {
                            UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
                        }
                        listView.onRefreshComplete();
                        if (page > 1) page--;
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        return;
                    }

                    try {
                        // Closing the dialog before parsing keeps it from staying open when the
                        // body is not valid JSON.
                        if (loadingDialog != null)
                            UiUtils.dismissDialog(loadingDialog);
                        listView.onRefreshComplete();
                        ShoppingListModule shoppingListModule = new ShoppingListModule(new JSONObject(response.body()));
                        if (shoppingListModule.shoppingListData != null && shoppingListModule.shoppingListData.size() > 0) {
                            if (refreshing) {
                                refreshing = false;
                                shoppingList.clear();
                                shoppingList.addAll(shoppingListModule.shoppingListData);
                                adapter.notifyDataSetInvalidated();
                            } else {
                                shoppingList.addAll(shoppingListModule.shoppingListData);
                                adapter.notifyDataSetChanged();
                            }
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            if (loadingDialog != null)
                                UiUtils.dismissDialog(loadingDialog);
                        } else if (page == 1) {
                            shoppingList.clear();
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (visible) {
                        UiUtils.showMessage(activity, "读取失败，再试一次吧", false);
                    }
                    listView.onRefreshComplete();
                    if (page > 1) page--;
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                }
            });
        }
    }

    /**
     * Runs when the login screen started from onClick returns. Whatever the request code or
     * result, the enquiry screen opens as long as a user is now logged in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (UserManager.getInstance().getUserInfo() != null) {
            startActivity(new Intent(activity, EnquireActivity.class));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing. The list is put in PULL_FROM_END mode in onCreateView, paging comes through
     * onPullUpToRefresh and a full reload through reload.
     */
    @Override
    public void onPullDownToRefresh(PullRefreshEvent event) {
    }

    /**
     * Flags a replace, switches sortAscending and starts again from page 1.
     */
    public void reload(boolean ascending) {
        refreshing = true;
        sortAscending = ascending;
        page = 1;
        // Reuses listParam, so the endpoint and category stay the same; only the sort code can
        // change, and only for list type 3.
        loadData(listParam);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshEvent event) {
        // The page is advanced before the request and is rolled back if the request fails.
        page++;
        loadData(listParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sr_contact:
                // Logged-in users go straight to the enquiry screen; others go to login with "key"
                // set, and onActivityResult opens the enquiry once they return.
                if (UserManager.getInstance().getUserInfo() != null)
                    startActivity(new Intent(activity, EnquireActivity.class));
                else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("key", true);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, CommodityDetailActivity.class);
        // The click position is one above the data index, so position 1 reads shoppingList.get(0).
        ShoppingListBean bean = shoppingList.get(position - 1);
        // A null entry is ignored; otherwise its five ids are passed on to the detail screen.
        if (bean != null) {
            intent.putExtra("shopId", bean.goodsInfoId);
            intent.putExtra("goodsId", bean.goodsId);
            intent.putExtra("brandId", bean.brandId);
            intent.putExtra("catId", bean.catId);
            intent.putExtra("productId", bean.productId);
            activity.startActivity(intent);
        }

    }
}
