/*
 * Treats every key of the input object as an entry. It builds one YearBrandBean from each value
 * that is itself a JSON object, reading the underscore-named fields alongside the two id fields.
 */
package com.welnora.module;

import com.welnora.bean.YearBrandBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class YearBrandModule {

	public List<YearBrandBean> list;

	public YearBrandModule(JSONObject jsoObject) {
		if (jsoObject != null) {
			//把key存入List
			List<String> keys = new ArrayList<String>();
			//迭代器
			Iterator<String> keyIterator = jsoObject.keys();
			while (keyIterator.hasNext()) {
				keys.add(keyIterator.next());
			}

			// list is created after the keys are gathered, so it is non-null whenever jsoObject
			// is, and null only when jsoObject is null.
			this.list = new ArrayList<YearBrandBean>();

			//比较key条目具体取值
			for (int i = 0; i < keys.size(); i++) {
				//通过key比较条目分开具体取值
				JSONObject obj = jsoObject.optJSONObject(keys.get(i));
				// Keys whose values are not objects, such as strings or numbers, are skipped.
				if (obj != null) {

					//取值
					String autoStyleStopProduction = obj
							.optString("auto_style_stop_production");
					String autoTypeID = obj.optString("autoTypeID");
					String autoStyleYear = obj.optString("auto_style_year");
					String autoStyleProductiveYear = obj
							.optString("auto_style_productive_year");
					String autoYearID = obj.optString("autoYearID");

					//放入实体类
					YearBrandBean bean = new YearBrandBean(
							autoStyleStopProduction, autoTypeID,
							autoStyleYear, autoStyleProductiveYear,
							autoYearID);

					//存入集合
					this.list.add(bean);
				}
			}
		}

	}

}
