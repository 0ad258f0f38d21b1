/*
 * Holds one page of appointments: a page count as text and a list of entries. Each entry has id,
 * uid, via, name, time, type and tally, all strings, read only through getters.
 */
package com.syvavel.student.bean;

import java.util.List;

public class AppointmentBean {
    /**
     * Text, not a number, so parse it before comparing with a page index.
     */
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
        private String uid;
        private String via;
        private String name;
        private String time;
        private String type;
        private String tally;

        public String getId() {
            return id;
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

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getTally() {
            return tally;
        }
    }
}
