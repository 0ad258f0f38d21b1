/*
 * Rewrites the scheme, host and port of an outgoing OkHttp request that carries the url_type
 * header, and keeps the request's path and query. It strips that header before the request is
 * sent, and any request without the header passes through unchanged.
 */
package com.syvavel.student.net.interceptor;

import com.syvavel.student.net.config.HttpConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();

        List<String> headerValues = request.headers(HttpConfig.HEADER_KEY);

        // Only the first value of the header is used, and the header is removed so it is not sent
        // on to the server.
        if (headerValues.size() > 0) {
            builder.removeHeader(HttpConfig.HEADER_KEY);
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl = null;
            // The value "base" maps to HttpConfig.BASE_URL.
            switch (headerValue) {
                case "base":
                    newBaseUrl = HttpUrl.parse(HttpConfig.BASE_URL);
                    break;
            }

            HttpUrl newFullUrl = oldUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

            return chain.proceed(builder.url(newFullUrl).build());
        } else {
            return chain.proceed(request);
        }
    }
}
