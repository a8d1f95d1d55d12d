/*
 * Parses an inquiry list response into InquiryResultBean objects, one per element of the result
 * array. For each inquiry it reads the header fields, then its inquiryDetail parts, and for each
 * part its offerInfo entries, building the beans from the inside out. Parts are built with the
 * shorter InquiryDetailedBean constructor, so no quotes, picture or inquiry type are attached to
 * them. The list field is created before anything is read, so after construction it holds a list
 * even for a null response.
 */
package com.welnora.module;

import com.welnora.bean.InquiryDetailedBean;
import com.welnora.bean.InquiryResultBean;
import com.welnora.bean.OfferInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnquiryListModule {

    /**
     * Holds one bean per parsed inquiry, in the order of the result array. It is empty when the
     * object is null or when result is missing or not an array.
     */
    public List<InquiryResultBean> inquiryResultBean;
    /**
     * Reassigned for every part, so once construction ends it holds the offer list of the last
     * part parsed; it stays null if no part object was found.
     */
    public List<OfferInfoBean> infoData ;

    public EnquiryListModule(JSONObject object) {
        // Created before the null check, so a null response leaves an empty list rather than null.
        inquiryResultBean = new ArrayList<>();
        if(object != null) {
            // {
            // "success":true,
            // "message":"",
            // "result":[]
            // }
            JSONArray resultArray = object.optJSONArray("result");
            if(resultArray != null) {
                for(int i = 0; i < resultArray.length(); i ++ ) {
                    JSONObject infoObject = resultArray.optJSONObject(i);
                    int inqStatus = infoObject.optInt("inqStatus");
                    String inqId = infoObject.optString("inqId");
                    String inqCode = infoObject.optString("inqCode");
                    String autoInfo = infoObject.optString("autoInfo");
                    String allocateBeginTime = infoObject.optString("allocateBeginTime");
                    String autoId = infoObject.optString("autoId");
                    String autoVinCode = infoObject.optString("autoVinCode");
                    String customerName = infoObject.optString("customerName");
                    String customerMobile = infoObject.optString("customerMobile");
                    String customerAddress = infoObject.optString("customerAddress");
                    String customerId = infoObject.optString("customerId");
                    int invoiceRequire = infoObject.optInt("invoiceRequire");
                    int partsDetailNum = infoObject.optInt("partsDetailNum");
                    String inqType = infoObject.optString("inqType");
                    String autoBrandName = infoObject.optString("autoBrandName");
                    String inqStatusDesc = infoObject.optString("inqStatusDesc");
                    String invoiceRequireDesc = infoObject.optString("invoiceRequireDesc");
                    // A new list is made for each inquiry so parts of different inquiries never
                    // mix; it stays empty when inquiryDetail is absent.
                    List<InquiryDetailedBean> inquiryDetail = new ArrayList<>();
                    JSONArray inquiryDetailArray = infoObject.optJSONArray("inquiryDetail");
                    if(inquiryDetailArray != null) {
                        for(int j = 0; j < inquiryDetailArray.length(); j ++) {
                            JSONObject detailedObject = inquiryDetailArray.optJSONObject(j);
                            // Parts that are not objects are skipped without a bean, so
                            // inquiryDetail may end up shorter than the JSON array.
                            if(detailedObject != null) {
                                String inqDetailStatusDesc = detailedObject.optString("inqDetailStatusDesc");
                                String partsInqQualityDesc = detailedObject.optString("partsInqQualityDesc");
                                String inqDetailId = detailedObject.optString("inqDetailId");
                                int inqDetailStatus = detailedObject.optInt("inqDetailStatus");
                                String partsId = detailedObject.optString("partsId");
                                String partsName = detailedObject.optString("partsName");
                                String partsNum = detailedObject.optString("partsNum");
                                // The part's remark is read from the key inqRemark.
                                String inqDetailRemark = detailedObject.optString("inqRemark");
                                String partsCode = detailedObject.optString("partsCode");

                                String partsInqQuality = detailedObject.optString("partsInqQuality");

                                JSONArray offerInfoArray = detailedObject.optJSONArray("offerInfo");
                                // A new list is created for each part before its offers are added,
                                // so every part bean gets its own offer list even though the same
                                // field is reused.
                                infoData = new ArrayList<>();
                                if(offerInfoArray != null) {
                                    for(int k = 0; k < offerInfoArray.length(); k ++) {
                                        JSONObject offerInfoObject = offerInfoArray.optJSONObject(k);
                                        if(offerInfoObject != null) {
                                            String partsOfferQualityDesc = offerInfoObject.optString("partsOfferQualityDesc");
                                            String purchasePrice = offerInfoObject.optString("purchasePrice");
                                            String goodsInfoId = offerInfoObject.optString("goodsInfoId");
                                            String offerId = offerInfoObject.optString("offerId");
                                            int partsOfferQuality = offerInfoObject.optInt("partsOfferQuality");
                                            String offerPrice = offerInfoObject.optString("offerPrice");
                                            String offerPriceRemark = offerInfoObject.optString("offerPriceRemark");
                                            OfferInfoBean offerInfoBean = new OfferInfoBean(
                                                    partsOfferQualityDesc, purchasePrice, goodsInfoId,
                                                    offerId, partsOfferQuality, offerPrice, offerPriceRemark);
                                            infoData.add(offerInfoBean);
                                        }
                                    }
                                }
                                // The eleven-argument constructor takes no quote lists, picture or
                                // inquiry type; those values are filled only by
                                // EnquiryDetailModule.
                                InquiryDetailedBean bean = new InquiryDetailedBean(partsNum, inqDetailRemark,
                                        inqDetailStatusDesc, partsInqQualityDesc, inqDetailId, inqDetailStatus, partsId,
                                        partsName, partsInqQuality, infoData, partsCode);
                                inquiryDetail.add(bean);
                            }
                        }
                    }
                    // The header values and the part list go in with the same argument order as in
                    // EnquiryDetailModule, so both parsers produce result beans of one shape.
                    InquiryResultBean resultBean = new InquiryResultBean(inqStatus, inqId, inqCode, autoInfo,
                            allocateBeginTime, autoId, customerName, customerMobile, customerAddress,
                            customerId, invoiceRequire, partsDetailNum, inqStatusDesc, invoiceRequireDesc,
                            autoVinCode, inquiryDetail, inqType, autoBrandName);
                    inquiryResultBean.add(resultBean);
                }
            }
        }
    }
}
