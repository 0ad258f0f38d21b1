/*
 * Holds two strings from a course answer: population and courseid.
 */
package com.syvavel.student.bean;

public class BuyCourseBean {
    private String population;
    private String courseid;

    public String getPopulation() {
        return population;
    }

    public String getCourseid() {
        return courseid;
    }
}
