/*
 * Pairs two parallel URL lists, one for the large image and one for the small image, with plain
 * accessors.
 */
package com.welrarex.model.community;

import java.util.List;

public class ImageModel{

    /**
     * Stores both lists by reference without comparing their sizes, so nothing here ensures
     * imgUrls and imgHolderUrls line up.
     */
    public ImageModel(List<String> imgUrls, List<String> imgHolderUrls) {
        this.imgUrls = imgUrls;
        this.imgHolderUrls = imgHolderUrls;
    }

    /**
     * Leaves both lists null until the setters run.
     */
    public ImageModel(){}

    /**
     * 实际显示大图Url
     */
    private List<String> imgUrls;

    /**
     * 显示在列表穿透动画的小图Url
     */
    private List<String> imgHolderUrls;

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getImgHolderUrls() {
        return imgHolderUrls;
    }

    public void setImgHolderUrls(List<String> imgHolderUrls) {
        this.imgHolderUrls = imgHolderUrls;
    }
}
