/*
 * Data model for the logged-in cart reply. It is split into two lists: plain goods rows
 * (Shopcat_1), and car groups (Shopcat_2) whose part rows (CarsBean) reuse Shopcat_1's goods
 * detail type. Each row carries a cart id, a quantity and a goods detail, plus two public flags
 * set by the screen. Setters exist only for the quantities, Shopcat_1's goods id, detail and guest
 * tokens, the detail's product, four product fields, and CarsBean's four group fields. Everything
 * else can only be read.
 */
package com.welnora.module.entity;

import java.util.List;

/**
 * The logged-in cart: shopcat_1 holds plain goods, shopcat_2 holds quoted parts grouped by car.
 */
public class NewCartEntity {

    /**
     * Nothing defaults these lists, so a list absent from the reply stays null. There are no
     * setters, so callers can read them but not replace them.
     */
    private List<Shopcat_1> shopcat_1;
    private List<Shopcat_2> shopcat_2;

    public List<Shopcat_1> getShopcat_1() {
        return shopcat_1;
    }

    public List<Shopcat_2> getShopcat_2() {
        return shopcat_2;
    }

    public static class Shopcat_1 {
        /**
         * Set by the screen, not by the server: checked, and unavailable (off sale or no stock).
         */
        public boolean check;
        /**
         * isDefeat is separate from check, and nothing here clears check when a row becomes
         * unavailable.
         */
        public boolean isDefeat;

        /**
         * There is no setter for the cart id, so a row built through the setters keeps 0 as its
         * id.
         */
        private int shoppingCartId;
        private String goodsInfoId;
        /**
         * setGoodsNum is the only way to change the quantity, and it checks nothing against stock
         * or any rush limit.
         */
        private int goodsNum;
        /**
         * The goods detail wraps productVo, which holds the names, prices, stock and sale state.
         */
        private GoodsDetailBeanBean goodsDetailBean;
        /**
         * Promotion entries. Each may list rush purchases carrying a per-customer cap, and the
         * list stays null when absent.
         */
        private List<MarketBean> marketingList;
        /**
         * The guest cart's tokens, kept with a row built from local storage.
         */
        private String goodsInfo;
        /**
         * goodsInfo and goodsMarket have setters but no getters, so nothing in this class reads
         * them back.
         */
        private String goodsMarket;

        public int getShoppingCartId() {
            return shoppingCartId;
        }

