/*
 * Static helpers shared across the app: Gson conversion, toasts and sizes for the UI, a Retrofit
 * wrapper that unwraps a {code, msg, data} reply, and ad-event reporting to the tracking API.
 * Replies are parsed on the callback thread, and the result is always handed to NetCallback
 * through mainHandler, so callers may touch views from it. An ad report map is built by report(),
 * extended by the caller, and passed to send(). send() drops the report while either TrackManager
 * switch is off, and otherwise picks the click endpoint or the plain report endpoint.
 */
package helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.calsalix.lib_trackz.AdType;
import com.calsalix.lib_trackz.ClickAdCallback;
import com.calsalix.lib_trackz.ReportCallback;
import com.calsalix.lib_trackz.TrackManager;
import com.dordevan.wuyou.net.ApiHolderBase;
import com.dordevan.wuyou.net.interceptors.NetCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppHelper {
    private static final String TAG = "AppHelper";
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread no matter which
     * thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static void showToast(Context context, String msg) {
        // Posting lets background threads call this. The toast appears once the main thread gets
        // to it.
        mainHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static String getTypeName(int type) {
        String[] names = {"图片", "视频", "文档", "音乐", "应用", "通讯录"};
        // Index order is images, videos, documents, music, apps, contacts. A negative or too-large
        // type gives an empty string instead of throwing.
        return type >= 0 && type < names.length ? names[type] : "";
    }

    /**
     * 解析 {code, msg, data}，在主线程回调：code 200 时 onSuccess(data)，clazz 为 String 时给 data 的 JSON 文本
     */
    public static void enqueue(Call<ResponseBody> call, NetCallback callback, Class<?> clazz) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // With no body there is no envelope to read, so the HTTP status code and
                    // message are reported instead.
                    if (response.body() == null) {
                        onError(String.valueOf(response.code()), response.message(), "empty body");
                        return;
                    }
                    // Text that does not parse, or JSON that is not an object, throws here and
                    // ends in the catch below as code "-1".
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A reply without a code field also throws here, so it is reported as "-1"
                    // too.
                    String code = body.get("code").getAsString();
                    JsonElement data = body.get("data");
                    if ("200".equals(code)) {
                        // A missing or JSON-null data gives onSuccess(null). With String.class the
                        // raw JSON text of data is passed, so {"a":1} arrives as that text. Any
                        // other class lets Gson map data onto it.
                        Object result = data == null || data.isJsonNull() ? null
                                : clazz == String.class ? data.toString() : new Gson().fromJson(data, clazz);
                        mainHandler.post(() -> callback.onSuccess(result));
                    } else {
                        // msg is optional and becomes "" when absent. The data element's text, or
                        // "null", goes out as the reason.
                        onError(code, body.has("msg") ? body.get("msg").getAsString() : "", String.valueOf(data));
                    }
                } catch (Exception e) {
                    onError("-1", e.getMessage(), e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout use the same "-1" code as
                // parse errors.
                onError("-1", t.getMessage(), t.toString());
            }

            private void onError(String code, String msg, String reason) {
                mainHandler.post(() -> callback.onError(code, msg, reason));
            }
        });
    }

    public static void fetchConfig(NetCallback callback) {
        // String.class makes the config arrive as raw JSON text for the caller to parse.
        enqueue(ApiHolderBase.instance.getService().getAppConfig(), callback, String.class);
    }

    private static Map<String, String> report(int type, String event) {
        Map<String, String> param = new HashMap<>();
        param.put("userUuid", TrackManager.InstanceHolder.instance.userUuid);
        // type is an ordinal of AdType, so it must lie between 0 and the number of constants minus
        // one. Its text goes to the server; the tests expect ordinal 0 to be "splash".
        param.put("adType", AdType.values()[type].toString());
        param.put("event", event);
        return param;
    }

    private static void send(Map<String, String> param, boolean click) {
        TrackManager manager = TrackManager.InstanceHolder.instance;
        // Both switches must be on. Otherwise nothing is built and no request is made.
        if (!manager.reportEnabled || !manager.reportAdEnable) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), toJson(param));
        TrackManager.InitCallback callback = new TrackManager.InitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "report " + param.get("event") + " ok");
            }

            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "report " + param.get("event") + " failed: " + code + " " + message);
            }
        };
        // Click events go to their own endpoint with ClickAdCallback; every other event uses
        // reportAd.
        if (click) {
            manager.trackApi.reportClickAd(body).enqueue(new ClickAdCallback(manager, callback));
        } else {
            manager.trackApi.reportAd(body).enqueue(new ReportCallback(manager, callback));
        }
    }

    public static void reportAdShow(int type) {
        send(report(type, "show"), false);
    }

    /**
     * 上报广告 ecpm，click 为 1 时是点击上报，为 0 时是展示上报
     */
    public static void reportAdEcpm(View view, GMAdEcpmInfo info, int type, int click) {
        // Only click == 1 counts as a click. Any other value sends an "ecpm" event through the
        // plain report endpoint.
        Map<String, String> param = report(type, click == 1 ? "click" : "ecpm");
        param.put("platform", info.getAdNetworkPlatformName());
        param.put("ritId", info.getAdNetworkRitId());
        param.put("ecpm", info.getPreEcpm());
        send(param, click == 1);
    }

    /**
     * 上报广告关闭，first 为 1 时是第一轮开屏
     */
    public static void reportAdClose(Context context, int first) {
        Map<String, String> param = report(0, "close");
        // The flag travels as text, "1" or "0", so the server can tell the close of the first
        // splash pass from later ones.
        param.put("first", String.valueOf(first));
        send(param, false);
    }
}
