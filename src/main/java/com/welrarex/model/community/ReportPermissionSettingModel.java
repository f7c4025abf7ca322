/*
 * Mutable holder of an id, title and content, all Strings, plus a selector flag; every field has
 * both a getter and a setter.
 */
package com.welrarex.model.community;

public class ReportPermissionSettingModel {
    private String id;
    private String title;
    private String content;
    /**
     * selector starts false and changes only through setSelector.
     */
    private boolean selector;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
