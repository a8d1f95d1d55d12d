/*
 * Holds one part within an inquiry: quantity, remark, status and quality text, codes, image,
 * source type, an offer list and two lists of InquiryDetailQuotesBean. It has two constructors.
 * The short one sets eleven fields and leaves partsPic, inqType and both quote lists null; the
 * long one also sets those four. Only offerInfo is private and is reached through its getter and
 * setter.
 */
package com.welnora.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 名称：InquiryDetailedBean
 * 描述：询单中的单个配件的东西
 */
public class InquiryDetailedBean implements Serializable{

    public String partsNum;//	零件数量
    public String inqRemark;	//询单备注
    public String inqDetailStatusDesc;	//单个配件的询单状态描述
    public String partsInqQualityDesc;	//询价配件配件品质描述）
    /**
     * Private, unlike every other field, so code outside the class must use getOfferInfo and
     * setOfferInfo.
     */
    private List<OfferInfoBean> offerInfo;//		商品实体
    public String partsInqQuality;//询价配件商品品质
    public String partsCode;//零件编码
    public String partsId;//配件ID
    /**
     * Stored as given; neither constructor checks it against the listed codes.
     */
    public int inqDetailStatus;//单个配件询单状态1插入2转成询价3零部件已选4报价5核价6应价7采购
    public String inqDetailId;//单个配件询单ID
    public String partsName;//零件名称
    public String partsPic;//零件图片（图片地址前端拼接）
    public String inqType;//询单来源 1 零配网地址栏访问 2 扫一扫 3 千配云 4 千配商易 5 手机APP登陆售后( Android ) 6 手机APP登陆售后( ios )

    public List<InquiryDetailQuotesBean> detailQuotesBeen;	//报价信息
    public List<InquiryDetailQuotesBean> autoPrices;	//价格绑定车型列表信息

    /**
     * Parameter order differs from field order: inqDetailId comes before inqDetailStatus, partsId,
     * partsName, partsInqQuality, offerInfo and partsCode. Most of these are Strings, so swapped
     * arguments compile without error.
     */
    public InquiryDetailedBean(String partsNum, String inqRemark, String inqDetailStatusDesc, String partsInqQualityDesc, String inqDetailId, int inqDetailStatus, String partsId, String partsName, String partsInqQuality, List<OfferInfoBean> offerInfo, String partsCode) {
        this.inqDetailStatusDesc = inqDetailStatusDesc;
        this.partsInqQualityDesc = partsInqQualityDesc;
        this.inqDetailId = inqDetailId;
        this.inqDetailStatus = inqDetailStatus;
        this.partsId = partsId;
        this.partsName = partsName;
        this.partsNum = partsNum;
        this.inqRemark = inqRemark;
        this.partsInqQuality = partsInqQuality;
        // Goes through the setter, which only assigns it; the caller's list reference is kept, not
        // copied.
        setOfferInfo(offerInfo);
        this.partsCode = partsCode;
    }

    /**
     * Takes the same first eleven parameters as the short constructor, then partsPic, both quote
     * lists and inqType.
     */
    public InquiryDetailedBean(String partsNum, String inqRemark, String inqDetailStatusDesc, String partsInqQualityDesc, String inqDetailId, int inqDetailStatus, String partsId, String partsName, String partsInqQuality, List<OfferInfoBean> offerInfo, String partsCode, String partsPic, List<InquiryDetailQuotesBean> detailQuotesBeen, List<InquiryDetailQuotesBean> autoPrices, String inqType) {
        this.inqDetailStatusDesc = inqDetailStatusDesc;
        this.partsInqQualityDesc = partsInqQualityDesc;
        this.inqDetailId = inqDetailId;
        this.inqDetailStatus = inqDetailStatus;
        this.partsId = partsId;
        this.partsName = partsName;
        this.partsNum = partsNum;
        this.inqRemark = inqRemark;
        this.partsInqQuality = partsInqQuality;
        setOfferInfo(offerInfo);
        this.partsCode = partsCode;
        this.partsPic = partsPic;
        this.detailQuotesBeen = detailQuotesBeen;
        this.autoPrices = autoPrices;
        this.inqType = inqType;
    }

    public List<OfferInfoBean> getOfferInfo() {
        return offerInfo;
    }

    public void setOfferInfo(List<OfferInfoBean> offerInfo) {
        this.offerInfo = offerInfo;
    }
}
