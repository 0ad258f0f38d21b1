/*
 * Holds a page of list entries and a page count, all as Strings with getters only. Values are set
 * by reflection, and missing keys stay null.
 */
package com.syvavel.student.bean;

import java.util.List;

public class MyFocusBean {
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nameId;
        private String via;
        /**
         * color is raw text; nothing here checks or converts its format.
         */
        private String color;
        private String name;
        private String star;
        private String nation;
        private String type;

        public String getNameId() {
            return nameId;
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

        public String getStar() {
            return star;
        }

        public String getNation() {
            return nation;
        }

        public String getType() {
            return type;
        }
    }
}
