/*
 * Write-only holder of a parent pid, a list of ids and a token. The ids list is kept by reference,
 * so later edits to it show here.
 */
package com.welrarex.model;

import java.util.List;

public class ModuleChildPostBean {
    private int pid;
    private List<Integer> ids;
    private String token;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
