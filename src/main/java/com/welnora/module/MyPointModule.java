/*
 * Parses a points-history JSON response into public fields. The success flag and message come from
 * the top level, and the total comes from result.customer.infoPointSum. The paging value and one
 * MyPointBean per object come from result.pb.list. A missing section leaves its fields at Java
 * defaults, so beans stays null unless a list is present.
 */
package com.welnora.module;

import com.welnora.bean.MyPointBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class MyPointModule {

	public boolean success;
	public String message;

	/**
	 * 我的积分全部数据
	 */
	public List<MyPointBean> beans;

	/**
	 * 总积分
	 */
	public int pointSum;

	/**
	 * 当前还有几页
	 */
	public int endNo;
	
	public MyPointModule(JSONObject jsonObject){
		
		if(jsonObject != null){
			success = jsonObject.optBoolean("success");
			message = jsonObject.optString("message");
			JSONObject resultObj = jsonObject.optJSONObject("result");
			if(resultObj != null){
				JSONObject customer = resultObj.optJSONObject("customer");
				if(customer != null){
					pointSum = customer.optInt("infoPointSum");
				}
				JSONObject pbObject = resultObj.optJSONObject("pb");
				if(pbObject != null){
					endNo = pbObject.optInt("endNo");
					JSONArray list = pbObject.optJSONArray("list");
					if(list != null){
						// The list is created only when pb.list exists, so an empty array gives an
						// empty list while a missing one leaves beans null.
						beans = new ArrayList<MyPointBean>();
						for(int i = 0; i < list.length(); i++){
							JSONObject listItem = list.optJSONObject(i);
							if(listItem != null){
								
								long createTime = listItem.optLong("createTime");
								String pointDetail = listItem.optString("pointDetail");
								String pointType = listItem.optString("pointType");
								int point = listItem.optInt("point");

								MyPointBean myPointBean = 
										new MyPointBean(createTime, pointType, point, pointDetail);

								beans.add(myPointBean);
								
							}
						}
					}
				}
			}
		}
		
	}
	
}
