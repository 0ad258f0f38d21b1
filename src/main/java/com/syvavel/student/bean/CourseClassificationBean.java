/*
 * Holds a list of course categories, each with an id, a name and an img string.
 */
package com.syvavel.student.bean;

import java.util.List;

public class CourseClassificationBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String img;

        /**
         * Declared explicitly because the name-only constructor below would otherwise remove the
         * default one.
         */
        public ListBean() {
        }

        /**
         * Builds an entry locally with only a name; id and img stay null.
         */
        public ListBean(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
