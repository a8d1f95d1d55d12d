/*
 * Lists the logged-in user's favourite goods. initViews sets up a ListView over goodsList with
 * FavoriteGoodsAdapter and an empty-state layout, and loadCollection fetches the favourites for
 * the user's customerId and appends them to that list. Tapping an item opens
 * CommodityDetailActivity for its goods id. The content text, partly coloured red, opens
 * HomeActivity with the "shoucang" extra.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.adapter.FavoriteGoodsAdapter;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.GoodBean;
import com.welnora.home.HomeActivity;
import com.welnora.module.MyCollectionListModule;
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
 * 已收藏商品
 */
public class MyCollectionActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView backButton;
    private TextView collectionTab;
    /**
     * The same list instance the adapter is built over: loadCollection appends to it and then
     * notifies the adapter, and onItemClick reads from it by position.
     */
    List<GoodBean> goodsList;
    FavoriteGoodsAdapter adapter;
    /**
     * Empty-state layout, also handed to the adapter. It is shown on request failure, on a parse
     * error and when the list stays empty, and hidden once goods are present.
     */
    RelativeLayout emptyView;
    LoadingDialog loadingDialog;

    private void initViews() {
        ListView collection = (ListView) findViewById(R.id.lv_my_conntection);
        backButton = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.page_title);
        title.setText(getString(R.string.my_connection));
        emptyView = (RelativeLayout) findViewById(R.id.rl_save);
        goodsList = new ArrayList<>();
        adapter = new FavoriteGoodsAdapter(this, goodsList, emptyView);
        collection.setAdapter(adapter);
        collection.setOnItemClickListener(this);
        collectionTab = (TextView) findViewById(R.id.content);
        // Colours characters 8 to 11 of the link text red.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(collectionTab.getText().toString());
        // The end index 11 is exclusive, so indices 8, 9 and 10 are coloured; the text must be at
        // least 11 characters long or setSpan throws.
        spanBuilder.setSpan(new ForegroundColorSpan(-65536), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectionTab.setText(spanBuilder);

    }

    /**
     * Shows the loading dialog, then either requests the current user's favourites or, with no
     * user, only closes the dialog again.
     */
    private void loadCollection() {
        loadingDialog = UiUtils.showLoadingDialog(this);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no logged-in user no request is made and the dialog is closed again.
        if (userInfo != null) {
            ApiManager.service2.getMyfollw(userInfo.customerId).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every callback branch closes the dialog before it updates the list or the
                    // empty view.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    UiUtils.showMessage(MyCollectionActivity.this, R.string.net_error, false);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A non-successful HTTP status is handled like a network failure and returns
                    // before any parsing.
                    if (!response.raw().isSuccessful()) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        emptyView.setVisibility(View.VISIBLE);
                        UiUtils.showMessage(MyCollectionActivity.this, R.string.net_error, false);
                        return;
                    }
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The module parses the body and exposes list; a null list leaves
                        // goodsList and the empty view untouched. Results are appended to
                        // goodsList rather than replacing it.
                        MyCollectionListModule collectionListModule = new MyCollectionListModule(new JSONObject(response.body()));

                        if (collectionListModule.list != null) {
                            if (collectionListModule.list.size() >= 0) {
                                goodsList.addAll(collectionListModule.list);
                                // The empty view follows the list size after appending: 0 returned
                                // items on an empty list shows it, and 3 items hide it.
                                if (goodsList == null || goodsList.size() == 0) {
                                    adapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON gets the same empty view and message as a
                        // network error.
                        e.printStackTrace();
                        emptyView.setVisibility(View.VISIBLE);
                        UiUtils.showMessage(MyCollectionActivity.this, R.string.net_error, false);
                    }
                }
            });
        } else {
            UiUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * Runs after loadCollection; the request completes asynchronously, so these taps are wired
     * before any response is processed.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        collectionTab.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initViews();
        loadCollection();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The coloured text opens HomeActivity with "shoucang" set to true, leaving this
            // screen on the back stack.
            case R.id.content:
                Intent intent = new Intent(MyCollectionActivity.this, HomeActivity.class);
                intent.putExtra("shoucang", true);
                startActivity(intent);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (goodsList != null && goodsList.size() > 0) {
            GoodBean goodBean = goodsList.get(position);
            if (goodBean != null) {
                Intent intent = new Intent(this, CommodityDetailActivity.class);
                intent.putExtra("shopId", goodBean.goodsId);
                startActivity(intent);
            }
        }
    }
}
