/*
 * Drives a category browsing page made of a flat list of top-level categories, an expandable list
 * of sub-categories, a keyword search box and a car name label. onCreateView builds the views and
 * immediately requests the top categories, handing the reply to CategoryLoadCallback with this
 * fragment. Sub-category requests pass a parentId and go to SubCategoryLoadCallback, or to
 * SubCategoryClickCallback when a child is tapped. Taps on the flat list, the search icon and
 * tv_forget each start another activity, with extras built from this fragment's state.
 */
package com.welnora.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.activity.EnquireActivity;
import com.welnora.activity.ShoppingListActivity;
import com.welnora.adpater.CategoryExpandableAdapter;
import com.welnora.adpater.CategoryListAdapter;
import com.welnora.model.CategoryGroup;
import com.welnora.model.CategoryItem;
import com.welnora.util.ApiUrls;
import com.welnora.util.DialogHelper;
import com.welnora.util.HttpHelper;
import com.welnora.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BasedFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Set only by setCarInfo and sent as autoStyleIdLiyangId; it is null until then.
     */
    private String carStyleId;
    private EditText searchInput;
    private TextView carNameView;
    CategoryListAdapter categoryListAdapter;
    /**
     * onItemClick casts entries to CategoryGroup, so this list must hold CategoryGroup objects.
     */
    List categoryItems;
    ExpandableListView categoryExpandList;
    LoadingDialog loadingDialog;
    /**
     * Groups whose children are CategoryItem; loadSubCategories and onChildClick read them by
     * position.
     */
    List subCategoryGroups;
    CategoryExpandableAdapter categoryExpandAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View startView = inflater.inflate(R.layout.category_fragment_layout, container, false);
        initViews(startView);
        // Loading starts as soon as the view is built, so initViews must run first to create the
        // lists and adapters.
        loadCategories();
        return startView;
    }

    private void loadCategories() {
        loadingDialog = DialogHelper.createLoadingDialog(activity);
        HttpHelper.get(activity, ApiUrls.getCategoryUrl(), null, new CategoryLoadCallback(this));
    }

    /**
     * Uses the first child of the first group as parentId, so subCategoryGroups must hold at least
     * one group with one child, or get(0) throws IndexOutOfBoundsException. Unlike the other two
     * requests, this one creates no loading dialog.
     */
    final void loadSubCategories() {
        RequestParams params = new RequestParams();
        params.add("parentId", ((CategoryItem) ((CategoryGroup) subCategoryGroups.get(0)).children.get(0)).id);
        HttpHelper.get(activity, ApiUrls.getSubCategoryUrl(), params, new SubCategoryLoadCallback(this));
    }

    private void initViews(View mainView) {
        subCategoryGroups = new ArrayList();

        categoryExpandList = (ExpandableListView) mainView.findViewById(R.id.elv_category_product);
        categoryExpandList.setGroupIndicator(null);// 不显示箭头才设置
        categoryExpandList.setDivider(new ColorDrawable(Color.WHITE));// 设置分割线
        categoryExpandList.setChildDivider(new ColorDrawable(getResources().getColor(R.color.gray)));// 设置子项之间的分割线
        categoryExpandList.setDividerHeight(1);// 设置分割线的高度
        categoryExpandList.setOnChildClickListener(this);

        categoryItems = new ArrayList();;

        // The adapter keeps categoryItems by reference, so filling that list and notifying the
        // adapter updates the view.
        categoryListAdapter = new CategoryListAdapter(activity, categoryItems);
        ListView categoryList = (ListView) mainView.findViewById(R.id.lv_category);
        categoryList.setDivider(activity.getResources().getDrawable(R.drawable.headerbar_sperator));
        categoryList.setAdapter(categoryListAdapter);
        categoryList.setOnItemClickListener(this);

        mainView.findViewById(R.id.tv_forget).setOnClickListener(this);
        carNameView = (TextView) mainView.findViewById(R.id.tv_category_car_name);
        searchInput = (EditText) mainView.findViewById(R.id.et_category_search);

        mainView.findViewById(R.id.iv_category_search).setOnClickListener(this);
    }

    /**
     * Must be called after onCreateView, because carNameView is null until initViews runs; the
     * label text is later sent as loveCar.
     */
    public void setCarInfo(String info, String styleId) {
        carNameView.setText(info);
        carStyleId = styleId;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_category_search:
                String search = searchInput.getText().toString();
                // Only a zero-length entry is rejected; text made only of spaces is passed on as
                // is.
                if (search.length() == 0) {
                    DialogHelper.showToast(activity, R.string.hint_enter_search_keywords);
                } else {
                    Intent intent = new Intent(activity, ShoppingListActivity.class);
                    // The raw keywords travel under the "list" extra.
                    intent.putExtra("list", search);
                    activity.startActivity(intent);
                }
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(activity, EnquireActivity.class);
                intent.putExtra("back", true);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ShoppingListActivity.class);
        // position indexes categoryItems directly, so the list and its adapter must stay in the
        // same order.
        intent.putExtra("catId", ((CategoryGroup)categoryItems.get(position)).id);
        intent.putExtra("loveCar", carNameView.getText().toString());
        intent.putExtra("autoStyleIdLiyangId", carStyleId);
        activity.startActivity(intent);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Each child tap requests that child's own sub-categories, keyed by the child's id.
        loadingDialog = DialogHelper.createLoadingDialog(activity);
        RequestParams params = new RequestParams();
        CategoryItem item = (CategoryItem) ((CategoryGroup) subCategoryGroups.get(groupPosition)).children.get(childPosition);
        params.add("parentId", item.id);
        HttpHelper.get(activity, ApiUrls.getSubCategoryUrl(), params, new SubCategoryClickCallback(this));
        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs.
        return false;
    }
}
