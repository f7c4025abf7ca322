/*
 * Read-only holder for id, code and name strings, each null until populated.
 */
package com.welrarex.model.machine;

public class LineListBean {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
