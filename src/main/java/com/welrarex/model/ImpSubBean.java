/*
 * Write-only request holder filled through seventeen setters, one for each field, covering labels,
 * content location, old and fresh content, an attach list and a token.
 */
package com.welrarex.model;

import java.util.List;

public class ImpSubBean {
    private String code;
    private String title;
    private String equipmentLabel;
    private String pageName;
    private String clientPageLabel;
    private String pagePic;
    private int contentId;
    private int paragraphId;
    /**
     * start and end are stored as given; nothing here checks that end is at least start.
     */
    private int start;
    private int end;
    private String oldContent;
    private String freshContent;
    private String desc;
    private int equally;
    private String picUrl;
    private List<AttachBean> attach;
    private String token;

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEquipmentLabel(String equipmentLabel) {
        this.equipmentLabel = equipmentLabel;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setClientPageLabel(String clientPageLabel) {
        this.clientPageLabel = clientPageLabel;
    }

    public void setPagePic(String pagePic) {
        this.pagePic = pagePic;
    }

    /**
     * contentId through picUrl mirror fields that ImpDetailResultBean exposes through getters.
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setParagraphId(int paragraphId) {
        this.paragraphId = paragraphId;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setOldContent(String oldContent) {
        this.oldContent = oldContent;
    }

    public void setFreshContent(String freshContent) {
        this.freshContent = freshContent;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEqually(int equally) {
        this.equally = equally;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The attach list is kept by reference, so entries the caller adds later are included.
     */
    public void setAttach(List<AttachBean> attach) {
        this.attach = attach;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Attachment entry holding a url string and a type string, which can only be set.
     */
    public static class AttachBean {
        private String url;
        private String type;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
