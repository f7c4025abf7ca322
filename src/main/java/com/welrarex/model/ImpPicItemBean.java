/*
 * Holds two path strings and an int named ca as plain properties. ca reads 0 and both paths read
 * null until set, and nothing links path to picPath.
 */
package com.welrarex.model;

public class ImpPicItemBean {
    private  String path;
    private  int ca;
    private  String picPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCa() {
        return ca;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
