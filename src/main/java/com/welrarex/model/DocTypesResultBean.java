/*
 * Read-only entry with an id, a name, an icon and an int isEnd, which reads 0 when never set.
 */
package com.welrarex.model;

public class DocTypesResultBean {
    private int id;
    private String name;
    private String icon;
    private int isEnd;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsEnd() {
        return isEnd;
    }
}
