/*
 * Builds one OkHttp client and Retrofit instance on first use and hands out the API interface
 * created from them. Every request shares the same interceptor, one timeout in seconds for
 * connect, read and write, Gson conversion and RxJava 2 call adapting, so API methods return
 * Observables.
 */
package com.syvavel.student.net.retrofit;

import com.syvavel.student.net.api.API;
import com.syvavel.student.net.config.HttpConfig;
import com.syvavel.student.net.interceptor.BaseUrlInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;
    private API api;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .connectTimeout(HttpConfig.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(API.class);
    }

    /**
     * Synchronized so two threads calling at once cannot each build a client; only the first call
     * pays the setup cost.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public API API() {
        return api;
    }
}
