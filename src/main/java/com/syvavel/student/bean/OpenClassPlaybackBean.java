/*
 * Holds a page count and a list of entries with id, bid, cover, title, price and count, all as
 * Strings with getters only.
 */
package com.syvavel.student.bean;

import java.util.List;

public class OpenClassPlaybackBean {
    private String totalPage;
    /**
     * A mapper that matches field names fills this from a key named playbackList, not list as in
     * the other page types.
     */
    private List<ListBean> playbackList;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getPlaybackList() {
        return playbackList;
    }

    public static class ListBean {
        private String id;
        private String bid;
        private String cover;
        private String title;
        private String price;
        private String count;

        public String getId() {
            return id;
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

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }
    }
}
