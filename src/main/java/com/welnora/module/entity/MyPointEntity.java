/*
 * Holds the points reply. The customer part gives the running point total. pb gives one page of
 * point records along with the number of the last page, the bound for paging. No field has a
 * setter, so callers can only read what the built object holds.
 */
package com.welnora.module.entity;

import java.util.List;

/**
 * My points: the customer's point total and one page of point records.
 */
public class MyPointEntity {

    private CustomerBean customer;
    private PbBean pb;

    public CustomerBean getCustomer() {
        return customer;
    }

    public PbBean getPb() {
        return pb;
    }

    public static class CustomerBean {

        /**
         * The total is a whole number and stays 0 if never set.
         */
        private int infoPointSum;

        public int getInfoPointSum() {
            return infoPointSum;
        }
    }

    public static class PbBean {

        /**
         * Number of the last page.
         */
        private int endNo;
        /**
         * Nothing initialises this list, so it stays null when the page has no records field.
         */
        private List<ListBean> list;

        public int getEndNo() {
            return endNo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * "1" adds points, anything else takes them.
             */
            private String pointType;
            /**
             * The amount alone does not say gain or loss; pointType does.
             */
            private int point;
            /**
             * createTime is a raw long time value, and no formatting is done here.
             */
            private long createTime;
            private String pointDetail;

            public String getPointType() {
                return pointType;
            }

            public int getPoint() {
                return point;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getPointDetail() {
                return pointDetail;
            }
        }
    }
}
