/*
 * Converts the result array of an address-list response into ShoppingAddressBean entries in array
 * order. shoppingData is created before the null check, so it is never null and is empty when the
 * input or result is absent.
 */
package com.welnora.module;

import android.text.TextUtils;

import com.welnora.bean.ShoppingAddressBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingAddressModule {
	
	public List<ShoppingAddressBean> shoppingData = null;
	
	public ShoppingAddressModule(JSONObject jsonObject){
		
		shoppingData = new ArrayList<ShoppingAddressBean>();
		if(jsonObject != null){
			
			JSONArray result = jsonObject.optJSONArray("result");
			if(result != null){
				for(int i = 0; i < result.length(); i++){
					
					// Elements are used without a null check, so every entry of result must be a
					// JSON object.
					JSONObject listItem = result.optJSONObject(i);
					String addressName = listItem.optString("addressName");//姓名
					String addressMoblie = listItem.optString("addressMoblie");//电话
					String addressDetail = listItem.optString("addressDetail");//详细地址
					String addressId = listItem.optString("addressId");//id
					
					// Each region's name and id default to null and 0 and are replaced only when
					// that region's nested object is present.
					String provinceName = null;
					int provinceId = 0;
					JSONObject province = listItem.optJSONObject("province");
					if(province != null){
						provinceName = province.optString("provinceName");
						provinceId = province.optInt("provinceId");
					}
					
					String cityName = null;
					int cityId = 0;
					JSONObject city = listItem.optJSONObject("city");
					if(city != null){
						cityName = city.optString("cityName");
						cityId = city.optInt("cityId");
					}
					
					String districtName = null;
					int districtId = 0;
					JSONObject district = listItem.optJSONObject("district");
					if(district != null){
						districtName = district.optString("districtName");
						districtId = district.optInt("districtId");
					}
					
					String isDefaultStr = listItem.optString("isDefault");//默认
					boolean isDefault = false;
					// Only the exact string "1" marks the default address. "0", "true", an empty
					// value or a missing value all give false.
					if(TextUtils.equals(isDefaultStr, "1")){
						isDefault = true;
					}
					
					ShoppingAddressBean shoppingAddressBean = new ShoppingAddressBean
							(addressName,addressMoblie,addressDetail,addressId,provinceName,cityName,districtName,isDefault,
									provinceId,cityId,districtId);
					
					shoppingData.add(shoppingAddressBean);
					
				}
			}
		}
	}

}
