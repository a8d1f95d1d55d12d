/*
 * Collects car-model records from the top-level result array into historyData, one SingeBrandBean
 * per entry in array order.
 */
package com.welnora.module;

import com.welnora.bean.SingeBrandBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询车型
 */
public class StyleRecordModule {

	/**
	 * historyData is declared after this constructor, but its initializer runs before the body, so
	 * the adds below never meet a null list.
	 */
	public StyleRecordModule(JSONObject jsoObject) {

		if (jsoObject != null) {
			JSONArray result = jsoObject.optJSONArray("result");
			if (result != null) {
				for (int i = 0; i < result.length(); i++)
				{
					// Each entry must be a JSON object, because it is used without a null check.
					JSONObject listItem = result.optJSONObject(i);
					String autoStyleBrandMake = listItem
							.optString("autoStyleBrandMake");
					String autoStyleIdLiyangId = listItem
							.optString("autoStyleIdLiyangId");
					String autoStyleProductiveYear = listItem
							.optString("autoStyleProductiveYear");
					String autoStyleSalesName = listItem
							.optString("autoStyleSalesName");
					String goodsBrandName = listItem
							.optString("goodsBrandName");
					String autoStyleType = listItem
							.optString("autoStyleType");
					// autoStyleIdLiyangyasuoId is read last but passed as the bean's first
					// argument.
					String autoStyleIdLiyangyasuoId = listItem
							.optString("autoStyleIdLiyangyasuoId");
					//赋值给对应实体类
					SingeBrandBean bean = new SingeBrandBean(
							autoStyleIdLiyangyasuoId,autoStyleBrandMake,autoStyleIdLiyangId,
							autoStyleProductiveYear,autoStyleSalesName,goodsBrandName,autoStyleType);
					//保存所有历史数据
					historyData.add(bean);
				}
			}
		}
	}
	
	/**
	 * 保存所有历史数据
	 */
	public List<SingeBrandBean> historyData = new ArrayList<SingeBrandBean>();

}
