/*
 * Turns a brand-history response into a list of EnquiryHistoryBean, or into an error message when
 * the success flag is not true. The two outcomes exclude each other: on success, message stays
 * null; otherwise the list stays null.
 */
package com.welnora.module;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnquriyHistoryModule {

    private String message;
    private List<EnquiryHistoryBean> enquiryHistoryBeanList;

    public EnquriyHistoryModule(JSONObject object) {
        // A missing success key reads as false, so such a response takes the message branch.
        boolean success = object.optBoolean("success");
        if(success) {
            // The list is created only on success, so it is empty rather than null when result is
            // missing.
            enquiryHistoryBeanList = new ArrayList<>();
            JSONArray jsonArray = object.optJSONArray("result");
            if(jsonArray != null) {
                for(int i = 0; i < jsonArray.length(); i ++) {
                    JSONObject historyObject = jsonArray.optJSONObject(i);
                    if(historyObject != null) {
                        // The JSON keys brandName and brandLogo map to the bean's name and img.
                        String name = historyObject.optString("brandName");
                        String img = historyObject.optString("brandLogo");
                        String brandId = historyObject.optString("brandId");
                        EnquiryHistoryBean historyBean = new EnquiryHistoryBean(name, img, brandId);
                        enquiryHistoryBeanList.add(historyBean);
                    }
                }
            }
        } else {
            message = object.optString("message");
        }
    }

    public List<EnquiryHistoryBean> getEnquiryHistoryBeanList() {
        return enquiryHistoryBeanList;
    }

    public String getMessage() {
        return message;
    }

    public void setEnquiryHistoryBeanList(List<EnquiryHistoryBean> enquiryHistoryBeanList) {
        this.enquiryHistoryBeanList = enquiryHistoryBeanList;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