        public String getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(String goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public GoodsDetailBeanBean getGoodsDetailBean() {
            return goodsDetailBean;
        }

        public void setGoodsDetailBean(GoodsDetailBeanBean goodsDetailBean) {
            this.goodsDetailBean = goodsDetailBean;
        }

        public List<MarketBean> getMarketingList() {
            return marketingList;
        }

        public void setGoodsInfo(String goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public void setGoodsMarket(String goodsMarket) {
            this.goodsMarket = goodsMarket;
        }

        /**
         * This wrapper is also used by CarsBean, so changing its shape affects both kinds of row.
         */
        public static class GoodsDetailBeanBean {

            private ProductVoBean productVo;

            public ProductVoBean getProductVo() {
                return productVo;
            }

            public void setProductVo(ProductVoBean productVo) {
                this.productVo = productVo;
            }

            public static class ProductVoBean {

                private String goodsInfoId;
                private String goodsInfoName;
                private String goodsInfoImgId;
                /**
                 * Prices are held as doubles, for example 234.6, and no rounding or formatting
                 * happens here.
                 */
                private double goodsInfoPreferPrice;
                /**
                 * The VIP price has no setter, unlike the preferred price, so a product built
                 * through the setters keeps 0.0 here.
                 */
                private double goodsInfoVipPrice;
                /**
                 * Stock and the two state flags below have no setters. A product built through the
                 * setters therefore keeps stock 0 and null flags, which match neither "1" nor "0".
                 */
                private int goodsInfoStock;
                /**
                 * "1" when on sale.
                 */
                private String goodsInfoAdded;
                /**
                 * "0" when not deleted.
                 */
                private String goodsInfoDelflag;
                /**
                 * The spec values, each exposing only its remark text; the list stays null when
                 * absent.
                 */
                private List<SpecVoBean> specVo;

                public String getGoodsInfoId() {
                    return goodsInfoId;
                }

                public void setGoodsInfoId(String goodsInfoId) {
                    this.goodsInfoId = goodsInfoId;
                }

                public String getGoodsInfoName() {
                    return goodsInfoName;
                }

                public void setGoodsInfoName(String goodsInfoName) {
                    this.goodsInfoName = goodsInfoName;
                }

                public String getGoodsInfoImgId() {
                    return goodsInfoImgId;
                }

                public void setGoodsInfoImgId(String goodsInfoImgId) {
                    this.goodsInfoImgId = goodsInfoImgId;
                }

                public double getGoodsInfoPreferPrice() {
                    return goodsInfoPreferPrice;
                }

                public void setGoodsInfoPreferPrice(double goodsInfoPreferPrice) {
                    this.goodsInfoPreferPrice = goodsInfoPreferPrice;
                }

                public double getGoodsInfoVipPrice() {
                    return goodsInfoVipPrice;
                }

                public int getGoodsInfoStock() {
                    return goodsInfoStock;
                }

                public String getGoodsInfoAdded() {
                    return goodsInfoAdded;
                }

                public String getGoodsInfoDelflag() {
                    return goodsInfoDelflag;
                }

                public List<SpecVoBean> getSpecVo() {
                    return specVo;
                }

                public static class SpecVoBean {

                    private String specValueRemark;

                    public String getSpecValueRemark() {
                        return specValueRemark;
                    }
                }
            }
        }

        public static class MarketBean {

            private List<RushsBean> rushs;

            public List<RushsBean> getRushs() {
                return rushs;
            }

            public static class RushsBean {

                /**
                 * Most pieces one customer may buy.
                 */
                private int rushLimitation;

                /**
                 * The limit stays 0 if never set.
                 */
                public int getRushLimitation() {
                    return rushLimitation;
                }
            }
        }
    }

    /**
     * One car group. Its brand name, car text, brand logo address and enquiry type apply to every
     * part in cars.
     */
    public static class Shopcat_2 {

        private String autoBrandName;
        private String autoInfo;
        private String brandUrl;
        /**
         * "1" when the enquiry was made by brand.
         */
        private String inqType;
        /**
         * The quoted parts of this car, each a CarsBean, which stays null when absent.
         */
        private List<CarsBean> cars;

        public String getAutoBrandName() {
            return autoBrandName;
        }

        public String getAutoInfo() {
            return autoInfo;
        }

        public String getBrandUrl() {
            return brandUrl;
        }

        public String getInqType() {
            return inqType;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        /**
         * One quoted part. The screen copies its group's brand, car, logo and type into it.
         */
        public static class CarsBean {
            /**
             * These are the same screen-set flags as Shopcat_1's check and isDefeat.
             */
            public boolean check;
            public boolean isDefeat;

            /**
             * The cart id, parts code, offer quality, expiry flag and detail have no setters. Only
             * the quantity and the four group fields can change after building.
             */
            private int shoppingCartId;
            private int goodsNum;
            private String partsCode;
            private int partsOfferQuality;
            /**
             * "0" while the quote is valid.
             */
            private String isExpires;
            /**
             * Typed as Shopcat_1's detail, so a part row reads its name, prices and stock the same
             * way a goods row does.
             */
            private Shopcat_1.GoodsDetailBeanBean goodsDetailBean;
            /**
             * These four repeat the group's fields of the same names, and the setters below are
             * how they receive the group's values.
             */
            private String autoBrandName;
            private String autoInfo;
            private String brandUrl;
            private String inqType;

            public int getShoppingCartId() {
                return shoppingCartId;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getPartsCode() {
                return partsCode;
            }

            public int getPartsOfferQuality() {
                return partsOfferQuality;
            }

            public String getIsExpires() {
                return isExpires;
            }

            public Shopcat_1.GoodsDetailBeanBean getGoodsDetailBean() {
                return goodsDetailBean;
            }

            public String getAutoBrandName() {
                return autoBrandName;
            }

            public void setAutoBrandName(String autoBrandName) {
                this.autoBrandName = autoBrandName;
            }

            public String getAutoInfo() {
                return autoInfo;
            }

            public void setAutoInfo(String autoInfo) {
                this.autoInfo = autoInfo;
            }

            public String getBrandUrl() {
                return brandUrl;
            }

            public void setBrandUrl(String brandUrl) {
                this.brandUrl = brandUrl;
            }

            public String getInqType() {
                return inqType;
            }

            public void setInqType(String inqType) {
                this.inqType = inqType;
            }
        }
    }
}
