/*
 * Declares two POST endpoints that both return the raw ResponseBody, which Retrofit handles
 * without an added converter; getAppConfig sends no body.
 */
package com.dordevan.wuyou.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App 接口，返回 {code, msg, data}，由 AppHelper.enqueue 解析
 */
public interface ApiService {
    @POST("/api/user/login")
    Call<ResponseBody> login(@Body RequestBody body);

    @POST("/api/app/config")
    Call<ResponseBody> getAppConfig();
}
