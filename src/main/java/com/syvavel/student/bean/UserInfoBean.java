/*
 * Holds profile values read by MineFragment, which shows via through ImageLoader and name in a
 * TextView. All nine fields are Strings with getters only.
 */
package com.syvavel.student.bean;

public class UserInfoBean {
    private String via;
    private String name;
    private String mobile;
    private String tally;
    private String sex;
    /**
     * birth_year, birth_month and birth_day are separate strings; nothing here joins or checks
     * them as a date.
     */
    private String birth_year;
    private String birth_month;
    private String birth_day;
    private String year;

    public String getVia() {
        return via;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTally() {
        return tally;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth_year() {
        return birth_year;
    }

    public String getBirth_month() {
        return birth_month;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getYear() {
        return year;
    }
}
