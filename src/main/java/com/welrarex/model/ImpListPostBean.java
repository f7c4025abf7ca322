/*
 * Write-only paging request of a code, a page, a size and a token; an unset page or size stays 0.
 */
package com.welrarex.model;

public class ImpListPostBean {
    private String code;
    private int page;
    private int size;
    private String token;

    public void setCode(String code) {
        this.code = code;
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
