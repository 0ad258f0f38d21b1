/*
 * Carries a single string, file, read through getFile.
 */
package com.syvavel.student.bean;

public class FileBean {
    private String file;

    public String getFile() {
        return file;
    }
}
