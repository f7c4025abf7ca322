/*
 * Wraps one list of strings. getList returns null until setList has been called.
 */
package com.welrarex.model;

import java.util.List;

public class StringListBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
