/*
 * Lists cities by name. Each row is an item_acitivity_cities layout whose single TextView shows
 * CityBean.cityName, and the lookup is cached in a CityViewHolder kept as the row's tag. The list
 * is public and held by reference, not copied.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	/**
	 * 城市对象集合
	 */
	public List<CityBean> cities;

	/**
	 * 上下文对象
	 */
	public Context context;

	/**
	 * 构造
	 * @param context
	 * @param cities
	 */
	public CityAdapter(Context context, List<CityBean> cities){
		this.context = context;
		this.cities = cities;
	}

	/**
	 * item个数
	 * @return
	 */
	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	/**
	 * 获取item对象
	 * @return
	 */
	@Override
	public Object getItem(int position) {
		return cities == null ? null : cities.get(position);
	}

	/**
	 * 获取item id
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids do not tell rows apart.
		return 0;
	}

	/**
	 * 获取item view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 1、获取holder
		CityViewHolder holder = null;
		if(convertView == null){
			// Inflated with a null parent, so the layout root's own layout params are not applied
			// and the list supplies defaults.
			convertView = View.inflate(context, R.layout.item_acitivity_cities, null);
			holder = new CityViewHolder(this, convertView);
			convertView.setTag(holder);

		}else{
			holder = (CityViewHolder)convertView.getTag();
		}

		// 2、绑定数据
		CityBean cityBean = cities.get(position);
		holder.cityNameText.setText(cityBean.cityName);

		return convertView;
	}
}
