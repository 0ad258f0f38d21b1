/*
 * Holds a page of entries plus a String page count. Each entry carries its own id alongside
 * zhibo_id and uid, all as Strings.
 */
package com.syvavel.student.bean;

import java.util.List;

public class SignBean {
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String zhibo_id;
        private String uid;
        private String via;
        private String name;
        private String title;
        /**
         * time is left as the raw string, with no parsing into a date or number.
         */
        private String time;
        /**
         * population and state are text as received; nothing here converts or checks them.
         */
        private String population;
        private String state;

        public String getId() {
            return id;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getUid() {
            return uid;
        }

        public String getVia() {
            return via;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getPopulation() {
            return population;
        }

        public String getState() {
            return state;
        }
    }
}
