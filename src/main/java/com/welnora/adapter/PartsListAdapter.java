/*
 * Shows the parts of an inquiry inside an Activity, one row per QualityBean. getView binds name
 * and code, quantity, quality tags, a note, up to three thumbnails and a nested QuotesAdapter for
 * the part's quotes. Rows where isBrand is 2 take a brand layout, and all others a part layout.
 * The adapter listens to its own delete views and thumbnails: a delete removes the entry from the
 * shared list and refreshes, and a thumbnail opens ShowPicActivity with its URLs and index.
 * Deleting the last entry turns the empty view's background white.
 */
package com.welnora.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.activity.ShowPicActivity;
import com.welnora.bean.QualityBean;
import com.welnora.util.IntentKeys;
import com.welnora.util.UiUtils;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Registered as the click listener for every delete view and thumbnail it binds, so onClick tells
 * them apart by view class and id.
 */
public class PartsListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * 界面
	 */
	private Activity activity;

	/**
	 * 询价零件列表
	 */
	private List<QualityBean> qualities;

	/**
	 * 数据为空时显示的空布局
	 */
	private TextView emptyView;

	/**
	 * 构造
	 * @param qualities
	 */
	public PartsListAdapter(Activity activity, List<QualityBean> qualities, TextView emptyView){
		this.activity = activity;
		this.qualities = qualities;
		this.emptyView = emptyView;
	}

	/**
	 * 获取item总数
	 * @return
	 */
	@Override
	public int getCount() {
		return qualities == null ? 0 : qualities.size();
	}

	/**
	 * 获取制定位置的对象
	 * @param position
	 * @return
	 */
	@Override
	public Object getItem(int position) {
		return qualities.get(position);
	}

	/**
	 * 获取指定位置的Item 的id
	 * @param position
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取view显示
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 1、获取应答零件
		PartsViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_inquiry_single, null);
			holder = new PartsViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PartsViewHolder)convertView.getTag();
		}

		// 2、绑定询价车数据
		QualityBean quality = qualities.get(position);
		// A null entry leaves the recycled row's previous content in place.
		if (quality != null) {

			// An isBrand of 2 marks a brand row, which shows partsCode under a different label
			// from part rows. A missing partsCode hides the whole code row.
			if (quality.isBrand == 2){ // 品牌

				// 品牌名称
				holder.nameText.setText("编码 " + quality.partsName);

				// 品牌编码布局
				if (TextUtils.isEmpty(quality.partsCode)) {
					holder.codeRow.setVisibility(View.GONE);
				} else {
					holder.codeRow.setVisibility(View.VISIBLE);
					holder.labelText.setText("名称：");
					holder.codeText.setText(quality.partsCode);
				}

			}else{ // 零件

				// 零件名称
				holder.nameText.setText(quality.partsName);

				// 零件编码布局
				if (TextUtils.isEmpty(quality.partsCode)) {
					holder.codeRow.setVisibility(View.GONE);
				} else {
					holder.codeRow.setVisibility(View.VISIBLE);
					holder.labelText.setText("编码：");
					holder.codeText.setText(quality.partsCode);
				}
			}

			// 零件数量
			holder.quantityText.setText(quality.num + "个");

			// 零件品质
			if (!TextUtils.isEmpty(quality.quality)){
				// The null or empty check above is required because a switch on a null String
				// throws NullPointerException. The three tags start blank, as in a new row, so values
				// outside these cases show no tag.
				holder.oemText.setVisibility(View.VISIBLE);
				holder.oemText.setText("");
				holder.oemText.setBackgroundResource(0);
				holder.brandText.setVisibility(View.VISIBLE);
				holder.brandText.setText("");
				holder.brandText.setBackgroundResource(0);
				holder.scrapText.setVisibility(View.VISIBLE);
				holder.scrapText.setText("");
				holder.scrapText.setBackgroundResource(0);
				// When quality is null or empty, the tags keep the recycled row's state. Combined
				// values are split by position, since each tag is two characters: "原厂品牌拆车" gives
				// substring(0, 2) to oemText, (2, 4) to brandText and (4, 6) to scrapText. Tags a
				// value does not use stay blank or are hidden.
				switch (quality.quality){
					case "原厂":
						holder.oemText.setText(quality.quality);
						holder.oemText.setBackgroundResource(R.drawable.bg_listitem_conner_oem);
						break;
					case "品牌":
						holder.oemText.setVisibility(View.GONE);
						holder.brandText.setText(quality.quality);
						holder.brandText.setBackgroundResource(R.drawable.bg_listitem_conner_brand);
						break;
					case "拆车":
						holder.oemText.setVisibility(View.GONE);
						holder.brandText.setVisibility(View.GONE);
						holder.scrapText.setText(quality.quality);
						holder.scrapText.setBackgroundResource(R.drawable.bg_listitem_conner_scrap);
						break;
					case "原厂品牌":
						String oemBrand = quality.quality;								// 原厂品牌
						holder.oemText.setText(oemBrand.substring(0, 2));
						holder.oemText.setBackgroundResource(R.drawable.bg_listitem_conner_oem);
						holder.brandText.setText(oemBrand.substring(2, oemBrand.length()));
						holder.brandText.setBackgroundResource(R.drawable.bg_listitem_conner_brand);
						break;
					case "原厂拆车":
						String oemScrap = quality.quality;								// 原厂拆车
						holder.oemText.setText(oemScrap.substring(0, 2));
						holder.oemText.setBackgroundResource(R.drawable.bg_listitem_conner_oem);
						holder.scrapText.setText(oemScrap.substring(2, oemScrap.length()));
						holder.scrapText.setBackgroundResource(R.drawable.bg_listitem_conner_scrap);
						holder.brandText.setVisibility(View.GONE);
						break;
					case "品牌拆车":
						String brandScrap = quality.quality;								// 品牌拆车
						holder.brandText.setText(brandScrap.substring(0, 2));
						holder.brandText.setBackgroundResource(R.drawable.bg_listitem_conner_brand);
						holder.scrapText.setText(brandScrap.substring(2, brandScrap.length()));
						holder.scrapText.setBackgroundResource(R.drawable.bg_listitem_conner_scrap);
						holder.oemText.setVisibility(View.GONE);
						break;
					case "原厂品牌拆车":
						String oemBrandScrap = quality.quality;				// 原厂品牌拆车
						holder.oemText.setText(oemBrandScrap.substring(0, 2));
						holder.oemText.setBackgroundResource(R.drawable.bg_listitem_conner_oem);
						holder.brandText.setText(oemBrandScrap.substring(2, 4));
						holder.brandText.setBackgroundResource(R.drawable.bg_listitem_conner_brand);
						holder.scrapText.setText(oemBrandScrap.substring(4, oemBrandScrap.length()));
						holder.scrapText.setBackgroundResource(R.drawable.bg_listitem_conner_scrap);
						break;
				}
			}

			// 删除按钮
			holder.deleteView.setOnClickListener(this);
			// The row's position is stored on the delete view so onClick can remove that entry. It
			// is rewritten on every bind because a recycled row changes position.
			holder.deleteView.setTag(position);

			// 零件，图片，询价配件，询价详情
			if (quality.isBrand == 2){ // 品牌

				// Brand rows always hide the image strip and quoteHintA, and show quoteEntryA only
				// when quotesBeen has entries. The two branches differ only in the note text,
				// where an empty note gets a placeholder.
				if (TextUtils.isEmpty(quality.note)){

					// 零件备注
					holder.noteText.setText("无");

					// 零件图片
					holder.imageLayout.setVisibility(View.GONE);

					// 询价配件
					holder.quoteHintA.setVisibility(View.GONE);
					if (quality.quotesBeen == null|| quality.quotesBeen.size() == 0){
						holder.quoteEntryA.setVisibility(View.GONE);
					}else {
						holder.quoteEntryA.setVisibility(View.VISIBLE);
					}

				}else{

					// 零件备注
					holder.noteText.setText(quality.note);

					// 零件图片
					holder.imageLayout.setVisibility(View.GONE);

					// 询价配件
					holder.quoteHintA.setVisibility(View.GONE);
					if (quality.quotesBeen == null || quality.quotesBeen.size() == 0){
						holder.quoteEntryA.setVisibility(View.GONE);
					}else {
						holder.quoteEntryA.setVisibility(View.VISIBLE);
					}
				}

			}else{ // 零件

				// Part rows pick one of four note and image cases. Images bring back the image
				// strip and quoteHintA, and no images hide both. The quote entry is quoteEntryA
				// only in the case with no note and no images, and quoteEntryB in the other three.
				// An empty note shows a placeholder.
				if (TextUtils.isEmpty(quality.note) && (quality.imageUrl != null && quality.imageUrl.size() != 0)){
					holder.imageLayout.setVisibility(View.VISIBLE);
					holder.quoteHintA.setVisibility(View.VISIBLE);

					// 零件备注
					holder.noteText.setText("无");

					// 询价配件
					if (quality.quotesBeen == null || quality.quotesBeen.size() == 0){
						holder.quoteEntryB.setVisibility(View.GONE);
					}else {
						holder.quoteEntryB.setVisibility(View.VISIBLE);
					}

				}else if(TextUtils.isEmpty(quality.note) && (quality.imageUrl == null || quality.imageUrl.size() == 0)) {

					// 备注，询价配件，零件图片
					holder.noteText.setText("无");

					// 零件图片
					holder.quoteHintA.setVisibility(View.GONE);
					holder.imageLayout.setVisibility(View.GONE);

					// 询价配件
					if (quality.quotesBeen == null || quality.quotesBeen.size() == 0){
						holder.quoteEntryA.setVisibility(View.GONE);
					}else {
						holder.quoteEntryA.setVisibility(View.VISIBLE);
					}

				}else if (!TextUtils.isEmpty(quality.note) && (quality.imageUrl == null || quality.imageUrl.size() == 0)){

					// 零件备注
					holder.noteText.setText(quality.note);

					// 零件图片
					holder.quoteHintA.setVisibility(View.GONE);
					holder.imageLayout.setVisibility(View.GONE);

					// 询价配件
					if (quality.quotesBeen == null || quality.quotesBeen.size() == 0){
						holder.quoteEntryB.setVisibility(View.GONE);
					}else {
						holder.quoteEntryB.setVisibility(View.VISIBLE);
					}

				}else if((quality.imageUrl != null || quality.imageUrl.size() != 0) && !TextUtils.isEmpty(quality.note)){
					holder.imageLayout.setVisibility(View.VISIBLE);
					holder.quoteHintA.setVisibility(View.VISIBLE);

					// 零件备注
					holder.noteText.setText(quality.note);

					// 询价配件
					if (quality.quotesBeen == null || quality.quotesBeen.size() == 0){
						holder.quoteEntryB.setVisibility(View.GONE);
					}else {
						holder.quoteEntryB.setVisibility(View.VISIBLE);
					}
				}
			}


			// 3、图片三张放大、截小图处理
			int widthLarge = UiUtils.getScreenSize(activity)[0];
			int listHeightLarge = UiUtils.getScreenSize(activity)[0];
			int itemWidth = (widthLarge - UiUtils.dp2px(80.0F)) / 5;
			int itemHeight = (listHeightLarge - UiUtils.dp2px(80.0F)) / 5;

			// 3、零件图片，这里是动态添加，所以现移除再添加
			holder.imageLayout.removeAllViews();

			// 3.1、创建大图数组
			String[] picUrls = new String[quality.imageUrl == null ? 0 : Math.min(quality.imageUrl.size(), 3)];

			// 4.2、最多显示3张图片
			for (int i = 0; quality.imageUrl != null && i < quality.imageUrl.size() && i <= 2; i++){

				// The loop stops at index 2 or at the end of imageUrl, whichever comes first,
				// matching the picUrls length. A part with five URLs therefore gets three
				// thumbnails and a picUrls of length 3.
				final RoundedImageView itemImageView = new RoundedImageView(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
				// A 15 px right margin separates thumbnails; setMargins takes raw pixels, not dp.
				layoutParams.setMargins(0,0,15,0);
				itemImageView.setLayoutParams(layoutParams);
				itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				itemImageView.setOnClickListener(this);
				// The index under tag_second lets onClick recognise a thumbnail and serves as the
				// start position passed to ShowPicActivity.
				itemImageView.setTag(R.id.tag_second, i);

				// 绑定网络图片地址到imageview
				String picurl =  quality.imageUrl.get(i);
				ImageLoader.getInstance().displayImage(picurl, itemImageView);

				// 将图片控件添加到图片层
				holder.imageLayout.addView(itemImageView);

				// 获取大图地址
				if (i == 0) {
					// Copies URL i into slot i; together the branches amount to picUrls[i] =
					// imageUrl.get(i) for i up to 2.
					picUrls[0] = quality.imageUrl.get(0);
				} else if (i == 1) {
					picUrls[1] = quality.imageUrl.get(1);
				} else if (i == 2) {
					picUrls[2] = quality.imageUrl.get(2);
				}
				// Every thumbnail is tagged with the same array object, so slots filled in later
				// iterations are visible through earlier thumbnails. The array holds at most three
				// slots, one per thumbnail.
				itemImageView.setTag(R.id.tag_first, picUrls);
			}

			// 4、绑定询价单位数据
			QuotesAdapter quotesAdapter = new QuotesAdapter(activity, qualities.get(position).quotesBeen);
			// A new QuotesAdapter is set on every bind, so the nested list shows this row's
			// quotesBeen rather than the recycled row's.
			holder.quotesList.setAdapter(quotesAdapter);

		}

		return convertView;
	}

	/**
	 * 点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {

		// 图片放大
		if(v instanceof RoundedImageView){
			// Thumbnails are recognised by class, since they are created in code without an id.
			// Only those carrying an Integer under tag_second open the viewer.
			Object secondTag = v.getTag(R.id.tag_second);
			if(secondTag instanceof Integer){
				Intent intent = new Intent(activity, ShowPicActivity.class);
				Object firstTag = v.getTag(R.id.tag_first);
				// Without a String[] under tag_first, the intent carries only the position.
				if(firstTag != null && firstTag instanceof String[]){
					String[] images = (String[]) firstTag;
					intent.putExtra(IntentKeys.picList, images);
				}
				intent.putExtra(IntentKeys.position, (Integer)secondTag);
				activity.startActivity(intent);
			}
		}else{
			// Any view that is not a RoundedImageView, such as the delete view, is matched here by
			// id.
			switch (v.getId()){
				case R.id.delete_inquiry_single:
					Object tag = v.getTag();
					if(tag instanceof Integer){
						// intValue() selects remove(int index) rather than remove(Object), so the
						// entry at the stored position is removed. The position comes from the
						// last bind, and notifyDataSetChanged then rebinds the rows with their new
						// positions.
						qualities.remove(((Integer) tag).intValue());
						PartsListAdapter.this.notifyDataSetChanged();
						if (qualities.size() == 0){
							emptyView.setBackgroundColor(activity.getResources().getColor(R.color.white));
						}
					}
					break;
			}
		}
	}
}
