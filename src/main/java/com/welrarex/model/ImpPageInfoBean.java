/*
 * Write-only paging request carrying a code, two label strings, a page, a size and a token. page
 * and size stay 0 until set, and ImpSubBean declares the same equipmentLabel field.
 */
package com.welrarex.model;

public class ImpPageInfoBean {
    private String code;
    private String equipmentLabel;
    private String pageLabel;
    private int page;
    private int size;
    private String token;

    public void setCode(String code) {
        this.code = code;
    }

    public void setEquipmentLabel(String equipmentLabel) {
        this.equipmentLabel = equipmentLabel;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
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
