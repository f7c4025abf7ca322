/*
 * Holds id, name and pid strings. pid has a setter but no getter, so nothing in this class reads
 * it back.
 */
package com.welrarex.model.improvement;

public class CommitteeListModel {
    private String id;
    private String name;
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
