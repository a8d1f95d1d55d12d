package com.welnora.category;

import android.widget.ExpandableListView;

class CategoryFragment$1 implements ExpandableListView.OnGroupExpandListener {
  final CategoryFragment fragment;

  CategoryFragment$1(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A user expand moves the selection to the group's first child, closes all other groups and
   * loads that child's sub-categories.
   */
  @Override public void onGroupExpand(int groupPosition) {
    if (fragment.expandSuppressed) {
      fragment.expandSuppressed = false;
    } else {
      fragment.expandAdapter.setSelectedChild(0);
      for (int i = 0; i < fragment.expandAdapter.getGroupCount(); i++) {
        if (groupPosition != i) {
          // Set before each collapse so the collapse listener does not re-expand the group.
          fragment.collapseSuppressed = true;
          fragment.expandableListView.collapseGroup(i);
        }
      }
      int catId=fragment.categories.get(groupPosition).getCateVos().get(0).getCatId();
      fragment.presenter.loadThirdCategories(catId);
    }
  }
}
