/*
 * Feeds one tab's coupons to a list view, turning each entry into a price, a coupon-type label and
 * a validity range. The state given at construction decides row styling for the whole adapter. The
 * list passed in is kept by reference, so the owner adds rows to that same list and then calls
 * notifyDataSetChanged.
 */
package com.welnora.asset_center.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.module.entity.CouponEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private List<CouponEntity.PbBean.ListBean> items;
    private Context context;
    private int state = 0;

    public CouponAdapter(Context mcontext, List<CouponEntity.PbBean.ListBean> entities, int mstate) {
        context = mcontext;
        items = entities;
        state = mstate;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponHolder holder = null;
        // A new row gets a CouponHolder stored as its tag, and a recycled row takes the holder
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, parent, false);
            holder = new CouponHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        CouponEntity.PbBean.ListBean item = items.get(position);
        if (item != null) {
            // State 3 greys the three texts and the row background, and state 2 recolours the
            // title and shows tagText. Any other state leaves the row's styling as inflated. One
            // adapter serves one state, so recycled rows never mix styles.
            if (state==3){
                holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color333));
                holder.expireText.setTextColor(context.getResources().getColor(R.color.text_color333));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.text_color333));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.page_bg));
            }
            else if (state==2){
                holder.titleText.setTextColor(context.getResources().getColor(R.color.state_color_03));
                holder.tagText.setVisibility(View.VISIBLE);
            }

            // Type 1 shows the straight-down price and any other type shows the full-reduction
            // price. The label below uses the same test.
            if (item.getCouponRulesType() == 1) {
                holder.titleText.setText("¥" + item.getCouponStraightDown().getDownPrice());
            }else {
                holder.titleText.setText("¥" + item.getCouponFullReduction().getReductionPrice());

            }
            holder.expireText.setText(item.getCouponRulesType() == 1 ? "直降券" : "满减券");


            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            // Times arrive as millisecond counts in text and are formatted in the device's default
            // time zone as yyyy-MM-dd--yyyy-MM-dd. Text that is not a number makes Long.valueOf
            // throw.
            String startTime = format.format(new Date(Long.valueOf(item.getCouponStartTime())));
            String endTime = format.format(new Date(Long.valueOf(item.getCouponEndTime())));

            holder.amountText.setText(startTime+ "--"+endTime);
        }
        return convertView;
    }

}
