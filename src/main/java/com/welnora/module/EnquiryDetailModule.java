/*
 * Turns an inquiry-detail JSON response into one InquiryResultBean, with the response's message
 * kept alongside it. Each constructor walks the same three-level shape. First come the inquiry
 * header fields, then an inquiryDetail array of parts, and for each part an offerInfo array and an
 * inquiryDetailQuotes array. Quotes are split into two lists by their isQuo value before the part
 * bean is built, and the finished part list goes into the result bean last. The two constructors
 * differ only in where the inquiry object sits in the payload, and both leave both fields null
 * when given a null object.
 */
package com.welnora.module;

import com.welnora.bean.InquiryDetailQuotesBean;
import com.welnora.bean.InquiryDetailedBean;
import com.welnora.bean.InquiryResultBean;
import com.welnora.bean.OfferInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public fields are the whole output: callers read message and inquiryResultBean directly
 * after construction, and nothing in this class updates them later.
 */
public class EnquiryDetailModule {
    /**
     * Holds the response's top-level message text, empty when the key is absent, and null if the
     * constructor got a null object.
     */
    public String message;
    /**
     * Stays null until a non-null response object is parsed.
     */
    public InquiryResultBean inquiryResultBean;

    /**
     * Parses a response whose inquiry object is the value of result itself. optString returns an
     * empty string and optInt returns 0 for a missing key, so absent data gives blank or zero
     * fields rather than nulls.
     */
    public EnquiryDetailModule(JSONObject jsonObject) {
        if(jsonObject != null) {
            message = jsonObject.optString("message");

            JSONObject inquiryResultObject = jsonObject.optJSONObject("result");
            // inqType is read here, before the parts are parsed, because each InquiryDetailedBean
            // built below receives it as well as the result bean.
            int inqStatus = inquiryResultObject.optInt("inqStatus");
            String inqId = inquiryResultObject.optString("inqId");
            String inqCode = inquiryResultObject.optString("inqCode");
            String autoInfo = inquiryResultObject.optString("autoInfo");
            String allocateBeginTime = inquiryResultObject.optString("allocateBeginTime");
            String autoId = inquiryResultObject.optString("autoId");
            String autoVinCode = inquiryResultObject.optString("autoVinCode");
            String customerName = inquiryResultObject.optString("customerName");
            String customerMobile = inquiryResultObject.optString("customerMobile");
            String customerAddress = inquiryResultObject.optString("customerAddress");
            String customerId = inquiryResultObject.optString("customerId");
            int invoiceRequire = inquiryResultObject.optInt("invoiceRequire");
            int partsDetailNum = inquiryResultObject.optInt("partsDetailNum");
            String inqStatusDesc = inquiryResultObject.optString("inqStatusDesc");
            String inqType = inquiryResultObject.optString("inqType");
            String autoBrandName = inquiryResultObject.optString("autoBrandName");
            String invoiceRequireDesc = inquiryResultObject.optString("invoiceRequireDesc");

            // Stays empty, not null, when inquiryDetail is missing or is not an array, so the
            // result bean is always given a list.
            List<InquiryDetailedBean> inquiryDetailListData = new ArrayList<>();
            // 里面的 一个 item 数据
            JSONArray inquiryDetailArray = inquiryResultObject.optJSONArray("inquiryDetail");
            if(inquiryDetailArray != null) {
                for(int i = 0; i < inquiryDetailArray.length(); i ++) {
                    // optJSONObject returns null for elements that are not objects; such elements
                    // are skipped and produce no part bean, so this list can end up shorter than
                    // the JSON array.
                    JSONObject inquiryDetailObject = inquiryDetailArray.optJSONObject(i);
                    if(inquiryDetailObject != null) {
                        String inqDetailStatusDesc = inquiryDetailObject.optString("inqDetailStatusDesc");
                        String partsInqQualityDesc = inquiryDetailObject.optString("partsInqQualityDesc");
                        String inqDetailId = inquiryDetailObject.optString("inqDetailId");
                        // Stored as an int: optInt converts a numeric string to a number, and
                        // anything else gives 0.
                        int inquiryDetailStatus = inquiryDetailObject.optInt("inqDetailStatus");
                        String partsId = inquiryDetailObject.optString("partsId");
                        String partsName = inquiryDetailObject.optString("partsName");
                        // partsNum stays a string; it is passed to the part bean and also into
                        // every quote bean of this part below, so each quote carries its parent's
                        // part number.
                        String partsNum = inquiryDetailObject.optString("partsNum");
                        // The part's remark comes from the key inqRemark.
                        String inqDetailRemark = inquiryDetailObject.optString("inqRemark");
                        String partsPic = inquiryDetailObject.optString("partsPic");
                        String partsInqQuality = inquiryDetailObject.optString("partsInqQuality");
                        String partsCode = inquiryDetailObject.optString("partsCode");
                        inquiryDetailObject.optInt("isBuy");
                        // offerInfo
                        List<OfferInfoBean> offerInfoListData = new ArrayList<>();
                        JSONArray offerInfoArray = inquiryDetailObject.optJSONArray("offerInfo");
                        if(offerInfoArray != null) {
                            for(int j = 0; j < offerInfoArray.length(); j ++) {
                                // Offer entries that are not objects are dropped, so
                                // offerInfoListData may hold fewer entries than offerInfoArray.
                                JSONObject offerInfoObject = offerInfoArray.optJSONObject(j);
                                if(offerInfoObject != null) {
                                    String partsOfferQualityDesc = offerInfoObject.optString("partsOfferQualityDesc");
                                    String purchasePrice = offerInfoObject.optString("purchasePrice");
                                    String goodsInfoId = offerInfoObject.optString("goodsInfoId");
                                    String offerId = offerInfoObject.optString("offerId");
                                    int partsOfferQuality = offerInfoObject.optInt("partsOfferQuality");
                                    String offerPrice = offerInfoObject.optString("offerPrice");
                                    String offerPriceRemark = offerInfoObject.optString("offerPriceRemark");
                                    // The argument order follows the reads above;
                                    // partsOfferQuality is the only numeric field and is 0 when
                                    // missing.
                                    OfferInfoBean offerInfoBean = new OfferInfoBean(
                                            partsOfferQualityDesc, purchasePrice, goodsInfoId,
                                            offerId, partsOfferQuality, offerPrice, offerPriceRemark);
                                    offerInfoListData.add(offerInfoBean);
                                }
                            }
                        }
                        // inquiryDetailQuotes 里面也包括一个 type 字段类型 当 isQuo:0 的为市场参考价
                        List<InquiryDetailQuotesBean> inquiryDetailQuotesData = new ArrayList<>();
                        // Quotes whose isQuo is 0 go to marketDetailQuotesData and every other
                        // value goes to inquiryDetailQuotesData. For example, isQuo values 0, 1
                        // and 2 give one market entry and two inquiry entries. Because optInt
                        // yields 0 for a missing or non-numeric isQuo, such quotes also land in
                        // the market list.
                        List<InquiryDetailQuotesBean> marketDetailQuotesData = new ArrayList<>();
                        JSONArray inquiryDetailQuotesArray = inquiryDetailObject.optJSONArray("inquiryDetailQuotes");
                        if(inquiryDetailQuotesArray != null) {
                            for(int k = 0; k < inquiryDetailQuotesArray.length(); k ++) {
                                JSONObject inquiryDetailQuotesObject = inquiryDetailQuotesArray.optJSONObject(k);
                                if(inquiryDetailQuotesObject != null) {
                                    String quotesInqDetailId = inquiryDetailQuotesObject.optString("inqDetailId");
                                    // Read from the key inqDetailMarketPrice; optDouble yields
                                    // NaN, not 0, when that key is missing or not numeric.
                                    double inqDetailMaterialPrice = inquiryDetailQuotesObject.optDouble("inqDetailMarketPrice");
                                    String inqDetailQuoId = inquiryDetailQuotesObject.optString("inqDetailQuoId");
                                    int isQuo = inquiryDetailQuotesObject.optInt("isQuo");
                                    int marketReferQuality = inquiryDetailQuotesObject.optInt("marketReferQuality");
                                    String referGoodsInfoId = inquiryDetailQuotesObject.optString("referGoodsInfoId");
                                    // Each bean is built once and placed in exactly one of the two
                                    // lists, and array order is kept within each list.
                                    InquiryDetailQuotesBean inquiryDetailQuotesBean = new InquiryDetailQuotesBean(
                                            quotesInqDetailId, inqDetailMaterialPrice,
                                            inqDetailQuoId, isQuo, marketReferQuality, referGoodsInfoId, partsNum);
                                    if(isQuo == 0) {
                                        marketDetailQuotesData.add(inquiryDetailQuotesBean);
                                    } else {
                                        inquiryDetailQuotesData.add(inquiryDetailQuotesBean);
                                    }
                                }
                            }
                        }
                        // The fifteen-argument constructor attaches the offers, both quote lists
                        // and the header's inqType to each part.
                        InquiryDetailedBean inquiryDetailedBean = new InquiryDetailedBean(partsNum, inqDetailRemark,
                                inqDetailStatusDesc, partsInqQualityDesc, inqDetailId, inquiryDetailStatus, partsId,
                                partsName, partsInqQuality, offerInfoListData, partsCode,
                                partsPic, inquiryDetailQuotesData, marketDetailQuotesData, inqType);
                        // Parts are appended in array order, so a part's list index equals its
                        // array position only when no earlier element was skipped.
                        inquiryDetailListData.add(inquiryDetailedBean);
                    }
                }
            }


            // Built only after every part has been parsed. The header's partsDetailNum is passed
            // as read and is not compared with the size of inquiryDetailListData.
            inquiryResultBean = new InquiryResultBean(inqStatus, inqId, inqCode, autoInfo,
                    allocateBeginTime, autoId, customerName, customerMobile, customerAddress,
                    customerId, invoiceRequire, partsDetailNum, inqStatusDesc, invoiceRequireDesc,
                    autoVinCode, inquiryDetailListData, inqType, autoBrandName);
        }
    }

