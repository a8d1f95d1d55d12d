package com.welnora.category;

import android.widget.ExpandableListView;

class CategoryFragment$2 implements ExpandableListView.OnGroupCollapseListener {
  final CategoryFragment fragment;

  CategoryFragment$2(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Programmatic collapses only clear the flag. A user collapse that leaves nothing open brings
   * the group back.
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
        // Resetting the adapter redraws the list. expandSuppressed keeps the expand listener from
        // resetting the selection.
        fragment.expandableListView.setAdapter(fragment.expandAdapter);
        fragment.expandableListView.expandGroup(groupPosition);
      }
    } else {
      fragment.collapseSuppressed = false;
    }
  }
}
