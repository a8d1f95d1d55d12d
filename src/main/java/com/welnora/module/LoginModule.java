/*
 * Reads a login response: the success flag and message from the top level, and customerId from the
 * result object.
 */
package com.welnora.module;

import org.json.JSONObject;

public class LoginModule {
    public boolean successState;
    public String message;
    public String customerId;

    /**
     * customerId stays null when result is missing or not an object, and a missing success flag
     * reads as false.
     */
    public LoginModule(JSONObject object) {
        successState = object.optBoolean("success");
        message = object.optString("message");
        JSONObject resultObject = object.optJSONObject("result");
        if(resultObject != null) {
            customerId = resultObject.optString("customerId");
        }
    }
}
