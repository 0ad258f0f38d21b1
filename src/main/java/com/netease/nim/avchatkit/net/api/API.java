/*
 * Declares the Retrofit endpoints for the call flow: charging a call and hanging up. Both post
 * form-encoded fields and return an Observable of a BaseResponse wrapping the payload type. The
 * url_type header on each is read by BaseUrlInterceptor, which strips it and swaps the request's
 * scheme, host and port for the configured base URL.
 */
package com.netease.nim.avchatkit.net.api;

import com.netease.nim.avchatkit.net.BaseResponse;
import com.netease.nim.avchatkit.net.CallChargingBean;
import com.netease.nim.avchatkit.net.SuccessBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface API {

    /*==常用接口==*/

    //通话计费
    @Headers("url_type:base")
    @POST("api/index.php?a=callcharging")
    @FormUrlEncoded
    Observable<BaseResponse<CallChargingBean>> callCharging(@Field("userId") String userId,
                                                                  @Field("token") String token,
                                                                  @Field("teacherId") String teacherId);

    //挂断电话
    @Headers("url_type:base")
    @POST("api/index.php?a=hangup")
    @FormUrlEncoded
    Observable<BaseResponse<SuccessBean>> hangup(@Field("userId") String userId,
                                                     @Field("token") String token,
                                                     @Field("talk_id") String talkId);

}
