/*
 * Holds bookable times grouped by date: the outer list has one entry per date string, each with
 * its own list of slots. Unlike most beans here, a slot has setters, so its uid, via, week, time
 * and status can be changed after parsing.
 */
package com.syvavel.student.bean;

import java.util.List;

public class AppointmentTimeBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private String date;
        /**
         * The slots for this date; like every object field here, it stays null until filled.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String uid;
            private String via;
            private String week;
            private String time;
            /**
             * A primitive int, so it reads 0, not null, when no status is given.
             */
            private int status;
            private int fatherPosition;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getVia() {
                return via;
            }

            public void setVia(String via) {
                this.via = via;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setFatherPosition(int fatherPosition) {
                this.fatherPosition = fatherPosition;
            }
        }
    }
}
