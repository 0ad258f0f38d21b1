/*
 * Holds three lists of course entries. LiveListBean adds nothing to CourseListBean, and
 * PlaybackListBean adds only bid. Any of the three lists is null when its key was absent.
 */
package com.syvavel.student.bean;

import java.util.List;

public class TeacherCourseBean {
    private List<LiveListBean> liveList;
    private List<CourseListBean> courseList;
    private List<PlaybackListBean> playbackList;

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<PlaybackListBean> getPlaybackList() {
        return playbackList;
    }

    /**
     * Empty subclass: it holds exactly the inherited id, cover, title, price and count.
     */
    public static class LiveListBean extends CourseListBean {
    }

    public static class CourseListBean {
        private String id;
        private String cover;
        private String title;
        private String price;
        private String count;

        public String getId() {
            return id;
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

    /**
     * Shares the five inherited fields and adds bid, so code that takes a CourseListBean can take
     * one of these too.
     */
    public static class PlaybackListBean extends CourseListBean {
        private String bid;

        public String getBid() {
            return bid;
        }
    }
}
