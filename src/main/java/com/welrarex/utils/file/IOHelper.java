/*
 * Closes any closeable, ignoring null and any IOException thrown by close.
 */
package com.welrarex.utils.file;

import java.io.Closeable;
import java.io.IOException;

public class IOHelper {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
