/*
 * Mutable holder of an int id, a filePath and a url, each with a getter and a setter. Nothing
 * links filePath and url, so either one may be set while the other is still null.
 */
package com.welrarex.model;

public class ImageUpdateBean {
    private int id;
    private String filePath;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
