/*
 * Keeps one pre-warmed Flutter engine in FlutterEngineCache under ENGINE_ID. preWarmFlutterEngine
 * must run before setInitRoute can push a route, and destroyEngine removes and destroys the engine
 * so the next pre-warm builds a fresh one.
 */
package com.welrarex.activity.flutter;

import android.content.Context;
import android.text.TextUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * 预热并缓存 Flutter 引擎，供 AndroidFlutterActivity 以 "default_engine_id" 取用
 */
public class FlutterTools {

    /** 与 AndroidFlutterActivity.open 放进 Intent 的缓存引擎 id 一致 */
    public static final String ENGINE_ID = "default_engine_id";

    /**
     * 缓存里没有引擎时新建一个，运行默认入口并放入缓存
     */
    public static void preWarmFlutterEngine(Context context) {
        // Calling again while an engine is cached does nothing, so only one engine runs the Dart
        // entrypoint.
        if (FlutterEngineCache.getInstance().get(ENGINE_ID) != null) {
            return;
        }
        // The application context keeps the engine from holding on to an activity that may be
        // destroyed.
        FlutterEngine flutterEngine = new FlutterEngine(context.getApplicationContext());
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);
    }

    /**
     * 让缓存引擎打开路由，格式 "routeName?params"
     */
    public static void setInitRoute(String route) {
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        // With no cached engine or an empty route the call silently does nothing.
        if (flutterEngine == null || TextUtils.isEmpty(route)) {
            return;
        }
        flutterEngine.getNavigationChannel().pushRoute(route);
    }

    /**
     * 从缓存移除并销毁引擎，下次打开时重新预热
     */
    public static void destroyEngine() {
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (flutterEngine == null) {
            return;
        }
        // Removed from the cache before destroy so no caller fetches an engine that is being torn
        // down.
        FlutterEngineCache.getInstance().remove(ENGINE_ID);
        flutterEngine.destroy();
    }
}
