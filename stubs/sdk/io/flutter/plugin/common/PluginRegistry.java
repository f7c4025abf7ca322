/* Stand-in for Flutter's v1 PluginRegistry (io.flutter.plugin.common), which Maven Central does not serve. */
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String pluginKey);

    Object valuePublishedByPlugin(String pluginKey);

    /**
     * Flutter's Registrar also declares listener, asset and texture methods, absent here.
     */
    interface Registrar {
        Activity activity();

        Context context();

        Context activeContext();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();

        Registrar publish(Object value);
    }
}
