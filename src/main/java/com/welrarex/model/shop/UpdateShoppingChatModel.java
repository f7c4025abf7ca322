/*
 * Carries one cart update as three plain ints, id, update_num and selected, which default to 0 and
 * are stored without range checks.
 */
package com.welrarex.model.shop;

public class UpdateShoppingChatModel {
    private int id;
    private int update_num;
    private int selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpdate_num() {
        return update_num;
    }

    public void setUpdate_num(int update_num) {
        this.update_num = update_num;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

}
