/*
 * Adds device and app identity headers to each request on the OkHttp client it is installed in,
 * reading them from the TrackManager singleton's headConfig. When headConfig is null the request
 * goes out without them. oaid and imei are sent only when non-empty; the other values are added as
 * they are.
 */
package com.calsalix.lib_trackz;

import android.text.TextUtils;
import android.util.Log;

import com.calsalix.lib_trackz.bean.HeadConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request    request     = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        // Read on every request, so the headers reflect whatever headConfig holds when the call
        // runs, not when the client was built.
        HeadConfig headConfig = TrackManager.InstanceHolder.instance.headConfig;
        if (headConfig != null) {
            // addHeader appends, so a same-named header already on the request is kept alongside
            // this one.
            builder.addHeader("channel", headConfig.getChannel());
            builder.addHeader("deviceId", headConfig.getDeviceId());
            builder.addHeader("packageName", headConfig.getPackageName());
            if (!TextUtils.isEmpty(headConfig.getOaid())) {
                builder.addHeader("oaid", headConfig.getOaid());
            }
            if (!TextUtils.isEmpty(headConfig.getImei())) {
                builder.addHeader("imei", headConfig.getImei());
            }
            builder.addHeader("deviceType", headConfig.getDeviceType());
            builder.addHeader("osVersion", headConfig.getOsVersion());
            builder.addHeader("androidVersionCode", headConfig.getAndroidVersionCode());
            builder.addHeader("androidSysVersion", headConfig.getAndroidSysVersion());
            Log.d("TrackZ-HeaderIntercept", "intercept: " + headConfig.getOaid());
        }
        return chain.proceed(builder.build());
    }
}
