/*
 * Holds uids, a cid, already selected uids and a bRadio flag as plain properties with no checks
 * between them.
 */
package com.welrarex.model;

public class H5SelectPeopleBean {
    private String uids;
    private String cid;
    private String selectedUids;
    /**
     * The lower-case b after is and set gives the accessors the names isbRadio and setbRadio; the
     * flag is false until set.
     */
    private boolean bRadio;

    public boolean isbRadio() {
        return bRadio;
    }

    public void setbRadio(boolean bRadio) {
        this.bRadio = bRadio;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public String getSelectedUids() {
        return selectedUids;
    }

    public void setSelectedUids(String selectedUids) {
        this.selectedUids = selectedUids;
    }
}
