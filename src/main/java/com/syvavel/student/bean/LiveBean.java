/*
 * Holds one page of list entries plus the page count. Every field is a String with only a getter,
 * so values are set by reflection, and a key that was absent reads as null.
 */
package com.syvavel.student.bean;

import java.util.List;

public class LiveBean {
    /**
     * This is a String, so a caller must parse it (for example "3" to 3) before comparing it with
     * a page index.
     */
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String coverImg;
        private String via;
        private String liveTime;
        private String title;
        private String name;
        private String price;
        private String applyCount;

        public String getId() {
            return id;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getVia() {
            return via;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getApplyCount() {
            return applyCount;
        }
    }
}
