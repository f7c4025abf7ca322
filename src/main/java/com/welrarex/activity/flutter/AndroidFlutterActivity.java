/*
 * Shows Flutter screens on a shared FlutterEngine and lets Dart code open native screens and query
 * the device. open pre-warms the engine and starts this activity with a cached engine id and a
 * route. A launch by URI instead reads the Perm query parameter in onCreate, which may set
 * pushRoute. Once the first Flutter frame is displayed, the initial route goes to FlutterTools,
 * with pushRoute taking precedence, and the handler for "com.js/method_channel" is installed.
 * configureFlutterEngine adds the video view plugin, and onDestroy asks FlutterTools to destroy
 * the engine.
 */
package com.welrarex.activity.flutter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrarex.activity.comminty.plaza.PlazaActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.imp.ImpDetailActivity;
import com.welrarex.activity.justdoit.DoMainActivity;
import com.welrarex.activity.knowledge.KnowledgeListActivity;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.activity.modulechild.ModuleChildActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.NewMineModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

public class AndroidFlutterActivity extends FlutterActivity {
    // This extra determines whether or not FlutterActivity is backed by a cached FlutterEngine or a
    // new FlutterEngine.
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    // This extra determines if a cached FlutterEngine should be destroyed or not when this
    // FlutterActivity is destroyed.
    static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    /**
     * Read only in onFlutterUiDisplayed, where a non-empty pushRoute overrides it.
     */
    static final String EXTRA_ROUTE = "extra_route";

    /**
     * Stays empty unless the launching URI carries Perm "1" or "2".
     */
    private String pushRoute = "";//推送路由

    /**
     * Launches a {@code AndroidFlutterActivity} backed by the pre-warmed, cached
     * {@link FlutterEngine} and opens the given route.
     */
    public static void open(Context context, String extra_route) {
        // Called before building the intent, whose cached engine id "default_engine_id" names the
        // engine FlutterActivity will look up.
        FlutterTools.preWarmFlutterEngine(context);
        Intent intent = new Intent(context, AndroidFlutterActivity.class)
                .putExtra(EXTRA_CACHED_ENGINE_ID, "default_engine_id")
                .putExtra(EXTRA_ROUTE, extra_route)
                .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Runs each time FlutterActivity configures an engine; registerWith returns early when its
        // key is already present in the registry it builds.
        BmsVideoPlayerPlugin.registerWith(flutterEngine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("onCreate");
        String perm = null;
        // Perm is read only when the activity was started with a data URI, and an empty value is
        // treated as absent.
        if (getIntent().getData() != null) {
            perm = getIntent().getData().getQueryParameter("Perm");
            LogUtil.log("Perm = " + perm);
            FlutterTools.preWarmFlutterEngine(this);
            if (TextUtils.isEmpty(perm)) {
                perm = null;
            }
        }

        if (!TextUtils.isEmpty(perm)) {
            if (perm.equals("1")) {
                // Example: with token "abc", Perm "1" gives
                // /permissionCertificate?{"token":"abc","url":…}, where url is
                // HttpUrl.ACTIVECONFIGURL. Perm "2" builds the same JSON for /personalDocuments,
                // and any other value leaves pushRoute empty.
                pushRoute = "/permissionCertificate?" + "{\"token\":\"" + UserManager.getInstance().getUser().getToken() + "\",\"url\":\"" + HttpUrl.ACTIVECONFIGURL + "\"}";
            } else if (perm.equals("2")) {
                pushRoute = "/personalDocuments?" + "{\"token\":\"" + UserManager.getInstance().getUser().getToken() + "\",\"url\":\"" + HttpUrl.ACTIVECONFIGURL + "\"}";
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("AndroidFlutterActivity onResume");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("AndroidFlutterActivity onDestory");
        // Runs on every destroy of this activity, however it was launched.
        FlutterTools.destroyEngine();
    }

    @Override
    public void onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed();
        LogUtil.log("onFlutterUiDisplayed");
        StatusBarUtil.setTransparent(this);
        // route参数解析： "routeName?params"
        // 参数示例： "/inter"、"/inter?{"hello":"我是个参数"}"
        String route = getIntent().getStringExtra(EXTRA_ROUTE);
        // For example, a launch with Perm "2" opens /personalDocuments even when an EXTRA_ROUTE
        // extra is present.
        FlutterTools.setInitRoute(!TextUtils.isEmpty(pushRoute) ? pushRoute : route);

        // onFlutterUiDisplayed runs on the main thread, so from here on no StrictMode violations
        // are flagged on that thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Setting a handler on the same channel name replaces the earlier one, so running this
        // again on a later display still leaves a single handler.
        new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), "com.js/method_channel").setMethodCallHandler(
                (call, result) -> {

                    // Every branch requires a non-null method name. Branches that need an argument
                    // fall through to notImplemented when it is missing or empty; for example,
                    // "openVideo" without url is answered with notImplemented.
                    if (call.method != null && call.method.equals("mineHistory")) {
                        CommonWebViewActivity.startActivity(AndroidFlutterActivity.this, "", LSApplication.getInstance().getH5Host() + "/operation-ap/#/littleImpro");
                        result.success("success");
                    } else if (call.method != null && call.method.equals("openNativeModule")
                            && !TextUtils.isEmpty((CharSequence) call.argument("moduleItem"))) {
                        String data = call.argument("moduleItem");//jsonStr
                        try {
                            // Parse or launch failures are dropped here, so Dart receives
                            // "success" even when no screen opened.
                            dealModel(data);
                        } catch (Exception a) {

                        }
                        result.success("success");
                    } else if (call.method != null && call.method.equals("impdata")) {
                        CommonWebViewActivity.startActivity(AndroidFlutterActivity.this, "", LSApplication.getInstance().getH5Host() + "/operation-ap/#/improData");
                        result.success("success");
                    } else if (call.method != null && call.method.equals("openVideo")
                            && !TextUtils.isEmpty((CharSequence) call.argument("url"))) {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.setDataAndType(Uri.parse(call.argument("url")), "video/*");
                        startActivity(it);
                        result.success("success");
                    } else if (call.method != null && call.method.equals("openDocDetail")
                            && call.argument("impId") instanceof Integer) {
                        Intent intent = new Intent();
                        intent.putExtra("impid", ((Integer) call.argument("impId")).intValue());
                        intent.setClass(getActivity(), ImpDetailActivity.class);
                        startActivity(intent);
                        result.success("success");
                    } else if (call.method != null && call.method.equals("gotoAttendance")) {
                        // Only local broadcasts are sent; the receivers registered for these
                        // actions live outside this activity.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.welrarex.attendance.forflutter"));
                        result.success("success");
                    } else if (call.method != null && call.method.equals("gotoOutSideAttendance")) {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.welrarex.outsideattendance.forflutter"));
                        result.success("success");
                    } else if (call.method != null && call.method.equals("setLocalValue") && call.argument("value") != null) {
                        // Stored under "flutter_value" and read back by getLocalValue, which
                        // returns "" when nothing has been stored.
                        SharedPreferencesUtils.setParam(this, "flutter_value", Objects.requireNonNull(call.argument("value")));
                        LogUtil.log("flutter_value="+call.argument("value"));
                        result.success("success");
                    } else if (call.method != null && call.method.equals("getLocalValue")) {
                        result.success(SharedPreferencesUtils.getParam(this, "flutter_value", ""));
                    } else if (call.method != null && call.method.equals("getDeviceInfo")) {
                        // Produces a JSON string such as {"model":"<brand>
                        // <display>","isWifi":"true"}, with isWifi as a quoted string rather than
                        // a boolean.
                        StringBuilder sb = new StringBuilder("{");
                        sb.append("\"model\":\"").append(Build.BRAND).append(" ").append(Build.DISPLAY).append("\",");
                        sb.append("\"isWifi\":\"").append(isWifiEnabled()).append("\"");
                        sb.append("}");
                        result.success(sb.toString());
                    } else {
                        result.notImplemented();
                    }
                });
    }

