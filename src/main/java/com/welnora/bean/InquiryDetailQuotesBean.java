/*
 * Holds the quote for one inquiry detail: detail and quote IDs, market price, quote flag, quality
 * code, reference goods ID and quantity, plus a selection flag. The constructor copies seven
 * values and leaves check false for callers to toggle.
 */
package com.welnora.bean;

public class InquiryDetailQuotesBean {

    public String inqDetailId;//	询单详情ID
    public double inqDetailMarketPrice;	//市场参考价格
    public String inqDetailQuoId;	//报价的询单详情ID
    public int isQuo;	//是否已对商品进行选码报价
    public int marketReferQuality;	//市场参考品质
    public String referGoodsInfoId;	//参考货号实例ID
    /**
     * A string, while the quote flag and quality code above are ints.
     */
    public String num;	//数量

    public InquiryDetailQuotesBean(String inqDetailId, double inqDetailMarketPrice, String inqDetailQuoId, int isQuo, int marketReferQuality, String referGoodsInfoId, String num) {
        this.inqDetailId = inqDetailId;
        this.inqDetailMarketPrice = inqDetailMarketPrice;
        this.inqDetailQuoId = inqDetailQuoId;
        this.isQuo = isQuo;
        this.marketReferQuality = marketReferQuality;
        this.referGoodsInfoId = referGoodsInfoId;
        this.num = num;
    }
    public boolean check;//是否选中
}
