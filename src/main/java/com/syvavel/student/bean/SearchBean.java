/*
 * Holds search results as a list with no page count. Each entry has an id, a type and display
 * fields, all Strings set by reflection.
 */
package com.syvavel.student.bean;

import java.util.List;

public class SearchBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * type is held as text; any code that branches on it as a number must convert it first.
         */
        private String type;
        private String via;
        private String color;
        private String name;
        private String score;
        private String cover;
        /**
         * teachername is all lower case and must match its key exactly for a name-matching mapper
         * to fill it.
         */
        private String teachername;
        private String price;
        private String count;
        private String population;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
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

        public String getScore() {
            return score;
        }

        public String getCover() {
            return cover;
        }

        public String getTeachername() {
            return teachername;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getPopulation() {
            return population;
        }
    }
}
