/*
 * Write-only request holder whose nine fields are set one by one, so callers set only what a given
 * request needs. Int fields that are never set keep 0, and an unset comment or token keeps null.
 * For example, an unfilled paging request carries page 0 and size 0.
 */
package com.welrarex.model;

public class DocTypesPostBean {
    private int docTypeId;
    private int docId;
    private int docCommentId;
    private int type;
    private int likeStatus;
    private int page;
    private int size;
    private String comment;
    private String token;

    public void setDocTypeId(int docTypeId) {
        this.docTypeId = docTypeId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setDocCommentId(int docCommentId) {
        this.docCommentId = docCommentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
