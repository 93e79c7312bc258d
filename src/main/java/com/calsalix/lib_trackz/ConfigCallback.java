/*
 * Handles the config response and drives the rest of tracking setup. On code 100 with content it
 * stores the switch list on the TrackManager, sets the two report flags, starts the SN ad SDK when
 * a report id exists, then requests an OAID; either OAID callback hands an identifier to
 * TrackManager.init. Every failure path (transport error, null body, another code, null content)
 * ends with TrackManager.finishTrack(manager, false) instead. A non-empty report id dereferences
 * manager.channel and manager.application, so the manager must hold them before the response
 * arrives.
 */
package com.calsalix.lib_trackz;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sntech.ads.SNAdConfig;
import com.sntech.ads.SNAdSdk;
import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.SwitchBean;
import com.calsalix.lib_trackz.utils.TrackLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigCallback implements Callback<BaseTrackResponse<List<SwitchBean>>> {
    private static final String TAG = "TrackZ-Manager::";

    /**
     * Shared state target: the response writes switchList, reportEnabled and reportAdEnable here
     * before passing the manager to init or finishTrack.
     */
    public final TrackManager manager;
    public final Context      context;

    public ConfigCallback(TrackManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFailure(Call<BaseTrackResponse<List<SwitchBean>>> call, Throwable t) {
        TrackLog.log(TAG, "onFailure: " + Log.getStackTraceString(t));
        // A transport or conversion failure ends setup as unsuccessful, and no OAID lookup is
        // made.
        TrackManager.finishTrack(manager, false);
    }

    @Override
    public void onResponse(Call<BaseTrackResponse<List<SwitchBean>>> call,
                           Response<BaseTrackResponse<List<SwitchBean>>> response) {
        TrackLog.log(TAG, "onResponse: " + response.body() + ", mForceFetchOaid: " + false);
        BaseTrackResponse<List<SwitchBean>> baseTrackResponse = response.body();
        // Only code 100 counts as success; a null body, such as Retrofit gives for a non-2xx
        // status, takes the else branch.
        if (baseTrackResponse != null && baseTrackResponse.getCode() == 100) {
            manager.switchList = baseTrackResponse.getContent();
            if (manager.switchList != null) {
                Log.w(TAG, "onResponse: 请求 config 成功" + " size: " + manager.switchList.size());
                String reportId = manager.getSwitchValue("reportIdStatus");
                String reportStatus = manager.getSwitchValue("reportStatus");
                // Reporting is enabled only when reportStatus is exactly "1"; any other value,
                // including null, disables it.
                manager.reportEnabled = TextUtils.equals(reportStatus, "1");
                Channel channel = manager.channel;
                Log.d(TAG, "initAd: id: " + reportId);
                // ad reporting only runs when a report id is configured; it is also the SN ad SDK app id
                if (TextUtils.isEmpty(reportId)) {
                    manager.reportAdEnable = false;
                } else {
                    manager.reportAdEnable = true;
                    // Both exceptions and Errors are caught so that the OAID step below still
                    // runs; they are logged only when debug is on.
                    try {
                        SNAdConfig.Builder builder = SNAdConfig.Builder.newBuilder()
                                .withAppId(reportId)
                                .withDebug(manager.debug)
                                .withChannel(channel.code);
                        // Consent is set first, then the attach and create calls follow in that
                        // order, matching the Application lifecycle they are named after.
                        SNAdSdk.updatePrivacyAgreed(manager.application, true);
                        SNAdSdk.onApplicationAttachBaseContext(manager.application, builder.build());
                        SNAdSdk.onApplicationCreate(manager.application);
                    } catch (Exception | Error e) {
                        if (manager.debug) {
                            Log.e(TAG, "initAd: ", e);
                        }
                    }
                }
                Log.d(TAG, "initAd: channel: " + channel + ", mReportAdEnable: " + manager.reportAdEnable);

                // Each of the two callbacks below ends with TrackManager.init, so a successful
                // config always leads to init, possibly with an empty identifier.
                com.github.gzuliyujiang.oaid.a.f(context, new com.github.gzuliyujiang.oaid.c() {
                    @Override
                    public void a(String oaid) {
                        Log.d(TAG, "onOAIDGetComplete: " + oaid);
                        TrackManager.init(manager, context, oaid);
                    }

                    @Override
                    public void b(Exception error) {
                        // without an OAID, fall back to the library's other device identifiers in turn
                        // Each fallback is computed once and cached in a static field under
                        // double-checked locking. A null result is stored as "", so later
                        // calls skip the lookup.
                        if (com.github.gzuliyujiang.oaid.b.c == null) {
                            synchronized (com.github.gzuliyujiang.oaid.b.class) {
                                if (com.github.gzuliyujiang.oaid.b.c == null) {
                                    com.github.gzuliyujiang.oaid.b.c = com.github.gzuliyujiang.oaid.a.i();
                                }
                            }
                        }
                        if (com.github.gzuliyujiang.oaid.b.c == null) {
                            com.github.gzuliyujiang.oaid.b.c = "";
                        }
                        String oaid = com.github.gzuliyujiang.oaid.b.c;
                        // The second source is consulted only when the first gave null or an empty
                        // string.
                        if (TextUtils.isEmpty(oaid)) {
                            if (com.github.gzuliyujiang.oaid.b.d == null) {
                                synchronized (com.github.gzuliyujiang.oaid.b.class) {
                                    if (com.github.gzuliyujiang.oaid.b.d == null) {
                                        com.github.gzuliyujiang.oaid.b.d = com.github.gzuliyujiang.oaid.a.g();
                                    }
                                }
                            }
                            if (com.github.gzuliyujiang.oaid.b.d == null) {
                                com.github.gzuliyujiang.oaid.b.d = "";
                            }
                            oaid = com.github.gzuliyujiang.oaid.b.d;
                        }
                        // Third and last source; if it is empty as well, init still runs with an
                        // empty identifier.
                        if (TextUtils.isEmpty(oaid)) {
                            if (com.github.gzuliyujiang.oaid.b.e == null) {
                                synchronized (com.github.gzuliyujiang.oaid.b.class) {
                                    if (com.github.gzuliyujiang.oaid.b.e == null) {
                                        com.github.gzuliyujiang.oaid.b.e = com.github.gzuliyujiang.oaid.a.d(context);
                                    }
                                }
                            }
                            if (com.github.gzuliyujiang.oaid.b.e == null) {
                                com.github.gzuliyujiang.oaid.b.e = "";
                            }
                            oaid = com.github.gzuliyujiang.oaid.b.e;
                        }
                        Log.d(TAG, "onOAIDGetError: " + oaid);
                        TrackManager.init(manager, context, oaid);
                    }
                });
            } else {
                Log.w(TAG, "onResponse: 请求 config 失败");
                // Code 100 with null content is treated the same as a bad code.
                TrackManager.finishTrack(manager, false);
            }
        } else {
            Log.w(TAG, "onResponse: 请求 config 失败");
            TrackManager.finishTrack(manager, false);
        }
    }
}
