/*
 * Mutable pair of a url string and an int size, where size reads 0 until it is set.
 */
package com.welrarex.model;

public class ImgInfoData {
    private String url;
    private int size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
