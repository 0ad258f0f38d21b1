package com.netease.nim.avchatkit.net;

public class BaseResponse<T> {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
