/*
 * Holds one page of home data. It has an int page count, a list of entries with id, via, color,
 * name and nation strings, and a separate classList of id and name pairs.
 */
package com.syvavel.student.bean;

import java.util.List;

public class HomeDataBean {
    /**
     * Reads 0 when the answer lacks it.
     */
    private int totalPage;
    private List<ListBean> list;
    /**
     * Separate from list, so either one may be null on its own when not filled.
     */
    private List<ClassListBean> classList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public static class ListBean {
        private String id;
        private String via;
        private String color;
        private String name;
        private String nation;

        public String getId() {
            return id;
        }

        public String getVia() {
            return via;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }
    }

    public static class ClassListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
