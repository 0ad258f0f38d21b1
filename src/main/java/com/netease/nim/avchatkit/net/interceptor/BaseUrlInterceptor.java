/*
 * Rewrites outgoing OkHttp requests that carry the url_type header so they go to the base URL
 * named by that header; requests without it pass through unchanged.
 */
package com.netease.nim.avchatkit.net.interceptor;

import com.netease.nim.avchatkit.net.config.HttpConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 动态访问不同的baseurl.
 */


public class BaseUrlInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> headerList = request.headers(HttpConfig.HEADER_KEY);
        // Only the first url_type value is used, and the header is removed from the outgoing
        // request so it never reaches the server.
        if (headerList.size() > 0) {
            //移除这个key
            builder.removeHeader(HttpConfig.HEADER_KEY);
            String headerValue = headerList.get(0);
            HttpUrl baseUrl = null;
            switch (headerValue) {
                case "base":
                    baseUrl = HttpUrl.parse(HttpConfig.BASE_URL);
                    break;
            }
            //重建新的HttpUrl，修改需要修改的url部分
            HttpUrl newHttpUrl = oldUrl.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();


            // Path and query of the original URL are kept; only scheme, host and port come from
            // the base URL, so a call to api/index.php?a=hangup keeps that path and query on the
            // new host.
            return chain.proceed(builder.url(newHttpUrl).build());
        }
        return chain.proceed(request);
    }
}
