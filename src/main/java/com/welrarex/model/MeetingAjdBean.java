/*
 * Mutable holder for an int ca value plus title, path and url strings. Each field has a plain
 * getter and setter with no checks, so null strings and any int are accepted.
 */
package com.welrarex.model;

public class MeetingAjdBean {
    private int ca;
    private String title;
    private String path;
    private String url;

    public int getCa() {
        return ca;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
