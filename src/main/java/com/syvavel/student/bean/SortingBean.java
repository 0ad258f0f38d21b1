/*
 * Holds a mutable keyword and txt pair with plain getters and setters. Both start null until set.
 */
package com.syvavel.student.bean;

public class SortingBean {
    private String keyword;
    private String txt;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
