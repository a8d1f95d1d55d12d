/*
 * Exposes a list of InquiryDetailBean as groups for an expandable list, with each group's cars
 * list as its children. Counts and items are read straight from the list, the ids are the indices
 * themselves, and the combined ids pack group and child into one long.
 */
package com.welnora.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;

import com.welnora.bean.InquiryDetailBean;

import java.util.List;

public class InquiryExpandableAdapter implements ExpandableListAdapter {
	private Context context;
	private List<InquiryDetailBean> inquiries;

	public InquiryExpandableAdapter(Context context,
			List<InquiryDetailBean> inquiries) {
		this.inquiries = inquiries;
		this.context = context;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver dataSetObserver) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

	}

	@Override
	public int getGroupCount() {
		return inquiries == null ? 0 : inquiries.size();
	}

	@Override
	public int getChildrenCount(int i) {
		return inquiries == null ? 0 : inquiries.get(i).cars.size();
	}

	@Override
	public Object getGroup(int i) {
		return inquiries == null ? null : inquiries.get(i);
	}

	@Override
	public Object getChild(int i, int i2) {
		return inquiries == null ? null : inquiries.get(i).cars.get(i2);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int i, int i2) {
		// A child id is only unique within its group. getCombinedChildId adds the group to make it
		// unique across the whole list.
		return i2;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int i, boolean b, View convertView,
			ViewGroup parent) {
		return null;
	}

	@Override
	public View getChildView(int i, int i2, boolean b, View view, ViewGroup viewGroup) {
        return null;
	}

	@Override
	public boolean isChildSelectable(int i, int i2) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return getGroupCount() == 0;
	}

	@Override
	public void onGroupExpanded(int i) {
		return;
	}

	@Override
	public void onGroupCollapsed(int i) {
		return;
	}

	@Override
	public long getCombinedChildId(long l, long l2) {
		// Sets the top bit to mark a child, places the group id's low 31 bits in bits 32 to 62 and
		// puts the child id's low 32 bits below them; for example, group 2, child 5 gives
		// 0x8000000200000005.
		return 0x8000000000000000L | ((l & 0x7FFFFFFFL) << 32) | (l2 & 0xFFFFFFFFL);
	}

	@Override
	public long getCombinedGroupId(long l) {
		// Leaves the top bit clear to mark a group, so group 2 gives 0x0000000200000000 and can
		// never equal any combined child id.
		return (l & 0x7FFFFFFFL) << 32;
	}

}
