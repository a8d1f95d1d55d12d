/*
 * Caches the six views of one item_inquiry_cars row, found once by id when CarsDetailAdapter
 * inflates the row and kept as its tag for reuse.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnora.R;

class CarsDetailViewHolder{

	final CarsDetailAdapter adapter;
	
	TextView nameText;
	TextView priceText;
	ImageView pictureView;
	TextView codeText;
	TextView qualityText;
	TextView quantityText;

	public CarsDetailViewHolder(CarsDetailAdapter adapter, View root){
		this.adapter = adapter;
		// Reads the auto_brand id, the same id CartViewHolder and InquiryViewHolder2 look up in
		// their own layouts.
		nameText = (TextView) root.findViewById(R.id.auto_brand);
		priceText = (TextView) root.findViewById(R.id.price_inquiry_cars);
		pictureView = (ImageView) root.findViewById(R.id.picture_inquiry_cars);
		codeText = (TextView) root.findViewById(R.id.code_cars_inquiry);
		qualityText = (TextView) root.findViewById(R.id.quality_inquiry_cars);
		quantityText = (TextView) root.findViewById(R.id.quantity_inquiry_cars);
	}
}
