/*
 * Read-only record with no setters or constructor; nothing here writes its fields, so each stays
 * null, or 0 for id, unless set reflectively.
 */
package com.welrarex.model.outmodule;

public class SearchOutDate {
    private int id;
    private String date;
    private String fmtStart;
    private String fmtEnd;
    private String vctTypeText;
    /**
     * A String here, unlike the int duration of OutPostBean.
     */
    private String duration;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getFmtStart() {
        return fmtStart;
    }

    public String getFmtEnd() {
        return fmtEnd;
    }

    public String getVctTypeText() {
        return vctTypeText;
    }

    public String getDuration() {
        return duration;
    }
}
