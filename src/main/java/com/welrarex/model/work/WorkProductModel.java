/*
 * id and name are read-only Strings, while selected has a setter, starts false, and is the only
 * value callers change.
 */
package com.welrarex.model.work;

public class WorkProductModel {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
