/*
 * Holds two lists of ShopHomeListModel, lifeiItems and rightItems, each with a plain getter and
 * setter and no copying or checks.
 */
package com.welrarex.model.shop;

import java.util.List;

/**
 * 新版首页模型
 */
public class ShopHomeModel {

    /**
     * These fields have no access modifier, so other classes in this package can read and replace
     * the lists directly, bypassing the setters.
     */
    List<ShopHomeListModel> lifeiItems;
    List<ShopHomeListModel> rightItems;

    public List<ShopHomeListModel> getLifeiItems() {
        return lifeiItems;
    }

    public void setLifeiItems(List<ShopHomeListModel> lifeiItems) {
        this.lifeiItems = lifeiItems;
    }

    public List<ShopHomeListModel> getRightItems() {
        return rightItems;
    }

    public void setRightItems(List<ShopHomeListModel> rightItems) {
        this.rightItems = rightItems;
    }
}