    /**
     * True only when the Wi-Fi radio is enabled and the Wi-Fi network is connected; with the radio
     * off it returns false without asking ConnectivityManager.
     */
    public boolean isWifiEnabled() {
        WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (manager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager cmgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return ni.isConnected();
        }
        return false;
    }

    /**
     * Parses the JSON module item and opens a screen chosen by its key, and any other key opens
     * nothing. "m-learn" and "m-res" both open ModuleChildActivity, differing only in title and
     * analytics event. "m-do" opens DoMainActivity titled with the item's name, and "courseList"
     * passes only courseId to KnowledgeListActivity.
     */
    private void dealModel(String data) {
        NewMineModel model = GsonUtils.fromJson(data, NewMineModel.class);
        String key = model.getKey();
        switch (key) {
            case "m-things":
                PlazaActivity.startActivity(getActivity());
                break;
            case "m-learn":
                Intent intent = new Intent();
                intent.putExtra("title", "知道");
                intent.putExtra("pid", model.getId());
                intent.putExtra("key", model.getKey());
                MobclickAgent.onEvent(getActivity(), "ls_know_click");
                intent.setClass(getActivity(), ModuleChildActivity.class);
                getActivity().startActivity(intent);
                break;
            case "m-res":
                Intent resultIntent = new Intent();
                MobclickAgent.onEvent(getActivity(), "ls_result_click");
                resultIntent.putExtra("title", "结果");
                resultIntent.putExtra("pid", model.getId());
                resultIntent.putExtra("key", model.getKey());
                resultIntent.setClass(getActivity(), ModuleChildActivity.class);
                getActivity().startActivity(resultIntent);
                break;
            case "m-do":
                Intent intentInto = new Intent();
                intentInto.putExtra("title", model.getName());
                intentInto.putExtra("pid", model.getId());
                intentInto.putExtra("key", model.getKey());
                intentInto.setClass(getActivity(), DoMainActivity.class);
                getActivity().startActivity(intentInto);
                break;
            case "courseList":
                Intent intentCourse = new Intent();
                intentCourse.putExtra("courseId", model.getCourseId());
                intentCourse.setClass(getActivity(), KnowledgeListActivity.class);
                getActivity().startActivity(intentCourse);
                break;
        }
    }
}
