/*
 * Holds share content as four strings (title, description, link and image URL), all read-only and
 * null until populated.
 */
package com.welrarex.model.home;

public class ShareEntity {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
