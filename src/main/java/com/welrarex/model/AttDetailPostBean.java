/*
 * Request body that identifies a record by id, category, type and goId, with an op code, its
 * reason and the token.
 */
package com.welrarex.model;

public class AttDetailPostBean {
    private int id;
    private int category;
    private int type;
    private int goId;
    /**
     * op and the other ints stay 0 when their setter is not called.
     */
    private int op;
    private String opReason;
    private String token;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGoId(int goId) {
        this.goId = goId;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setOpReason(String opReason) {
        this.opReason = opReason;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
