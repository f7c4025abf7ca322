/*
 * Serializable holder pairing an image id with a thumbnail url and an original-size url; fields
 * start as 0 and null until set.
 */
package com.welrarex.model.improvement;

import java.io.Serializable;

public class GoImageModel implements Serializable {
    /**
     * Int id; 0 is also its value before setImgId is called.
     */
    private int imgId;
    private String thumbImgUrl;
    private String originImgUrl;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getOriginImgUrl() {
        return originImgUrl;
    }

    public void setOriginImgUrl(String originImgUrl) {
        this.originImgUrl = originImgUrl;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }
}
