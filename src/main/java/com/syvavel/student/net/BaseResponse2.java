/*
 * Reply envelope with only a code and message, no payload.
 */
package com.syvavel.student.net;

public class BaseResponse2<T> {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
