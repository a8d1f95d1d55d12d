/*
 * Backs a two-level ExpandableListView. Groups are the top-level CategoryEntity items, and each
 * group's children come from its getCateVos() list. A single selectedChild index decides which
 * child row is drawn highlighted, and setSelectedChild changes it without redrawing. The observer
 * hooks are empty, so notifyDataSetChanged reaches no list view. Rows show new state only when the
 * list rebinds them, which the fragment triggers by collapsing and re-expanding a group or by
 * calling setAdapter.
 */
package com.welnora.category;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.welnora.R;
import com.welnora.module.entity.CategoryEntity;

import java.util.List;

public class CategoryExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CategoryEntity> groups;
    /**
     * This is a child index only and is compared against childPosition in every group. An index of
     * 2 therefore highlights the third child of whichever group is open. It starts at 0, which
     * matches the fragment loading the first child's data.
     */
    private int selectedChild = 0;

    public CategoryExpandAdapter(Context context, List<CategoryEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Nothing is redrawn here; the caller must make the list rebind the child rows to show the
     * change.
     */
    public void setSelectedChild(int position) {
        selectedChild = position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isChildSelectable and the enabled state per item
        // rather than treating every row as enabled.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With a null group list there is no child to return, so null comes back.
        return groups==null? null:groups.get(groupPosition).getCateVos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child position alone, so children at the same index in different groups
        // share an id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false);
            viewHolder = new ChildViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (viewHolder.titleTv != null) {
            viewHolder.titleTv.setText(groups.get(groupPosition).getCateVos().get(childPosition).getCatName());
        }
        // The selected child gets its indicator shown and red text on white; every other child
        // gets dark grey text on grey with the indicator gone. All three properties are set in
        // both branches so a recycled row does not keep another row's style.
        if (childPosition == selectedChild) {
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
            viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.titleTv.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.indicatorView.setVisibility(View.GONE);
            viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.dark_grey));
            viewHolder.titleTv.setBackgroundColor(context.getResources().getColor(R.color.grey));
        }

        return convertView;
    }





    @Override
    public int getChildrenCount(int groupPosition) {
        return groups==null?0:groups.get(groupPosition).getCateVos().size();
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups==null? null:groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups==null?0:groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
            viewHolder = new GroupViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Each link in the chain is checked so that a missing view, a null list or a null group
        // leaves the recycled row as it was instead of failing.
        if (viewHolder != null && viewHolder.titleTv != null && groups != null && groups.get(groupPosition) != null){
            viewHolder.titleTv.setText(groups.get(groupPosition).getCatName());
            if (viewHolder.countTv != null) {
                // The count label shows "-" while the group is open and "+" while it is closed.
                if (isExpanded) {
                    viewHolder.countTv.setText("-");
                } else {
                    viewHolder.countTv.setText("+");
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // The adapter always reports itself as non-empty, even when there are no groups.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    /**
     * Observers are never stored, so list views are not told about data changes through this
     * adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}
