/*
 * Request body with setters only, so its values leave through serialization and cannot be read
 * back through Java methods.
 */
package com.welrarex.model;

public class ApprovalBean {
    private int improveId;
    private int state;
    private String remark;
    private String token;

    public void setImproveId(int improveId) {
        this.improveId = improveId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
