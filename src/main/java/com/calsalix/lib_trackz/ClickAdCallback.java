/*
 * Turns the result of a click-report HTTP call into calls on the caller's InitCallback. Only a
 * response body whose code is 100 counts as success; any other body passes its own code and
 * message to onError, while a missing body or a transport failure reports 500.
 */
package com.calsalix.lib_trackz;

import android.util.Log;

import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.utils.TrackLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClickAdCallback implements Callback<BaseTrackResponse<String>> {
    public final TrackManager.InitCallback listener;

    /**
     * The TrackManager argument is not stored; only the listener is kept, and it may be null, in
     * which case the outcome is only logged.
     */
    public ClickAdCallback(TrackManager trackManager, TrackManager.InitCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<BaseTrackResponse<String>> call, Throwable t) {
        TrackLog.log(TrackManager.tag, "clickAd - onFailure: " + Log.getStackTraceString(t));
        if (listener != null)
            listener.onError(500, t.getMessage());
    }

    @Override
    public void onResponse(Call<BaseTrackResponse<String>> call, Response<BaseTrackResponse<String>> response) {
        TrackLog.log(TrackManager.tag, "clickAd - onResponse: " + response.body());
        BaseTrackResponse<String> body = response.body();
        if (body != null && body.getCode() == 100) {
            if (listener != null)
                listener.onSuccess();
        } else {
            if (listener != null) {
                if (body != null)
                    listener.onError(body.getCode(), body.getMessage());
                else
                    listener.onError(500, "请求失败！");
            }
        }
    }
}
