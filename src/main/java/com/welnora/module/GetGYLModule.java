/*
 * Takes the docEntry value from the result object and stores it in userId, which stays null when
 * the object or result is missing.
 */
package com.welnora.module;

import org.json.JSONObject;

public class GetGYLModule {
    public String userId;

    public GetGYLModule(JSONObject object) {
        if(object != null) {
            JSONObject done = object.optJSONObject("result");
            if(done != null) {
                userId = done.optString("docEntry");
            }
        }
    }
}
