/*
 * Serializable, mutable preview holder of a template id, a title, content, two url strings and two
 * local path strings; every field has an unchecked getter and setter. No serialVersionUID is
 * declared, so Java derives one from the class shape, and any field change makes earlier
 * serialized instances unreadable.
 */
package com.welrarex.model;

import java.io.Serializable;

public class ReportPreBean implements Serializable {
    private int tplId;
    private String title;
    private String content;
    private String url1;
    private String url2;
    /**
     * The two tem_localpath fields are independent of url1 and url2; setting one does not update
     * its counterpart.
     */
    private String tem_localpath1;
    private String tem_localpath2;

    public int getTplId() {
        return tplId;
    }

    public void setTplId(int tplId) {
        this.tplId = tplId;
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

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getTem_localpath1() {
        return tem_localpath1;
    }

    public void setTem_localpath1(String tem_localpath1) {
        this.tem_localpath1 = tem_localpath1;
    }

    public String getTem_localpath2() {
        return tem_localpath2;
    }

    public void setTem_localpath2(String tem_localpath2) {
        this.tem_localpath2 = tem_localpath2;
    }
}
