/*
 * Holds one page of courses for Gson: an int page count and a list of entries. Each entry has id,
 * via, title, price, class, name, buy count, chapter and duration, all strings.
 */
package com.syvavel.student.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CourseBean {
    /**
     * Reads 0 when the answer lacks it.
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
        private String id;
        private String via;
        private String title;
        private String price;
        /**
         * The JSON key is class, a Java keyword, so this annotation maps it onto classX.
         */
        @SerializedName("class")
        private String classX;
        private String name;
        private String buyCount;
        private String chapter;
        /**
         * Kept as text, in whatever unit the server sends.
         */
        private String duration;

        public String getId() {
            return id;
        }

        public String getVia() {
            return via;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getClassX() {
            return classX;
        }

        public String getName() {
            return name;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public String getChapter() {
            return chapter;
        }

        public String getDuration() {
            return duration;
        }
    }
}
