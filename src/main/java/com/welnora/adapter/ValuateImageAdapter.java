package com.welnora.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.welnora.R;
import com.welnora.activity.ValuateActivity;
import com.welnora.util.UiUtils;

import java.util.List;

public class ValuateImageAdapter extends BaseAdapter implements View.OnClickListener {
    private ValuateActivity activity;
    private List<Bitmap> bitmaps;
    private List<String> paths;

    public ValuateImageAdapter(ValuateActivity activity, List<Bitmap> bitmaps, List<String> paths) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.paths = paths;
    }

    /**
     * Inserts at the front and does not refresh; the row count follows bitmaps only.
     */
    public void addPath(String path) {
        paths.add(0, path);
    }

    @Override
    public int getCount() {
        // The count comes from bitmaps alone, so paths may be shorter or longer.
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public Object getItem(int i) {
        return bitmaps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValuateImageViewHolder viewHolder = null;
        if (null == convertView) {
            //如果是初次加载
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false);
            viewHolder = new ValuateImageViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            //还原ViewHolder对象
            viewHolder = (ValuateImageViewHolder) convertView.getTag();
        }
        int[] screen = UiUtils.getScreenSize(activity);
        // Uses screen[0] minus 60dp, split into 5: with screen[0] 1080 and dp2px(60) 180, each
        // cell is 180 by 180 px.
        int width = (screen[0] - UiUtils.dp2px(60.0F)) / 5;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        viewHolder.photoView.setLayoutParams(layoutParams);
        Bitmap bitmap = bitmaps.get(position);
        // A null bitmap sets no tags or listeners on this bind.
        if (bitmap != null) {
            //设置图标
            viewHolder.photoView.setImageBitmap(bitmap);
            //为图标设置位置标识
            viewHolder.photoView.setTag(position);
            viewHolder.photoView.setOnClickListener(this);
            //删除按钮位置标识
            viewHolder.deleteView.setTag(position);
            viewHolder.deleteView.setOnClickListener(this);
        }
        // The last position is the add button, so its delete button is hidden; every other
        // position shows one.
        if (position == bitmaps.size() - 1) {
            //如果是添加按钮
            viewHolder.deleteView.setVisibility(View.GONE);
        } else {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo:
                //添加图片
                Object tag = v.getTag();
                if (tag != null && tag instanceof Integer) {
                    // Only the last item opens the popup; taps on other photos do nothing.
                    if ((int) tag== this.bitmaps.size() - 1) {
                        activity.showPopupWindow(v);
                    }
                }
                break;
            case R.id.delete_button:
                //删除按钮
                tag = v.getTag();
                if (tag != null && tag instanceof Integer) {
                    // The size is read before the removal below changes it.
                    int size = this.bitmaps.size();
                    // The int cast picks List.remove(int index); with the boxed Integer,
                    // remove(Object) would look for an equal element instead.
                    this.bitmaps.remove((int) tag);
                    // After the removal later items move down one position, and the refresh binds
                    // them again with their new position tags.
                    this.notifyDataSetChanged();
                    // paths runs in the same order as bitmaps (both newest first), so the index is
                    // tag. The bounds check skips the removal when that index falls outside paths.
                    if(size - (int) tag >= 0 && paths.size() > (int) tag){
                        this.paths.remove((int) tag);
                    }
                }
                break;
        }
    }
}
