/*
 * Turns the top-level result array of a JSON response into OemBean entries, keeping every field,
 * price included, as the string optString returns.
 */
package com.welnora.module;

import com.welnora.bean.OemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OemModule {

	/**
	 * OEM数据
	 */
	public List<OemBean> oemList = new ArrayList<OemBean>();
	
	public OemModule(JSONObject jsonObject){
		
		if(jsonObject != null){
			JSONArray result = jsonObject.optJSONArray("result");
			if(result != null){
				for(int i = 0; i < result.length(); i++ ){
					JSONObject listItem = result.optJSONObject(i);
					// Elements that are not JSON objects are skipped, so oemList holds at most one
					// bean per array entry. It is created at its declaration and is never null.
					if(listItem != null){
						
						String autoBrandId = listItem.optString("autoBrandId");
						String autoBrandName = listItem.optString("autoBrandName");
						String oemCode = listItem.optString("oemCode");
						String partsName = listItem.optString("partsName");
						String partsQuality = listItem.optString("partsQuality");
						String price = listItem.optString("price");
						
						OemBean oemBean = new OemBean(autoBrandId, autoBrandName, oemCode, partsName, partsQuality, price);
						oemList.add(oemBean);
					}
				}
			}
		}
		
	}
	
}
