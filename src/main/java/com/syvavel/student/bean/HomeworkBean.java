/*
 * Holds one homework record: the student's text, voice and file strings, and the teacher's
 * content, vioce and file. A second teacher set carries the _re suffix.
 */
package com.syvavel.student.bean;

public class HomeworkBean {
    private String text;
    private String voice;
    private String file;
    private String teacher_content;
    private String teacher_vioce;
    private String teacher_file;
    /**
     * The _re fields form a second set of the same three teacher kinds, each read through its own
     * getter.
     */
    private String teacher_content_re;
    private String teacher_vioce_re;
    private String teacher_file_re;

    public String getText() {
        return text;
    }

    public String getVoice() {
        return voice;
    }

    public String getFile() {
        return file;
    }

    public String getTeacher_content() {
        return teacher_content;
    }

    public String getTeacher_vioce() {
        return teacher_vioce;
    }

    public String getTeacher_file() {
        return teacher_file;
    }

    public String getTeacher_content_re() {
        return teacher_content_re;
    }

    public String getTeacher_vioce_re() {
        return teacher_vioce_re;
    }

    public String getTeacher_file_re() {
        return teacher_file_re;
    }
}
