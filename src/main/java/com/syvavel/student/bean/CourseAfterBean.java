/*
 * Holds one page of course entries: an int page count and a list. Each entry has a zhibo_id, time,
 * cover image, title and price, all strings.
 */
package com.syvavel.student.bean;

import java.util.List;

public class CourseAfterBean {
    /**
     * An int here, so it reads 0 when the answer lacks it.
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
        private String zhibo_id;
        private String time;
        private String coverImg;
        private String title;
        private String price;

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getTime() {
            return time;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
