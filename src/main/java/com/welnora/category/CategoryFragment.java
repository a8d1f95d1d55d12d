/*
 * Shows a category browser made of two lists. An expandable list holds the top-level groups and
 * their child categories, and a flat list holds the third-level categories of the chosen child.
 * initViews creates a CategoryPresenter and requests the top level; the presenter answers through
 * showCategories or showNetError. Expanding a group or tapping a child calls loadThirdCategories,
 * whose result fills the flat list through showSubCategories. Two one-shot flags, shared with the
 * nested listeners, let the fragment's own expand and collapse calls bypass the listener logic
 * that keeps exactly one group open. Tapping a third-level row, the car row or the search button
 * opens another activity.
 */
package com.welnora.category;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.activity.ShoppingListActivity;
import com.welnora.base.BasedFragment;
import com.welnora.enquiry.EnquireActivity;
import com.welnora.module.entity.CategoryEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BasedFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener,CategoryView {
    @Bind(R.id.exlv)
    ExpandableListView expandableListView;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.rl_car)
    View carRl;
    @Bind(R.id.select)
    TextView carTv;
    @Bind(R.id.search_Input_Et)
    EditText searchEt;
    @Bind(R.id.tv_keyword)
    View keywordTv;
    @Bind(R.id.data_view)
    View data_view;
    @Bind(R.id.no_net)
    ViewStub no_net;
    /**
     * This is the same list instance handed to categoryAdapter, so it is updated in place with
     * clear and addAll and never replaced.
     */
    private List<CategoryEntity> childCategories;
    /**
     * Inflated from the no_net stub on the first network error and reused afterwards, because a
     * ViewStub can be inflated only once.
     */
    private View noNetView;

    /**
     * Passed to each new CategoryExpandAdapter and also read by the listeners to find a child's
     * catId.
     */
    List<CategoryEntity> categories;
    CategoryExpandAdapter expandAdapter;
    private CategoryAdapter categoryAdapter;

    // Set before programmatic collapses so the collapse listener ignores them once.
    boolean collapseSuppressed = false;
    // Set before programmatic expands so the expand listener ignores them once.
    boolean expandSuppressed = false;
    CategoryPresenter presenter;
    /**
     * Set only through setCarName and forwarded on row clicks; it stays null until a car is set.
     */
    private String carStyleId;


    /**
     * Both lists must exist before loadFirstCategories is called, since its callbacks write into
     * them.
     */
    private void initViews() {
        categories = new ArrayList<>();
        expandableListView.setGroupIndicator(null);
        expandableListView.setDivider(new ColorDrawable(Color.WHITE));
        expandableListView.setChildDivider(new ColorDrawable(getResources().getColor(R.color.divider_grey)));
        expandableListView.setDividerHeight(1);
        expandableListView.setOnChildClickListener(this);
        childCategories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(activity, childCategories);
        listView.setDivider(activity.getResources().getDrawable(R.drawable.marker_list_divider));
        listView.setDividerHeight(4);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);
        carRl.setOnClickListener(this);
        keywordTv.setOnClickListener(this);
        // The content area stays hidden until the first successful load in showCategories reveals
        // it.
        data_view.setVisibility(View.GONE);
        presenter = new CategoryPresenter(this,activity);
        presenter.loadFirstCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Binding must come first, because initViews uses every bound field.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }
    @Override
    public void showNetError() {
        // The stub is inflated only once, and later errors just show the cached view again.
        if(noNetView==null)noNetView=no_net.inflate();
        noNetView.setVisibility(View.VISIBLE);
        // Retry is routed through onClick, which asks the presenter for the top level again.
        noNetView.findViewById(R.id.retry).setOnClickListener(this);
    }

    @Override
    public void showCategories(ResultEntity.Result<List<CategoryEntity>> result) {
        data_view.setVisibility(View.VISIBLE);
        if(noNetView!=null)noNetView.setVisibility(View.GONE);
        // Replaces whatever is already there.
        categories.clear();
        categories.addAll(result.getResult());
        if (categories != null && categories.size() > 0) {
            // A new adapter is made on each successful load, and setAdapter rebinds the list to
            // it.
            expandAdapter = new CategoryExpandAdapter(activity, categories);
            expandableListView.setAdapter(expandAdapter);
            // On the first load no listeners are attached yet, so this call only opens group 0 and
            // changes no selection.
            expandableListView.expandGroup(0);

            expandableListView.setOnGroupExpandListener(new GroupExpandListener(this));

            expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
            // This assumes group 0 has at least one child and loads the third level for that first
            // child, matching the adapter's default selection of 0.
            int catId=categories.get(0).getCateVos().get(0).getCatId();
            presenter.loadThirdCategories(catId);
        } else {
            // The failure message is shown only while the fragment is visible.
            if(visible)UiUtils.showMessage(activity, "读取失败，再试一次吧",false);
        }
    }

    /**
     * Stores the car's display name in the label and its id for later row clicks.
     */
    public void setCarName(String name,String carId) {
        carTv.setText(name);
        carStyleId = carId;
    }

    @Override
    public void showSubCategories(ResultEntity.Result<List<CategoryEntity>> result) {
        childCategories.clear();
        childCategories.addAll(result.getResult());
        // The adapter holds this same list, so notifying it is enough to redraw.
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Both flags are set because collapsing and re-expanding the same group would otherwise
        // trip both listeners. The collapse listener could re-expand the group, and the expand
        // listener would reset the selection to 0, collapse the other groups and reload. The
        // collapse and expand pair only forces the child rows to rebind so the new highlight
        // appears. For example, tapping child 2 of group 1 highlights that row and loads the third
        // level for group 1's child 2.
        expandSuppressed = true;
        collapseSuppressed = true;
        expandAdapter.setSelectedChild(childPosition);
        expandableListView.collapseGroup(groupPosition);
        expandableListView.expandGroup(groupPosition);
        int catId=categories.get(groupPosition).getCateVos().get(childPosition).getCatId();
        presenter.loadThirdCategories(catId);
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.retry:
                presenter.loadFirstCategories();
                break;
            case R.id.rl_car:
                intent = new Intent(activity, EnquireActivity.class);
                // The car lookup screen is opened with the extra back set to true.
                intent.putExtra("back", true);
                activity.startActivity(intent);
                break;
            case R.id.tv_keyword:
                String keyword = searchEt.getText().toString();
                // Only an empty string is rejected; whitespace-only input is passed on unchanged.
                if (keyword.length() == 0) {
                    UiUtils.showMessage(activity, R.string.null_keyword,false);
                    break;
                }
                intent = new Intent(activity, ShoppingListActivity.class);
                intent.putExtra("list", keyword);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(activity, ShoppingListActivity.class);
        // The catId goes out as a string, together with the shown car name and the stored car id,
        // which may still be null.
        intent.putExtra("catId", ""+childCategories.get(position).getCatId());
        intent.putExtra("loveCar",carTv.getText().toString());
        intent.putExtra("autoStyleIdLiyangId",carStyleId);
        activity.startActivity(intent);
    }

    /**
     * Reacts to a group the user expands. It uses the fragment's shared flags to tell the user's
     * expands apart from the fragment's own.
     */
    static class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
      final CategoryFragment fragment;

      GroupExpandListener(CategoryFragment fragment) {
        this.fragment = fragment;
      }

      @Override public void onGroupExpand(int groupPosition) {
        // A programmatic expand consumes the one-shot flag and does nothing else.
        if (fragment.expandSuppressed) {
          fragment.expandSuppressed = false;
        } else {
          fragment.expandAdapter.setSelectedChild(0);
          for (int i = 0; i < fragment.expandAdapter.getGroupCount(); i++) {
            if (groupPosition != i) {
              // The flag is raised before each collapse so the collapse listener treats it as
              // programmatic and clears the flag again.
              fragment.collapseSuppressed = true;
              fragment.expandableListView.collapseGroup(i);
            }
          }
          int catId=fragment.categories.get(groupPosition).getCateVos().get(0).getCatId();
          fragment.presenter.loadThirdCategories(catId);
        }
      }
    }

    /**
     * Prevents the user from leaving every group closed.
     */
    static class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
      final CategoryFragment fragment;

      GroupCollapseListener(CategoryFragment fragment) {
        this.fragment = fragment;
      }

      /**
       * The scan runs only for collapses the user makes, and it checks whether any group is still
       * open.
       */
      public void onGroupCollapse(int groupPosition) {
        if (!fragment.collapseSuppressed) {
          boolean hasExpanded = false;
          for (int i = 0; i < fragment.expandAdapter.getGroupCount(); i++) {
            if (fragment.expandableListView.isGroupExpanded(i)) {
              hasExpanded = true;
              break;
            }
          }
          // Keep one group open: re-expand the group the user just collapsed.
          if (!hasExpanded) {
            fragment.expandSuppressed = true;
            // Rebinding the adapter resets the list's expansion state. The group is then expanded
            // with expandSuppressed set, so the selection and the loaded data stay unchanged.
            fragment.expandableListView.setAdapter(fragment.expandAdapter);
            fragment.expandableListView.expandGroup(groupPosition);
          }
        } else {
          // A programmatic collapse only consumes the one-shot flag.
          fragment.collapseSuppressed = false;
        }
      }
    }
}
