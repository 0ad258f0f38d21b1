/*
 * Holds the base URL, timeout and routing header name used by the HTTP layer.
 */
package com.netease.nim.avchatkit.net.config;

public class HttpConfig {
    public  static final String BASE_URL= System.getProperty("student.base_url", "http://api.example/");
    public static final int DEFAULT_TIME_OUT = 60; //超时时间
    public static String HEADER_KEY = "url_type"; //用来区分是哪个接口的
}
