/*
 * Holds the shared network settings: a default timeout, the header name the base-URL interceptor
 * reads, and the server root that the page addresses below are built from.
 */
package com.syvavel.student.net.config;

public class HttpConfig {

    public static final int DEFAULT_TIME_OUT = 60;

    public static String HEADER_KEY = "url_type";

    /**
     * Read once when the class loads, so setting the system property later changes neither this
     * value nor the addresses built from it.
     */
    public static final String BASE_URL = System.getProperty("student.base_url", "https://api.server.example/");//服务器域名

    /**
     * 系统-关于我们
     */
    public static final String ABOUT_US = BASE_URL + "aboutus.php";

    /**
     * 系统-常见问题
     */
    public static final String COMMON_PROBLEMS = BASE_URL + "answerList.php";

    /**
     * 系统-意见反馈
     */
    public static final String FEEDBACK = BASE_URL + "message.php";
}
