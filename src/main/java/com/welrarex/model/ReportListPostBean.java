/*
 * Write-only query holder: ids, type codes, a keyword with its key type, paging values, a time
 * range, content and a token. Because page and size are plain ints, any left unset read as 0, not
 * as absent, and nothing here rejects zero or negative values.
 */
package com.welrarex.model;

public class ReportListPostBean {
    private int id;
    private int journalId;
    private int type;
    private int listType;
    private int keyType;
    private String keyword;
    private int page;
    private int size;
    /**
     * Both times are plain strings; no format and no order between them is checked here.
     */
    private String startTime;
    private String endTime;
    private String content;
    private String token;

    public void setId(int id) {
        this.id = id;
    }

    public void setJournalId(int journalId) {
        this.journalId = journalId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
