/*
 * Holds a page of entries, each with title, time, type and money as Strings.
 */
package com.syvavel.student.bean;

import java.util.List;

public class PaymentDetailsBean {
    /**
     * Unlike the String totalPage of the other list types, this is an int, which reads as 0 when
     * the value was never set.
     */
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String time;
        private String type;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
