/* Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common), which Maven Central does not serve. In this
 * stand-in no Dart code runs: a messenger keeps the platform side's method handlers by channel name, and
 * handleFromDart plays the Dart side (tests call it). */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets (or with null removes) the handler of calls that come from Dart on this channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Gives a call that came from Dart to the channel's handler; false when the channel has none. */
    boolean handleFromDart(String channel, MethodCall call, MethodChannel.Result result);
}
