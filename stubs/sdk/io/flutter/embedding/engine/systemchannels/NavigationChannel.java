/* Stand-in for Flutter's NavigationChannel (io.flutter.embedding.engine.systemchannels), which Maven Central does not
 * serve: the routes asked of the (absent) Dart side, kept so they can be read back. */
package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.List;

public class NavigationChannel {
    private final List<String> routes = new ArrayList<>();

    public synchronized void pushRoute(String route) {
        routes.add(route);
    }

    /** The routes pushed, oldest first. */
    public synchronized List<String> getRouteStack() {
        return new ArrayList<>(routes);
    }

}
