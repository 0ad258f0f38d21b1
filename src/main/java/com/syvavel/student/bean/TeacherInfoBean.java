/*
 * A profile record of nine String values and one list of strings, set by reflection, with getters
 * only.
 */
package com.syvavel.student.bean;

import java.util.List;

public class TeacherInfoBean {
    private String via;
    private String color;
    private String name;
    /**
     * isFollow, score and star are kept as text, so callers must parse or compare the strings
     * themselves.
     */
    private String isFollow;
    private String price;
    private String fansCount;
    private String duration;
    private String score;
    private String star;
    /**
     * tally is a list here, while UserInfoBean keeps its tally as a single String.
     */
    private List<String> tally;

    public String getVia() {
        return via;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getPrice() {
        return price;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getDuration() {
        return duration;
    }

    public String getScore() {
        return score;
    }

    public String getStar() {
        return star;
    }

    public List<String> getTally() {
        return tally;
    }
}
