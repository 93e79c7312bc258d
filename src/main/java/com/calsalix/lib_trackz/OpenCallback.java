/*
 * Handles the reply to the startup open report that TrackManager.init enqueues. On a body with
 * code 100 it copies the user id and the ad configuration into the shared TrackManager and then
 * ends the init flow with success. Any other body, or a transport failure, ends the flow with
 * failure. Both paths finish through TrackManager.finishTrack, which marks the manager initialized
 * and moves the splash screen on.
 */
package com.calsalix.lib_trackz;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calsalix.lib_trackz.bean.AdBean;
import com.calsalix.lib_trackz.bean.AdMapBean;
import com.calsalix.lib_trackz.bean.AdMapDetailBean;
import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.OpenBean;
import com.calsalix.lib_trackz.utils.TrackLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenCallback implements Callback<BaseTrackResponse<OpenBean>> {
    public final TrackManager manager;

    public OpenCallback(TrackManager trackManager) {
        this.manager = trackManager;
    }

    @Override
    public void onFailure(Call<BaseTrackResponse<OpenBean>> call, Throwable t) {
        TrackLog.log(TrackManager.tag, "onFailure: " + Log.getStackTraceString(t));
        Log.e(TrackManager.tag, "onResponse: 启动上报失败");
        TrackManager.finishTrack(manager, false);
    }

    @Override
    public void onResponse(Call<BaseTrackResponse<OpenBean>> call, Response<BaseTrackResponse<OpenBean>> response) {
        final BaseTrackResponse<OpenBean> body = response.body();
        TrackLog.log(TrackManager.tag, "uploadOpen - onResponse: " + body);
        if (body != null && body.getCode() == 100) {
            Log.w(TrackManager.tag, "onResponse: 启动上报成功");
            // getContent() is dereferenced without a null check, so a code-100 body must carry
            // content.
            manager.userUuid = body.getContent().userUuid;
            TrackLog.log(TrackManager.tag, "setUserUuid: userUuid=" + manager.userUuid + ", from=open");
            if (!TextUtils.isEmpty(body.getContent().advAllocation)) {
                // A malformed advAllocation string is only logged and leaves adBean as it was; an
                // empty string skips parsing altogether.
                try {
                    manager.adBean = new Gson().fromJson(body.getContent().advAllocation, AdBean.class);
                } catch (Exception e) {
                    Log.e(TrackManager.tag, "onResponse: ", e);
                }
                TrackLog.log(TrackManager.tag, "ad bean: " + manager.adBean);
            }

            // The two map entries are parsed independently, so an empty or failing string nulls
            // only its own side; AdMapBean is always rebuilt, even when both sides are null.
            AdMapDetailBean ylh = null;
            AdMapDetailBean ks = null;
            if (!TextUtils.isEmpty(body.getContent().ykhAdvAllocation)) {
                try {
                    ylh = new Gson().fromJson(body.getContent().ykhAdvAllocation, AdMapDetailBean.class);
                } catch (Exception e) {
                    Log.e(TrackManager.tag, "parse ylh onResponse: ", e);
                }
            }
            if (!TextUtils.isEmpty(body.getContent().ksAdvAllocation)) {
                try {
                    ks = new Gson().fromJson(body.getContent().ksAdvAllocation, AdMapDetailBean.class);
                } catch (Exception e) {
                    Log.e(TrackManager.tag, "parse ks onResponse: ", e);
                }
            }
            manager.adMapBean = new AdMapBean(ylh, ks);
            TrackLog.log(TrackManager.tag, "ad map bean: " + manager.adMapBean);

            // This runs after every field is assigned, so code reached from finishTrack already
            // sees the new userUuid, adBean and adMapBean.
            TrackManager.finishTrack(manager, true);
        } else {
            Log.e(TrackManager.tag, "onResponse: 启动上报失败");
            TrackManager.finishTrack(manager, false);
        }
    }
}
