/*
 * Models an inquiry list response: a message, a success flag, a total count and a list of
 * InquiryResultBean entries, shaped like the sample JSON above. The class has only the default
 * constructor, so the fields start as null, false and 0 until something assigns them.
 */
package com.welnora.bean;

import java.util.List;

public class EnquiryListBean {

    /**
     * message : 查询成功
     * result : [{"allocateBeginTime":"","autoId":49.0,"autoInfo":"奔驰gl320最新全顺","colorImg":"","colorName":"","customerAddress":"","customerId":"","customerMobile":"","customerName":"","inqId":42.0,"inqStatus":51.0,"inquiryDetaileds":[{"inqDetailBatteryCode":" ","inqDetailId":0.0,"inqDetailMarketPrice":0.0,"inqDetailQuoId":0.0,"inqDetailStatus":51.0,"inqDetailStatusDesc":"未报价","isQuo":0.0,"marketReferQuality":"电池当品种已启用时，必输入","offerInfo":{"offerQualityDesc":"可修复","refOemCode":"0","sellPrice":100.0,"supplyId":0.0},"partsAutoInfo":"boli3电池","partsCode":"002","partsId":45.0,"partsInqQuality":"品质要求","partsInqQualityDesc":"DD-更换","partsName":"电池","partsNum":3.0,"partsPic":"UploadFiles/PartsPic106.jpg","referGoodsInfoId":0.0,"referGoodsInfoNo":""}],"invoiceRequire":1.0,"partsDetailNum":1.0,"status":true}]
     * success : true
     * total : 1
     */
    public String message;//返回结果
    /**
     * Each element is one inquiry; in the sample, each carries its own nested list of part
     * details.
     */
    public List<InquiryResultBean> result;
    public boolean success;
    /**
     * In the sample, total is 1, matching the one-element result list.
     */
    public int total;
}
