/*
 * Supplies the group id, group name, group index and title-row flag that the header decoration
 * reads.
 */
package com.welrarex.view.shop.itemheader;

public abstract class ItemHeaderMes {

    public abstract boolean isItemTitle();

    public abstract int getItemGroupIndex();

    /**
     * 获取一级类目名称
     */
    public abstract String getFirstLevelName();

    /**
     * 获取一级类目id
     */
    public abstract String getFirstLevelId();
}
