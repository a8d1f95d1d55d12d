/*
 * Feeds a flat list of CategoryEntity rows into a ListView. Each row is inflated from
 * item_category only when no recycled view is offered, and its views are cached in a
 * CategoryViewHolder stored as the view's tag. The list is kept by reference, so the fragment
 * refreshes rows by changing that same list and calling notifyDataSetChanged.
 */
package com.welnora.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.module.entity.CategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryEntity> categories;

    public CategoryAdapter(Context context, List<CategoryEntity> categories) {
        this.context = context;
        this.categories = categories;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView draws nothing instead of failing.
        return categories==null?0:categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so inflation and view lookups
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
            viewHolder=new CategoryViewHolder(this,convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        CategoryEntity categoryEntity = categories.get(position);
        if (categoryEntity!=null){
            viewHolder.nameTv.setText(categoryEntity.getCatName());
        }
        // No divider under the last row.
        if(position==categories.size()-1){
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row that was last before may
            // have had its divider hidden.
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
