/*
 * Holds a two-level course category tree. Each top entry has an id, a classname and a list of
 * child entries; each child has only an id and a classname.
 */
package com.syvavel.student.bean;

import java.util.List;

public class CourseTypeBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private String id;
        private String classname;
        /**
         * Children are one level deep and carry no list of their own.
         */
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getClassname() {
            return classname;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String classname;

            public String getId() {
                return id;
            }

            public String getClassname() {
                return classname;
            }
        }
    }
}
