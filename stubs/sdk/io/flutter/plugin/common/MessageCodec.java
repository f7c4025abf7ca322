/* Stand-in for Flutter's MessageCodec (io.flutter.plugin.common), which Maven Central does not serve. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
