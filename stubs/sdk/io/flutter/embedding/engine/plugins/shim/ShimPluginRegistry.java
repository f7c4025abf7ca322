/* Stand-in for Flutter's ShimPluginRegistry (io.flutter.embedding.engine.plugins.shim), which Maven Central does not
 * serve: v1-style registrars over an engine (messenger, platform view registry, published values). */
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class ShimPluginRegistry implements PluginRegistry {
    /** Keys registered through any shim of an engine, so a second shim sees them. */
    private static final Map<FlutterEngine, Map<String, Object>> PUBLISHED = new HashMap<>();

    private final FlutterEngine flutterEngine;

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    private Map<String, Object> published() {
        synchronized (PUBLISHED) {
            Map<String, Object> m = PUBLISHED.get(flutterEngine);
            if (m == null) {
                m = new HashMap<>();
                PUBLISHED.put(flutterEngine, m);
            }
            return m;
        }
    }

    @Override
    public Registrar registrarFor(final String pluginKey) {
        // Keys here are shared by every shim over the same engine, through the static map;
        // Flutter's ShimPluginRegistry keeps one map per instance.
        synchronized (PUBLISHED) {
            if (published().containsKey(pluginKey)) {
                throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
            }
            published().put(pluginKey, null);
        }
        return new Registrar() {
            @Override
            public Activity activity() {
                // Always null here, whereas Flutter's shim registrar returns the activity once the
                // engine is attached to one.
                return null;
            }

            @Override
            public Context context() {
                return flutterEngine.getContext();
            }

            @Override
            public Context activeContext() {
                return flutterEngine.getContext();
            }

            @Override
            public BinaryMessenger messenger() {
                return flutterEngine.getDartExecutor();
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return flutterEngine.getPlatformViewsController().getRegistry();
            }

            @Override
            public Registrar publish(Object value) {
                synchronized (PUBLISHED) {
                    published().put(pluginKey, value);
                }
                return this;
            }
        };
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        synchronized (PUBLISHED) {
            return published().containsKey(pluginKey);
        }
    }

    @Override
    public Object valuePublishedByPlugin(String pluginKey) {
        synchronized (PUBLISHED) {
            return published().get(pluginKey);
        }
    }
}
