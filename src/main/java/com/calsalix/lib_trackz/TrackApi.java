/*
 * Declares the tracking backend's Retrofit endpoints, all JSON POSTs. Because each path starts
 * with "/", it resolves from the host root of the base URL and drops any path the base URL has.
 * Config and ad reports send a caller-built RequestBody, open sends no body, and getUserInfo
 * passes the user id as a query parameter. Callers treat a BaseTrackResponse with code 100 as
 * success.
 */
package com.calsalix.lib_trackz;

import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.OpenBean;
import com.calsalix.lib_trackz.bean.SwitchBean;
import com.calsalix.lib_trackz.bean.UserBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TrackApi {
    @Headers({"Content-Type: application/json"})
    @POST("/api/datacenter/system/selConfig")
    Call<BaseTrackResponse<List<SwitchBean>>> selectConfig(@Body RequestBody requestBody);
    @Headers({"Content-Type: application/json"})
    @POST("/api/datacenter/appReport/ad")
    Call<BaseTrackResponse<String>> reportAd(@Body RequestBody requestBody);
    @Headers({"Content-Type: application/json"})
    @POST("/api/datacenter/appReport/clickAdRepot")
    Call<BaseTrackResponse<String>> reportClickAd(@Body RequestBody requestBody);
    @Headers({"Content-Type: application/json"})
    @POST("/api/datacenter/appReport/open")
    Call<BaseTrackResponse<OpenBean>> open(); // 上报打开次数
    @Headers({"Content-Type: application/json"})
    @POST("/api/datacenter/appReport/getInfo")
    Call<BaseTrackResponse<UserBean>> getUserInfo(@Query("userUuid") String userUuid); // 获取用户信息
}
