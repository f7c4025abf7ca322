/*
 * Read-only record of six String fields with getters only; nothing in the class assigns them, so
 * an unfilled field reads as null.
 */
package com.welrarex.model.shop;

public class AdBannerModel {

    private String name;
    private String path;
    private String url;
    private String url_type;
    private String product_id;
    private String is_click;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getIs_click() {
        return is_click;
    }
}
