/*
 * Holds one record's detail strings together with a list of ApplyListBean entries, each holding
 * only a via string. All fields are Strings set by reflection, with getters only.
 */
package com.syvavel.student.bean;

import java.util.List;

public class LiveDetailsBean {
    private String uid;
    private String coverImg;
    private String title;
    private String price;
    private String via;
    private String name;
    /**
     * isFollow is kept as raw text, not a boolean, so callers compare the string themselves.
     */
    private String isFollow;
    private String liveTime;
    private String intro;
    private String applyCount;
    /**
     * This list is null when its key was absent, so check it before iterating. applyCount is a
     * separate string and is not derived from this list's size.
     */
    private List<ApplyListBean> applyList;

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

    public String getVia() {
        return via;
    }

    public String getName() {
        return name;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public List<ApplyListBean> getApplyList() {
        return applyList;
    }

    public static class ApplyListBean {
        private String via;

        public String getVia() {
            return via;
        }
    }
}
