/*
 * Holds a list of id and name pairs, both kept as Strings. The list is null if it was never set.
 */
package com.syvavel.student.bean;

import java.util.List;

public class NationalityBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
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
