/*
 * Feeds a list with one row per CarsDetailBean. Each recycled row inflates item_inquiry_cars once
 * and keeps its views in a CarsDetailViewHolder stored as the row's tag. getView fills in name,
 * code, price, quantity and picture, then maps the numeric partsOfferQuality to a label string and
 * a background. The list is held by reference, not copied.
 */
package com.welnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.bean.CarsDetailBean;

import java.util.List;

public class CarsDetailAdapter extends BaseAdapter {

	private List<CarsDetailBean> cars;

	private Context context;

	public CarsDetailAdapter(Context context, List<CarsDetailBean> cars) {
		this.context = context;
		this.cars = cars;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested. getItem and getView index the
		// list without a null check and rely on this.
		return cars == null ? 0 : cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when earlier items are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CarsDetailViewHolder holder = null;
		if(convertView == null){
			// Passing the parent with attachToRoot false applies the layout root's params without
			// adding the row. The holder saved as the tag is read back when this row is offered
			// for reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_inquiry_cars, parent, false);
			holder = new CarsDetailViewHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (CarsDetailViewHolder)convertView.getTag();
		}
		
		CarsDetailBean bean = cars.get(position);
		// A null entry leaves whatever the recycled row showed before.
		if(bean != null){

			// 是否显示品牌
			if(!TextUtils.equals(bean.goodsInfoName, "null")){
				// The name is hidden only when goodsInfoName is the literal text "null". A real
				// null makes TextUtils.equals return false, so it is still set.
				holder.nameText.setText(bean.goodsInfoName);
				holder.nameText.setVisibility(View.VISIBLE);
			}else{
				holder.nameText.setVisibility(View.GONE);
			}
			holder.codeText.setText(bean.partsCode);
			// Values are concatenated as they are; for example, transactionPrice 12.5 and goodsNum
			// 2 show as ¥12.5 and x2.
			holder.priceText.setText("¥" + bean.transactionPrice);
			holder.quantityText.setText("x"+ bean.goodsNum);

			// 零件图片
			ImageLoader.getInstance().displayImage(bean.goodsInfoImgId, holder.pictureView);

			// 零件品质
			switch (bean.partsOfferQuality){
				// Codes 300 to 340 share bg_round_oem and differ only in label. Any unlisted code
				// falls to default, which looks the same as case 100.
				case 100:
					holder.qualityText.setText(R.string.record_type_report);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_orange);
					break;
				case 200:
					holder.qualityText.setText(R.string.record_type_inquiry);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_inquiry);
					break;
				case 300:
					holder.qualityText.setText(R.string.record_type_oem);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_oem);
					break;
				case 310:
					holder.qualityText.setText(R.string.record_type_secondary);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_oem);
					break;
				case 320:
					holder.qualityText.setText(R.string.record_type_after_brand);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_oem);
					break;
				case 330:
					holder.qualityText.setText(R.string.record_type_reconditioned);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_oem);
					break;
				case 340:
					holder.qualityText.setText(R.string.record_type_scrap);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_oem);
					break;
				default:
					holder.qualityText.setText(R.string.record_type_report);
					holder.qualityText.setBackgroundResource(R.drawable.bg_round_orange);
					break;
			}
		}
		
		return convertView;
	}

}
