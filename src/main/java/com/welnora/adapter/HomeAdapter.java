/*
 * Shows the HomeBean list given at construction as home_view rows whose image is loaded from
 * imageUrl with Universal Image Loader. Rows are recycled through a HomeViewHolder kept in the
 * view tag.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.module.entity.HomeBean;

import java.util.List;

/**
 * <p>首页Adapter</p>
 */
public class HomeAdapter extends BaseAdapter {

    private Context context;
    private List<HomeBean> homes;

    public HomeAdapter(Context context, List<HomeBean> homes) {
        this.context = context;
        this.homes = homes;
    }

    @Override
    public int getCount() {
        return homes == null ? 0 : homes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the image URL rather than the HomeBean, so callers must cast the item to
        // imageUrl's type.
        return homes.get(position).imageUrl;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_view, parent, false);

            holder = new HomeViewHolder(this, convertView);

            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        HomeBean bean = homes.get(position);

        if (bean != null) {
            ImageLoader.getInstance().displayImage(bean.imageUrl, holder.imageView);
        }

        return convertView;
    }

}
