/*
 * Registers a platform view factory for the view type "plugins.bms_video_player/view" on a Flutter
 * engine, keyed by this class's canonical name; registration is skipped when that key is already
 * in the registry.
 */
package com.welrarex.activity.flutter;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;

public class BmsVideoPlayerPlugin{

  public static void registerWith(FlutterEngine flutterEngine) {
    final String key = BmsVideoPlayerPlugin.class.getCanonicalName();

    ShimPluginRegistry pluginRegistry = new ShimPluginRegistry(flutterEngine);
    if (pluginRegistry.hasPlugin(key)) {
      return;
    }

    PluginRegistry.Registrar registrar = pluginRegistry.registrarFor(key);
    registrar.platformViewRegistry()
      .registerViewFactory(
        "plugins.bms_video_player/view", new VideoViewFactory(registrar));
  }
}
