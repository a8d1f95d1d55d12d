/*
 * Reads the response to saving an inquiry into three fields: the success flag as a string into
 * state, the message, and result.inqId. Each stays null when jsonObject or result is missing.
 */
package com.welnora.module;

import org.json.JSONObject;

/**
 * 询价
 */
public class SaveEnquireModule {

	public String state;
	public String inqId;
	public String message;

	public SaveEnquireModule(JSONObject jsonObject) {

		if (jsonObject != null) {

			state = jsonObject.optString("success");
			message = jsonObject.optString("message");
			JSONObject result = jsonObject.optJSONObject("result");
			if (result != null) {
				inqId = result.optString("inqId");
			}
		}
	}
	
}
