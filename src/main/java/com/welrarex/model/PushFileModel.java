/*
 * Read-only description of one file: a title, a file name, file and icon urls, a date type string
 * and a list of description strings. No method assigns the fields, and getDescList hands back the
 * stored list without copying it.
 */
package com.welrarex.model;

import java.util.List;

public class PushFileModel {
    private String title;
    private String fileName;
    private String fileUrl;
    private String icoUrl;
    private String dateType;
    private List<String> descList;

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public String getDateType() {
        return dateType;
    }

    public List<String> getDescList() {
        return descList;
    }
}
