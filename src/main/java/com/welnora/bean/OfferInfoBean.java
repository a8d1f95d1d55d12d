/*
 * Holds one price offer for a goods item. Quality is given both as an int code and as a
 * description, purchase and offer prices are strings, and a remark comes with the offer price.
 */
package com.welnora.bean;

public class OfferInfoBean {
    public String partsOfferQualityDesc;
    public String purchasePrice;
    public String goodsInfoId;
    public String offerId;
    public int partsOfferQuality;
    public String offerPrice;
    public String offerPriceRemark;
    /**
     * Selection flag that no constructor sets, so it starts false until a caller sets it.
     */
    public boolean check;

    public OfferInfoBean(String partsOfferQualityDesc, String purchasePrice,
                         String goodsInfoId, String offerId,
                         int partsOfferQuality,
                         String offerPrice,String offerPriceRemark
                      ) {
        this.partsOfferQualityDesc = partsOfferQualityDesc;
        this.purchasePrice = purchasePrice;
        this.goodsInfoId=goodsInfoId;
        this.offerId=offerId;
        this.partsOfferQuality=partsOfferQuality;
        this.offerPrice=offerPrice;
        this.offerPriceRemark=offerPriceRemark;
    }
}
