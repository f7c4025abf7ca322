/* Stand-in for Flutter's PlatformViewRegistry (io.flutter.plugin.platform), which Maven Central does not serve. */
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** false when a factory of this view type is already registered. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
