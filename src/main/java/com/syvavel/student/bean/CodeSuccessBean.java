/*
 * Carries a single string, info, read through getInfo.
 */
package com.syvavel.student.bean;

public class CodeSuccessBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
