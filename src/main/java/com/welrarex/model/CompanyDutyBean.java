/*
 * Holds an id and a name that have only getters, plus a select flag that starts false and is the
 * only field callers can change.
 */
package com.welrarex.model;

public class CompanyDutyBean {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
