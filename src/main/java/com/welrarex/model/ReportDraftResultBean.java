/*
 * Read-only draft flag, held as an int rather than a boolean, plus a content string.
 */
package com.welrarex.model;

public class ReportDraftResultBean {
    private int isDraft;
    private String content;

    public int getIsDraft() {
        return isDraft;
    }

    public String getContent() {
        return content;
    }
}
