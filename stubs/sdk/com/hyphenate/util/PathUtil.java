/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.util;

import java.io.File;

/** Where chat media are kept: folders under the process's temporary folder (the app's cache on a device). */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        return folder("image");
    }

    public File getVideoPath() {
        return folder("video");
    }

    private File folder(String name) {
        File folder = new File(new File(System.getProperty("java.io.tmpdir"), "im"), name);
        folder.mkdirs();
        return folder;
    }
}
