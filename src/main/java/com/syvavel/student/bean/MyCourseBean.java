/*
 * Holds a page of entries plus a page count, read by Gson, whose SerializedName annotation maps a
 * key to a field with a different name. There are getters only, and an absent key leaves its field
 * null.
 */
package com.syvavel.student.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyCourseBean {
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String zhibo_id;
        private String bid;
        private String cover;
        private String title;
        private String name;
        private String star;
        private String duration;
        private String chapter;
        /**
         * The key "class" is a Java keyword and cannot name a field, so its value lands in classX
         * and getClassX returns it.
         */
        @SerializedName("class")
        private String classX;
        private String buyCount;

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getBid() {
            return bid;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getStar() {
            return star;
        }

        public String getDuration() {
            return duration;
        }

        public String getChapter() {
            return chapter;
        }

        public String getClassX() {
            return classX;
        }

        public String getBuyCount() {
            return buyCount;
        }
    }
}
