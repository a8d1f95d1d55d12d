/*
 * Adapts the point records to list rows, reusing each row's PointHolder through the view tag and
 * writing a signed amount, a two-line date and the detail text.
 */
package com.welnora.asset_center.point;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.module.entity.MyPointEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Desc: 积分查看的列表的adapter适配类
 */

public class PointAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied; MyPointActivity appends to this same list and then notifies.
     */
    private List<MyPointEntity.PbBean.ListBean> items;// 查询的数据

    public PointAdapter(Context context, List<MyPointEntity.PbBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointHolder holder = null;
        // A new row is inflated and its holder stored as the tag; a recycled row gives its holder
        // back from the tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.point_layout_listitem,null);
            holder = new PointHolder(this,convertView);
            convertView.setTag(holder);
        }else{
            holder = (PointHolder) convertView.getTag();
        }

        MyPointEntity.PbBean.ListBean listBean = items.get(position);//积分记录对象
        if(listBean != null){

            // Type "1" shows as a gain and any other value, null included, as a loss: 50 points
            // gives "+50" for type "1", otherwise "-50".
            if(TextUtils.equals(listBean.getPointType(),"1")){
                 holder.pointText.setText("+"+listBean.getPoint());
            }else{
                 holder.pointText.setText("-"+listBean.getPoint());
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd \n HH:mm");
            String date = format.format(new Date(listBean.getCreateTime()));
            holder.dateText.setText(date);
            holder.detailText.setText(listBean.getPointDetail());

        }
        return convertView;
    }
}
