/*
 * Holds the values for a comment request: id, bizId and bizType, the text in desc, an optional
 * parent pid, page and size for paging, and a token. It has setters only, so nothing here reads
 * the values back. Any int field never set stays 0.
 */
package com.welrarex.model.comment;

public class CommentAddPostBean {
    private int id;
    private int bizId;
    private int bizType;
    private String desc;
    // only set on a reply; left null otherwise so no pid is sent
    private Integer pid;
    private int page;
    private int size;
    private String token;

    public void setId(int id) {
        this.id = id;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
