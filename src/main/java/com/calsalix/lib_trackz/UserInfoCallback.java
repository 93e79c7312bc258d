/*
 * Delivers the user-info lookup to an InfoCallback: onSuccess receives the UserBean only when the
 * body has code 100 and non-null content. Every other outcome becomes onError with a message
 * string: the throwable's message on transport failure, the server's message when a body exists,
 * or fixed text when the body is null.
 */
package com.calsalix.lib_trackz;

import android.util.Log;

import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.UserBean;
import com.calsalix.lib_trackz.callback.InfoCallback;
import com.calsalix.lib_trackz.utils.TrackLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoCallback implements Callback<BaseTrackResponse<UserBean>> {
    private static final String TAG = "TrackZ-Manager::";

    public final InfoCallback callback;

    /**
     * The callback may be null; every use is guarded.
     */
    public UserInfoCallback(TrackManager manager, InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<BaseTrackResponse<UserBean>> call, Throwable t) {
        TrackLog.log(TAG, "getInfo-onFailure: " + Log.getStackTraceString(t));
        if (callback != null) {
            // getMessage() can itself be null, and that null is passed on as is.
            callback.onError(t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<BaseTrackResponse<UserBean>> call, Response<BaseTrackResponse<UserBean>> response) {
        BaseTrackResponse<UserBean> baseTrackResponse = response.body();
        TrackLog.log(TAG, "getInfo-onResponse: " + baseTrackResponse);
        if (baseTrackResponse != null && baseTrackResponse.getCode() == 100 && baseTrackResponse.getContent() != null) {
            if (callback != null) {
                callback.onSuccess(baseTrackResponse.getContent());
            }
        } else {
            // Code 100 with null content also lands here and reports the server's message.
            if (baseTrackResponse != null) {
                if (callback != null) {
                    callback.onError(baseTrackResponse.getMessage());
                }
            } else if (callback != null) {
                callback.onError("请求失败");
            }
        }
    }
}
