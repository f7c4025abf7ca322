/* Stand-in for Flutter's PlatformView (io.flutter.plugin.platform), which Maven Central does not serve: an Android
 * view shown inside Flutter UI. */
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
