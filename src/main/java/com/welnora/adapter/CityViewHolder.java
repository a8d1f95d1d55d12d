/*
 * Caches the city-name TextView of one city row, so CityAdapter can rebind recycled rows without
 * calling findViewById.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.TextView;

import com.welnora.R;

class CityViewHolder {

	/**
	 * 适配器对象
	 */
	final CityAdapter adapter;

	/**
	 * 城市名字
	 */
	TextView cityNameText;

	/**
	 * 构造
	 * @param adapter
	 * @param root
	 */
	public CityViewHolder(CityAdapter adapter, View root){
		this.adapter = adapter;
		this.cityNameText = (TextView)root.findViewById(R.id.item_acitivity_cities_text);
	}

}
