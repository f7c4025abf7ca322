/*
 * Holds a staff uid, name and postName, all read-only. It also holds a selector boolean, false
 * until set, which is the only writable field.
 */
package com.welrarex.model.improvement;

public class StaffModel {
    private String uid;
    private String name;
    private String postName;
    private boolean selector;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPostName() {
        return postName;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
