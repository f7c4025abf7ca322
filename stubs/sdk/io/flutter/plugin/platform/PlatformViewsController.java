/* Stand-in for Flutter's PlatformViewsController (io.flutter.plugin.platform), which Maven Central does not serve:
 * holds an engine's platform view factories by view type. */
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        synchronized (factories) {
            if (factories.containsKey(viewTypeId)) return false;
            factories.put(viewTypeId, factory);
            return true;
        }
    };

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

}
