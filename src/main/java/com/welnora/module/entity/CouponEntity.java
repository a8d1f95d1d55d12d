/*
 * Holds a coupon query result as plain mutable data: a top-level status string and a PbBean that
 * carries paging numbers plus a list of ListBean records, each of which may hold a
 * CouponFullReductionBean and a CouponStraightDownBean. Every type is filled and read only through
 * its getters and setters, which check nothing and keep exactly the references they are given. The
 * nested types are static, so each can be created on its own without an enclosing instance. No
 * field is computed from another, and no call order is needed beyond setting a value before
 * reading it.
 */
package com.welnora.module.entity;

import java.util.List;

/**
 * Root of the graph; both fields start as null until their setters run, so a reader must handle a
 * missing pb or status.
 */
public class CouponEntity {

    /**
     * This outer status is independent of the codeStatus held by each ListBean; no code here
     * copies one into the other or checks that they agree.
     */
    private String codeStatus;
    private PbBean pb;

    public String getCodeStatus() {
        return codeStatus;
    }

    /**
     * Returns the same PbBean instance that was last set, so changes made through it are seen by
     * every holder of this entity.
     */
    public PbBean getPb() {
        return pb;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setPb(PbBean pb) {
        this.pb = pb;
    }

    /**
     * Paging envelope around the record list; int fields default to 0 and Object fields to null,
     * so an unset page number reads as 0 rather than as absent.
     */
    public static class PbBean {

        private int end;
        private int endNo;
        private int endRowNum;
        /**
         * endUrl, objectBean, resultEnum, resultMessage and url are typed Object, so any value can
         * be stored and a caller must check the runtime type before casting.
         */
        private Object endUrl;
        private int firstPageNo;
        private int lastPageNo;
        /**
         * Stays null if never set; because getList returns this very reference, adding or removing
         * items through it changes this bean's contents.
         */
        private List<ListBean> list;
        private int nextPageNo;
        private Object objectBean;
        /**
         * None of the paging numbers is derived from another: setting pageNo to 3 leaves prePageNo
         * and nextPageNo at whatever they held (0 by default), and totalPages is never checked
         * against the list size.
         */
        private int pageNo;
        private int pageSize;
        private int prePageNo;
        private Object resultEnum;
        private Object resultMessage;
        private int resultNumber;
        private int rows;
        private int start;
        private int startNo;
        private int startRowNum;
        private int totalPages;
        private Object url;

        public int getEnd() {
            return end;
        }

        public int getEndNo() {
            return endNo;
        }

        public int getEndRowNum() {
            return endRowNum;
        }

        public Object getEndUrl() {
            return endUrl;
        }

        public int getFirstPageNo() {
            return firstPageNo;
        }

        public int getLastPageNo() {
            return lastPageNo;
        }

        /**
         * Hands back the stored list itself, which may be null.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getNextPageNo() {
            return nextPageNo;
        }

        public Object getObjectBean() {
            return objectBean;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPrePageNo() {
            return prePageNo;
        }

        public Object getResultEnum() {
            return resultEnum;
        }

        public Object getResultMessage() {
            return resultMessage;
        }

        public int getResultNumber() {
            return resultNumber;
        }

        public int getRows() {
            return rows;
        }

        public int getStart() {
            return start;
        }

        public int getStartNo() {
            return startNo;
        }

        public int getStartRowNum() {
            return startRowNum;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public Object getUrl() {
            return url;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setEndNo(int endNo) {
            this.endNo = endNo;
        }

        public void setEndRowNum(int endRowNum) {
            this.endRowNum = endRowNum;
        }

        public void setEndUrl(Object endUrl) {
            this.endUrl = endUrl;
        }

        public void setFirstPageNo(int firstPageNo) {
            this.firstPageNo = firstPageNo;
        }

        public void setLastPageNo(int lastPageNo) {
            this.lastPageNo = lastPageNo;
        }

        /**
         * Stores the caller's list itself; later changes the caller makes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNextPageNo(int nextPageNo) {
            this.nextPageNo = nextPageNo;
        }

        public void setObjectBean(Object objectBean) {
            this.objectBean = objectBean;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPrePageNo(int prePageNo) {
            this.prePageNo = prePageNo;
        }

        public void setResultEnum(Object resultEnum) {
            this.resultEnum = resultEnum;
        }

        public void setResultMessage(Object resultMessage) {
            this.resultMessage = resultMessage;
        }

        public void setResultNumber(int resultNumber) {
            this.resultNumber = resultNumber;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStartNo(int startNo) {
            this.startNo = startNo;
        }

        public void setStartRowNum(int startRowNum) {
            this.startRowNum = startRowNum;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        /**
         * One record in the page list; like its parent it performs no validation, so any
         * combination of values, including contradictory ones, is kept as given.
         */
        public static class ListBean {

            /**
             * The Object-typed fields in this class accept any value and default to null; their
             * runtime type depends entirely on whoever calls the setters.
             */
            private Object activeSiteType;
            private int businessId;
            /**
             * codeGetTime, couponStartTime, couponEndTime, createTime and modifyTime are plain
             * long numbers with no unit conversion; an unset value reads as 0, not null.
             */
            private long codeGetTime;
            private Object codeGetType;
            private int codeId;
            private String codeNo;
            private String codeStatus;
            /**
             * Held as a long while the other ids here are int, so values beyond the int range fit
             * only in this field.
             */
            private long codeUseOrderId;
            private Object couponCount;
            private long couponEndTime;
            /**
             * Either nested rule bean may be null; couponRulesType is an int stored beside them,
             * and no code here ties its value to which bean is present.
             */
            private CouponFullReductionBean couponFullReduction;
            private Object couponGetNo;
            private Object couponGetType;
            private Object couponGettedNo;
            private int couponId;
            private Object couponIntegral;
            private Object couponIsShow;
            private String couponName;
            private String couponPic;
            private String couponRemark;
            private int couponRulesType;
            private long couponStartTime;
            private CouponStraightDownBean couponStraightDown;
            /**
             * couponrangList and gclist are wildcard lists: items can be read as Object, but
             * nothing except null can be added through this reference.
             */
            private List<?> couponrangList;
            private long createTime;
            private int customerId;
            private String delFlag;
            private Object gblist;
            private List<?> gclist;
            private Object goodList;
            private Object gplist;
            private Object isAll;
            private long modifyTime;
            /**
             * receivedCount and remainderCount are stored independently; for example 5 and 10 are
             * kept as is and never checked against a total, and couponCount is an untyped Object.
             */
            private int receivedCount;
            /**
             * Kept as a String here, while CouponFullReductionBean keeps its own reductionPrice as
             * an int; the two are separate fields and neither is converted into the other.
             */
            private String reductionPrice;
            private int remainderCount;
            private Object thirdName;

            public Object getActiveSiteType() {
                return activeSiteType;
            }

            public int getBusinessId() {
                return businessId;
            }

            public long getCodeGetTime() {
                return codeGetTime;
            }

            public Object getCodeGetType() {
                return codeGetType;
            }

            public int getCodeId() {
                return codeId;
            }

            public String getCodeNo() {
                return codeNo;
            }

            public String getCodeStatus() {
                return codeStatus;
            }

            public long getCodeUseOrderId() {
                return codeUseOrderId;
            }

            public Object getCouponCount() {
                return couponCount;
            }

            public long getCouponEndTime() {
                return couponEndTime;
            }

            public CouponFullReductionBean getCouponFullReduction() {
                return couponFullReduction;
            }

            public Object getCouponGetNo() {
                return couponGetNo;
            }

            public Object getCouponGetType() {
                return couponGetType;
            }

            public Object getCouponGettedNo() {
                return couponGettedNo;
            }

            public int getCouponId() {
                return couponId;
            }

            public Object getCouponIntegral() {
                return couponIntegral;
            }

            public Object getCouponIsShow() {
                return couponIsShow;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponPic() {
                return couponPic;
            }

            public String getCouponRemark() {
                return couponRemark;
            }

            public int getCouponRulesType() {
                return couponRulesType;
            }

            public long getCouponStartTime() {
                return couponStartTime;
            }

            public CouponStraightDownBean getCouponStraightDown() {
                return couponStraightDown;
            }

            /**
             * Returns the stored wildcard list or null; elements come back as Object.
             */
            public List<?> getCouponrangList() {
                return couponrangList;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getCustomerId() {
                return customerId;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public Object getGblist() {
                return gblist;
            }

            public List<?> getGclist() {
                return gclist;
            }

            public Object getGoodList() {
                return goodList;
            }

            public Object getGplist() {
                return gplist;
            }

            public Object getIsAll() {
                return isAll;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public int getReceivedCount() {
                return receivedCount;
            }

            /**
             * Returns the text exactly as set, or null; no numeric parsing happens here.
             */
            public String getReductionPrice() {
                return reductionPrice;
            }

            public int getRemainderCount() {
                return remainderCount;
            }

            public Object getThirdName() {
                return thirdName;
            }

            public void setActiveSiteType(Object activeSiteType) {
                this.activeSiteType = activeSiteType;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }

            public void setCodeGetTime(long codeGetTime) {
                this.codeGetTime = codeGetTime;
            }

            public void setCodeGetType(Object codeGetType) {
                this.codeGetType = codeGetType;
            }

            public void setCodeId(int codeId) {
                this.codeId = codeId;
            }

            public void setCodeNo(String codeNo) {
                this.codeNo = codeNo;
            }

            public void setCodeStatus(String codeStatus) {
                this.codeStatus = codeStatus;
            }

            public void setCodeUseOrderId(long codeUseOrderId) {
                this.codeUseOrderId = codeUseOrderId;
            }

            public void setCouponCount(Object couponCount) {
                this.couponCount = couponCount;
            }

            public void setCouponEndTime(long couponEndTime) {
                this.couponEndTime = couponEndTime;
            }

            public void setCouponFullReduction(CouponFullReductionBean couponFullReduction) {
                this.couponFullReduction = couponFullReduction;
            }

            public void setCouponGetNo(Object couponGetNo) {
                this.couponGetNo = couponGetNo;
            }

            public void setCouponGetType(Object couponGetType) {
                this.couponGetType = couponGetType;
            }

            public void setCouponGettedNo(Object couponGettedNo) {
                this.couponGettedNo = couponGettedNo;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setCouponIntegral(Object couponIntegral) {
                this.couponIntegral = couponIntegral;
            }

            public void setCouponIsShow(Object couponIsShow) {
                this.couponIsShow = couponIsShow;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setCouponPic(String couponPic) {
                this.couponPic = couponPic;
            }

            public void setCouponRemark(String couponRemark) {
                this.couponRemark = couponRemark;
            }

            public void setCouponRulesType(int couponRulesType) {
                this.couponRulesType = couponRulesType;
            }

            public void setCouponStartTime(long couponStartTime) {
                this.couponStartTime = couponStartTime;
            }

            public void setCouponStraightDown(CouponStraightDownBean couponStraightDown) {
                this.couponStraightDown = couponStraightDown;
            }

            /**
             * Accepts a list of any element type and stores the reference without copying.
             */
            public void setCouponrangList(List<?> couponrangList) {
                this.couponrangList = couponrangList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public void setGblist(Object gblist) {
                this.gblist = gblist;
            }

            public void setGclist(List<?> gclist) {
                this.gclist = gclist;
            }

            public void setGoodList(Object goodList) {
                this.goodList = goodList;
            }

            public void setGplist(Object gplist) {
                this.gplist = gplist;
            }

            public void setIsAll(Object isAll) {
                this.isAll = isAll;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setReceivedCount(int receivedCount) {
                this.receivedCount = receivedCount;
            }

            /**
             * Stores the string as given, so a non-numeric value is accepted.
             */
            public void setReductionPrice(String reductionPrice) {
                this.reductionPrice = reductionPrice;
            }

            public void setRemainderCount(int remainderCount) {
                this.remainderCount = remainderCount;
            }

            public void setThirdName(Object thirdName) {
                this.thirdName = thirdName;
            }

            /**
             * Rule bean with int amounts; reductionPrice is not checked against fullPrice, so
             * fullPrice 100 with reductionPrice 150 is stored unchanged.
             */
            public static class CouponFullReductionBean {
                private int couponId;
                /**
                 * Typed Object here, unlike the String delFlag on ListBean, so the two cannot be
                 * compared without a type check.
                 */
                private Object delFlag;
                private int fullPrice;
                private int reductionId;
                private int reductionPrice;
                /**
                 * Long number defaulting to 0 when never set.
                 */
                private long updateTime;

                public int getCouponId() {
                    return couponId;
                }

                public Object getDelFlag() {
                    return delFlag;
                }

                public int getFullPrice() {
                    return fullPrice;
                }

                public int getReductionId() {
                    return reductionId;
                }

                public int getReductionPrice() {
                    return reductionPrice;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }

                public void setDelFlag(Object delFlag) {
                    this.delFlag = delFlag;
                }

                public void setFullPrice(int fullPrice) {
                    this.fullPrice = fullPrice;
                }

                public void setReductionId(int reductionId) {
                    this.reductionId = reductionId;
                }

                public void setReductionPrice(int reductionPrice) {
                    this.reductionPrice = reductionPrice;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

            }

            /**
             * Distinct class that shares the couponId, fullPrice, reductionId and updateTime names
             * with CouponFullReductionBean but has downPrice in place of reductionPrice and no
             * delFlag; no values are shared between the two.
             */
            public static class CouponStraightDownBean {
                private int couponId;
                /**
                 * Int amount with no check against fullPrice; a value of 0 is indistinguishable
                 * from an unset one.
                 */
                private int downPrice;
                private int fullPrice;
                private int reductionId;
                private long updateTime;


                public int getCouponId() {
                    return couponId;
                }

                public int getDownPrice() {
                    return downPrice;
                }

                public int getFullPrice() {
                    return fullPrice;
                }

                public int getReductionId() {
                    return reductionId;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }

                /**
                 * Stores the amount as given; negative values are accepted.
                 */
                public void setDownPrice(int downPrice) {
                    this.downPrice = downPrice;
                }

                public void setFullPrice(int fullPrice) {
                    this.fullPrice = fullPrice;
                }

                public void setReductionId(int reductionId) {
                    this.reductionId = reductionId;
                }

                /**
                 * Overwrites the stored long with no comparison to the previous value, so a
                 * smaller number can replace a larger one.
                 */
                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

            }

        }

    }

}
