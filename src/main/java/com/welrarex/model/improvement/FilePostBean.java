/*
 * Mutable pairing of a java.io.File with a type string that names its kind; both are set and read
 * through accessors.
 */
package com.welrarex.model.improvement;

import java.io.File;

public class FilePostBean {
    private File file;
    // "pic" or "video"
    private String type;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
