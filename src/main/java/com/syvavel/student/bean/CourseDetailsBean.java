/*
 * Holds one course's details: uid, via, name, cover image, title, price, duration, chapter, intro,
 * buy count, a snapshot URL, two flag strings, and lists of courses and buyers.
 */
package com.syvavel.student.bean;

import java.util.List;

public class CourseDetailsBean {
    private String uid;
    private String coverImg;
    private String title;
    private String price;
    private String duration;
    private String chapter;
    private String via;
    private String name;
    /**
     * isFollow and isBuy are kept as strings; callers compare text, since no boolean is parsed
     * here.
     */
    private String isFollow;
    private String intro;
    private String buyCount;
    private String isBuy;
    private String snapshotUrl;
    /**
     * Both lists stay null, not empty, when not filled.
     */
    private List<CourseListBean> courseList;
    private List<BuyListBean> buyList;

    public String getUid() {
        return uid;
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

    public String getDuration() {
        return duration;
    }

    public String getChapter() {
        return chapter;
    }

    public String getVia() {
        return via;
    }

    public String getName() {
        return name;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIntro() {
        return intro;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<BuyListBean> getBuyList() {
        return buyList;
    }

    /**
     * An entry of courseList: image, title and price strings.
     */
    public static class CourseListBean {
        private String img;
        private String title;
        private String price;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * An entry of buyList that carries only a via string.
     */
    public static class BuyListBean {
        private String via;

        public String getVia() {
            return via;
        }
    }
}
