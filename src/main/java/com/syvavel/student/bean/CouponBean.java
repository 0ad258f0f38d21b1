/*
 * Holds a list of coupons, each with an id, a price and an endtime, all kept as strings.
 */
package com.syvavel.student.bean;

import java.util.List;

public class CouponBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * Text, so parse it before doing any arithmetic.
         */
        private String price;
        private String endtime;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
