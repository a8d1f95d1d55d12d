/*
 * Holds the signed-in customer's profile, copied from the "result" object of the login response.
 */
package com.welnora.account;

import android.text.TextUtils;

import org.json.JSONObject;

public class UserInfo {
    public String customerId;
    public boolean enterprise;
    public String nickname;
    public String username;
    public String avatarUrl;
    public String mobile;
    public String companyName;
    public String offerSchemeId;
    
    /**
     * With a null argument or no "result" object, every field keeps its default: null strings and
     * enterprise false. Keys missing from "result" become empty strings, because optString returns
     * "" for them.
     */
    public UserInfo(JSONObject object) {
        if (object != null) {
            JSONObject info = object.optJSONObject("result");
            if (info != null) {
                customerId = info.optString("customerId");
                // enterprise is true only when isEnterprise reads as "1"; a numeric 1 also
                // matches, since optString converts it to that text.
                enterprise = TextUtils.equals(info.optString("isEnterprise"), "1");
                nickname = info.optString("customerNickname");
                username = info.optString("customerUsername");
                avatarUrl = info.optString("customerImg");
                mobile = info.optString("customerMobile");
                companyName = info.optString("companyName");
                offerSchemeId = info.optString("offerSchemeId");
            }
        }
    }
}
