/*
 * Feeds an expandable list with SecondDetailBean groups, where each group's beans list supplies
 * its child rows. A group row shows a logo, a name1 heading and a name title. The heading block
 * appears only where name1 differs from the group just above, so consecutive groups that share a
 * name1 read as one section. Child rows show auto_style_sales_name and the bean's name, with the
 * name shown only on the first child. The expansion state sets the arrow icon and the title
 * colour.
 */
package com.welnora.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.bean.SecondDetailBean;

import java.util.List;

public class DetailExpandableAdapter implements ExpandableListAdapter
{
    private Context context;
    private List<SecondDetailBean> groups;

    public DetailExpandableAdapter(Context context, List<SecondDetailBean> groups)
    {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {

    }

    @Override
    public int getGroupCount()
    {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Each group's beans list must be non-null; a null groups list reports no children.
        return groups == null ? 0 : groups.get(groupPosition).beans.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return groups == null ? null : groups.get(groupPosition).beans.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        DetailGroupHolder holder = null;
        if( convertView == null )
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_detail_expandable_group, parent, false);
            holder = new DetailGroupHolder(DetailExpandableAdapter.this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DetailGroupHolder) convertView.getTag();
        }

        // Every field is written on every bind, because the holder may come from a recycled row
        // that showed another group.
        ImageLoader.getInstance().displayImage(groups.get(groupPosition).url, holder.logoView);
        holder.nameView.setText(groups.get(groupPosition).name1);
        holder.titleView.setText(groups.get(groupPosition).name);

        // Each group is compared only with the one before it: name1 values A, A, B show the
        // heading on groups 0 and 2 and hide it on group 1. Both branches set all three views,
        // because a recycled row may carry either state.
        if( groupPosition > 0 )
        {
            String one = groups.get(groupPosition).name1;
            String two = groups.get(groupPosition - 1).name1;
            if( TextUtils.equals(one, two) )
            {
                holder.nameView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.GONE);
            }
            else
            {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.logoView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // The first group has no predecessor, so its heading always shows.
            holder.nameView.setVisibility(View.VISIBLE);
            holder.logoView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // The arrow and title colour follow isExpanded each time the list redraws the group.
        if( isExpanded )
        {
            holder.arrowView.setImageResource(R.drawable.spinner_up);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.high_color));
        }
        else
        {
            holder.arrowView.setImageResource(R.drawable.spinner_down);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.middle_color));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        DetailChildHolder holder = null;
        if( convertView == null )
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_detail_expandable_child, parent, false);
            holder = new DetailChildHolder(DetailExpandableAdapter.this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DetailChildHolder) convertView.getTag();
        }

        holder.primaryView.setText(groups.get(groupPosition).beans.get(childPosition).auto_style_sales_name);
        holder.secondaryView.setText(groups.get(groupPosition).beans.get(childPosition).name);
        // Only the first child of a group shows the secondary name, so the shared name appears
        // once at the top of that group's children; primaryView is never hidden here.
        if( childPosition > 0 )
        {
            holder.secondaryView.setVisibility(View.GONE);
        }
        else
        {
            holder.secondaryView.setVisibility(View.VISIBLE);
            holder.primaryView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Child rows report as not selectable, so the list does not treat them as clickable items.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition)
    {

    }

    @Override
    public void onGroupCollapsed(int groupPosition)
    {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId)
    {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId)
    {
        return 0;
    }

    @Override
    public boolean isEmpty()
    {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }
}
