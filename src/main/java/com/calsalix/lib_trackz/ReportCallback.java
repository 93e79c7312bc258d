/*
 * Turns a report request's outcome into InitCallback calls: onSuccess only when the body has code
 * 100, otherwise onError with a code and message. Transport failures and a null body are both
 * reported as code 500.
 */
package com.calsalix.lib_trackz;

import android.util.Log;

import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.utils.TrackLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCallback implements Callback<BaseTrackResponse<String>> {
    private static final String TAG = "TrackZ-Manager::";

    public final TrackManager.InitCallback callback;

    /**
     * The callback may be null; every use is guarded, so results are then only logged.
     */
    public ReportCallback(TrackManager manager, TrackManager.InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<BaseTrackResponse<String>> call, Throwable t) {
        TrackLog.log(TAG, "onFailure: " + Log.getStackTraceString(t));
        if (callback != null) {
            callback.onError(500, t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<BaseTrackResponse<String>> call, Response<BaseTrackResponse<String>> response) {
        TrackLog.log(TAG, "onResponse: " + response.body());
        BaseTrackResponse<String> baseTrackResponse = response.body();
        if (baseTrackResponse != null && baseTrackResponse.getCode() == 100) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                if (baseTrackResponse != null) {
                    // A server rejection passes the server's own code and message through
                    // unchanged.
                    callback.onError(baseTrackResponse.getCode(), baseTrackResponse.getMessage());
                } else {
                    callback.onError(500, "请求失败！");
                }
            }
        }
    }
}