    /**
     * Handles payloads where the inquiry object is nested one level deeper, at
     * result.inquiryDetail. From that object onward, parsing matches the single-argument
     * constructor, including a second inquiryDetail key inside it that holds the array of parts.
     */
    public EnquiryDetailModule(JSONObject jsonObject, int type) {
        if(jsonObject != null) {
            // The message is read from the top level here too; only the layout inside result
            // differs.
            message = jsonObject.optString("message");
            JSONObject done = jsonObject.optJSONObject("result");
            // The key inquiryDetail appears twice on this path: here it names the inquiry object
            // under result, and at the array read below it names the parts array inside that
            // object.
            JSONObject inquiryResultObject = done.optJSONObject("inquiryDetail");
            int inqStatus = inquiryResultObject.optInt("inqStatus");
            String inqId = inquiryResultObject.optString("inqId");
            String inqCode = inquiryResultObject.optString("inqCode");
            String autoInfo = inquiryResultObject.optString("autoInfo");
            String allocateBeginTime = inquiryResultObject.optString("allocateBeginTime");
            String autoId = inquiryResultObject.optString("autoId");
            String autoVinCode = inquiryResultObject.optString("autoVinCode");
            String customerName = inquiryResultObject.optString("customerName");
            String customerMobile = inquiryResultObject.optString("customerMobile");
            String customerAddress = inquiryResultObject.optString("customerAddress");
            String customerId = inquiryResultObject.optString("customerId");
            int invoiceRequire = inquiryResultObject.optInt("invoiceRequire");
            int partsDetailNum = inquiryResultObject.optInt("partsDetailNum");
            String inqStatusDesc = inquiryResultObject.optString("inqStatusDesc");
            String inqType = inquiryResultObject.optString("inqType");
            String autoBrandName = inquiryResultObject.optString("autoBrandName");
            String invoiceRequireDesc = inquiryResultObject.optString("invoiceRequireDesc");

            // As in the first constructor, this list stays empty rather than null when the parts
            // array is missing.
            List<InquiryDetailedBean> inquiryDetailListData = new ArrayList<>();
            // 里面的 一个 item 数据
            JSONArray inquiryDetailArray = inquiryResultObject.optJSONArray("inquiryDetail");
            if(inquiryDetailArray != null) {
                for(int i = 0; i < inquiryDetailArray.length(); i ++) {
                    JSONObject inquiryDetailObject = inquiryDetailArray.optJSONObject(i);
                    if(inquiryDetailObject != null) {
                        String inqDetailStatusDesc = inquiryDetailObject.optString("inqDetailStatusDesc");
                        String partsInqQualityDesc = inquiryDetailObject.optString("partsInqQualityDesc");
                        String inqDetailId = inquiryDetailObject.optString("inqDetailId");
                        int inquiryDetailStatus = inquiryDetailObject.optInt("inqDetailStatus");
                        String partsId = inquiryDetailObject.optString("partsId");
                        String partsName = inquiryDetailObject.optString("partsName");
                        String partsNum = inquiryDetailObject.optString("partsNum");
                        String inqDetailRemark = inquiryDetailObject.optString("inqRemark");
                        String partsPic = inquiryDetailObject.optString("partsPic");
                        String partsInqQuality = inquiryDetailObject.optString("partsInqQuality");
                        String partsCode = inquiryDetailObject.optString("partsCode");
                        inquiryDetailObject.optInt("isBuy");
                        // offerInfo
                        List<OfferInfoBean> offerInfoListData = new ArrayList<>();
                        JSONArray offerInfoArray = inquiryDetailObject.optJSONArray("offerInfo");
                        if(offerInfoArray != null) {
                            for(int j = 0; j < offerInfoArray.length(); j ++) {
                                JSONObject offerInfoObject = offerInfoArray.optJSONObject(j);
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
                                    offerInfoListData.add(offerInfoBean);
                                }
                            }
                        }
                        // inquiryDetailQuotes 里面也包括一个 type 字段类型 当 isQuo:0 的为市场参考价
                        List<InquiryDetailQuotesBean> inquiryDetailQuotesData = new ArrayList<>();
                        List<InquiryDetailQuotesBean> marketDetailQuotesData = new ArrayList<>();
                        JSONArray inquiryDetailQuotesArray = inquiryDetailObject.optJSONArray("inquiryDetailQuotes");
                        if(inquiryDetailQuotesArray != null) {
                            for(int k = 0; k < inquiryDetailQuotesArray.length(); k ++) {
                                JSONObject inquiryDetailQuotesObject = inquiryDetailQuotesArray.optJSONObject(k);
                                if(inquiryDetailQuotesObject != null) {
                                    String quotesInqDetailId = inquiryDetailQuotesObject.optString("inqDetailId");
                                    double inqDetailMaterialPrice = inquiryDetailQuotesObject.optDouble("inqDetailMarketPrice");
                                    String inqDetailQuoId = inquiryDetailQuotesObject.optString("inqDetailQuoId");
                                    int isQuo = inquiryDetailQuotesObject.optInt("isQuo");
                                    int marketReferQuality = inquiryDetailQuotesObject.optInt("marketReferQuality");
                                    String referGoodsInfoId = inquiryDetailQuotesObject.optString("referGoodsInfoId");
                                    InquiryDetailQuotesBean inquiryDetailQuotesBean = new InquiryDetailQuotesBean(
                                            quotesInqDetailId, inqDetailMaterialPrice,
                                            inqDetailQuoId, isQuo, marketReferQuality, referGoodsInfoId, partsNum);
                                    // The split rule is the same as in the first constructor, so a
                                    // quote whose isQuo reads as 0 joins the market list.
                                    if(isQuo == 0) {
                                        marketDetailQuotesData.add(inquiryDetailQuotesBean);
                                    } else {
                                        inquiryDetailQuotesData.add(inquiryDetailQuotesBean);
                                    }
                                }
                            }
                        }
                        InquiryDetailedBean inquiryDetailedBean = new InquiryDetailedBean(partsNum, inqDetailRemark,
                                inqDetailStatusDesc, partsInqQualityDesc, inqDetailId, inquiryDetailStatus, partsId,
                                partsName, partsInqQuality, offerInfoListData, partsCode,
                                partsPic, inquiryDetailQuotesData, marketDetailQuotesData, inqType);
                        inquiryDetailListData.add(inquiryDetailedBean);
                    }
                }
            }
            inquiryResultBean = new InquiryResultBean(inqStatus, inqId, inqCode, autoInfo,
                    allocateBeginTime, autoId, customerName, customerMobile, customerAddress,
                    customerId, invoiceRequire, partsDetailNum, inqStatusDesc, invoiceRequireDesc,
                    autoVinCode, inquiryDetailListData, inqType, autoBrandName);
        }
    }
}
