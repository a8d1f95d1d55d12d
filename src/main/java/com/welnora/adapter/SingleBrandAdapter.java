/*
 * Lists brands grouped under initials. A row shows its initial header only when it starts a new
 * initial and shows a divider otherwise, so the grouping relies on the list being ordered by
 * brand_name_initial. indexOfInitial finds the first row for an initial. Each logo loads through
 * ImageLoader, or falls back to a default picture.
 */
package com.welnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.bean.SingleBrandBean;

import java.util.List;

public class SingleBrandAdapter extends BaseAdapter {

	private List<SingleBrandBean> brands;
	private Context context;

	public SingleBrandAdapter(Context context, List<SingleBrandBean> brands) {
		this.context = context;
		this.brands = brands;
	}

	/**
	 * 获取某个字母第一项的位置
	 *
	 * @param initial
	 * @return
	 */
	public int indexOfInitial(String initial) {
		// A linear scan returns the first match, so with initials A, A, B the call for B returns
		// 2. It returns -1 when no row has that initial or the list is null.
		if (brands != null) {
			for (int i = 0; i < brands.size(); i++) {
				if (TextUtils.equals(initial, brands.get(i).brand_name_initial)) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_brand, null);
			holder = new BrandViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}

		SingleBrandBean singleBrand = brands.get(position);
		holder.initialText.setText(singleBrand.brand_name_initial);
		holder.brandNameText.setText(singleBrand.goods_brand_name);
		// A literal "null" string is treated like an empty logo and shows the default picture.
		if (TextUtils.isEmpty(singleBrand.brand_logo) || TextUtils.equals(singleBrand.brand_logo, "null")) {
			holder.logoImage.setImageResource(R.drawable.default_pic);
		} else {
			ImageLoader.getInstance().displayImage(singleBrand.brand_logo, holder.logoImage);
		}

		// The header shows when the initial differs from the previous row's, so initials A, A, B
		// show header, divider, header. Every branch sets both views, so a recycled row never
		// keeps the other state.
		if (position == 0) {
			holder.dividerView.setVisibility(View.GONE);
			holder.initialText.setVisibility(View.VISIBLE);
		} else {
			String lastInitial = brands.get(position - 1).brand_name_initial;
			if (singleBrand.brand_name_initial.equals(lastInitial)) {
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.initialText.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.GONE);
				holder.initialText.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
