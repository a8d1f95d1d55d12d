/*
 * Reads a VIN lookup response: msg from the top level and, when a qpAutoStyleBean object is
 * present, one VinSelectBean built from its fields. Otherwise bean stays null.
 */
package com.welnora.module;

import com.welnora.bean.VinSelectBean;

import org.json.JSONObject;

/*
 * vin码查询车型
 */
public class VinSelectModule {

	public VinSelectBean bean;
	public String msg;

	/**
	 * jsoObject must not be null, since msg is read from it before any check.
	 */
	public VinSelectModule(JSONObject jsoObject) {
		msg = jsoObject.optString("msg");
		JSONObject listItem = jsoObject.optJSONObject("qpAutoStyleBean");
		if (listItem != null) {
			String autoStyleBrandMake = listItem
					.optString("autoStyleBrandMake");
			String autoStyleSalesName = listItem
					.optString("autoStyleSalesName");
			String autoStyleIdLiyangId = listItem
					.optString("autoStyleIdLiyangId");
			String goodsBrandName = listItem.optString("goodsBrandName");
			String autoStyleType = listItem.optString("autoStyleType");
			String autoStyleStopProduction = listItem
					.optString("autoStyleStopProduction");
			String autoStyleProductiveYear = listItem
					.optString("autoStyleProductiveYear");
			String autoStyleYear = listItem.optString("autoStyleYear");
			String autoStyleIdLiyangyasuoId = listItem
					.optString("autoStyleIdLiyangyasuoId");
			// The bean takes autoStyleIdLiyangyasuoId first and the remaining values in the order
			// they were read.
			bean = new VinSelectBean(
					autoStyleIdLiyangyasuoId,
					autoStyleBrandMake,
					autoStyleSalesName,
					autoStyleIdLiyangId,
					goodsBrandName,
					autoStyleType,
					autoStyleStopProduction,
					autoStyleProductiveYear,
					autoStyleYear);

		}

	}

}
