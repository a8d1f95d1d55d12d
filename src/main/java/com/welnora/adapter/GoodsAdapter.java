/*
 * Shows the GoodsBean list given at construction as view_order_goods rows with name, price, an
 * x-prefixed quantity and an image loaded through Universal Image Loader. Rows are recycled
 * through an OrderGoodsViewHolder kept in the view tag.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.bean.GoodsBean;

import java.util.List;

/**
 * <p>商品Adapter</p>
 */
public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBean> goods;

    public GoodsAdapter(Context context, List<GoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return  goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGoodsViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row's layout params from parent
            // without adding the view, which the ListView does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_order_goods, parent, false);

            holder = new OrderGoodsViewHolder(this, convertView);

            convertView.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) convertView.getTag();
        }

        GoodsBean bean = goods.get(position);

        if (bean != null) {
            holder.nameText.setText(bean.goodsName);
            holder.priceText.setText(bean.goodsPrice);
            // A goodsNum of 3 is shown as "x3".
            holder.quantityText.setText("x" + bean.goodsNum);
            ImageLoader.getInstance().displayImage(bean.goodsImg, holder.imageView);
        }

        return convertView;
    }
}
