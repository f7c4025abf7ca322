/*
 * Pairs a name and a code with a showIcon flag that stays false until set; the class does no
 * checking between fields.
 */
package com.welrarex.model;

public class DepItemBean {

    private String name ;
    private String code ;
    private boolean showIcon ;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
