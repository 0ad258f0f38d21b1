/*
 * Carries a single string, talk_id, read through getTalk_id.
 */
package com.syvavel.student.bean;

public class CheckCallBean {
    private String talk_id;

    public String getTalk_id() {
        return talk_id;
    }
}
