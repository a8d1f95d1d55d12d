/*
 * Builds the favourites list from result.pb.data, turning each entry into a ShoppingListBean in
 * array order. shoppingListData is always non-null and stays empty when any level of the nesting
 * is missing.
 */
package com.welnora.module;

import com.welnora.bean.ShoppingListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车-我的收藏
 */
public class ShoppingListModule {
    
	public List<ShoppingListBean> shoppingListData = null;
	
	public ShoppingListModule(JSONObject jsonObject){
		shoppingListData = new ArrayList<ShoppingListBean>();
		
		if(jsonObject != null){
			JSONObject result = jsonObject.optJSONObject("result");
			if(result != null){
				JSONObject pb = result.optJSONObject("pb");
				if(pb != null){
					JSONArray data = pb.optJSONArray("data");
					if(data != null){
						for(int i = 0; i < data.length(); i++){
							// Entries are dereferenced without a null check, so each must be a
							// JSON object.
							JSONObject listItem = data.optJSONObject(i);
							
							String goodsInfoImgId = listItem.optString("goodsInfoImgId");//图片
							String goodsInfoName = listItem.optString("goodsInfoName");//零件名称
							String goodsInfoId = listItem.optString("goodsInfoId");//零件Id
							// barcode comes from the goodsId key, while goods_id below reads
							// goodsInfoId again, so the bean receives that value in two positions.
							String barcode = listItem.optString("goodsId");//商品编号
							String brandId = listItem.optString("brandId");
							String catId = listItem.optString("catId");
							String goods_id = listItem.optString("goodsInfoId");
							String goodsInfoPreferPrice = listItem.optString("goodsInfoPreferPrice");//折扣价
							String goodsInfoVipPrice = listItem.optString("goodsInfoVipPrice");//价格
							
							ShoppingListBean shoppingListBean = new ShoppingListBean
									(goodsInfoImgId,goodsInfoName,goodsInfoPreferPrice,goodsInfoVipPrice,goodsInfoId,
											barcode,brandId,catId,goods_id);
							
							shoppingListData.add(shoppingListBean);
							
						}
					}
				}
			}
		}
	}
    
}
