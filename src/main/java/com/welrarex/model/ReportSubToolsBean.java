/*
 * Mutable holder of an int position, a url and a left flag that defaults to false, each with a
 * plain getter and setter and no validation.
 */
package com.welrarex.model;

public class ReportSubToolsBean {
    private int position;
    private String url;
    private boolean left;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
