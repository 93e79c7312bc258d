/*
 * Builds one Retrofit ApiService lazily and reuses it through the shared instance. An OkHttp
 * interceptor adds authorization, userId and deviceId headers to every call. A field that is still
 * null when a request runs is first filled from the preference keys token, userId and randomId,
 * falling back to an empty string.
 */
package com.dordevan.wuyou.net;

import android.content.SharedPreferences;

import com.dordevan.wuyou.MyApplication;
import com.dordevan.wuyou.utils.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * 持有 ApiService；authorization、userId、deviceId 作为请求头发送，为空时从 "JUZHEN_Account_DATA" 重新读取
 */
public class ApiHolderBase {
    /**
     * Single shared holder; its header fields are public, so setting one changes the headers of
     * later requests.
     */
    public static ApiHolderBase instance = new ApiHolderBase();

    public String authorization;
    public String userId;
    public String deviceId;
    private ApiService service;

    public ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        SharedPreferences preferences = AppConfig.getPreferences(MyApplication.getContext());
                        // Only null fields are reloaded, so a value that has been set, even an
                        // empty one, stays until the field is reset to null.
                        if (authorization == null) authorization = preferences.getString("token", "");
                        if (userId == null) userId = preferences.getString("userId", "");
                        if (deviceId == null) deviceId = preferences.getString("randomId", "");
                        Request request = chain.request().newBuilder()
                                .header("authorization", authorization)
                                .header("userId", userId)
                                .header("deviceId", deviceId)
                                .build();
                        return chain.proceed(request);
                    })
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("wuyou.apiUrl", "http://127.0.0.1:6002/"))
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
