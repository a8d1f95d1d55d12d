/*
 * Reads the autoYearID string from one list item; the field stays null for a null object.
 */
package com.welnora.module;

import org.json.JSONObject;

public class EnquiryListItemModule {

    public String autoYearID;

    public EnquiryListItemModule(JSONObject object) {
        if(object != null) {
            autoYearID = object.optString("autoYearID");
        }
    }
}
