/*
 * Immutable title tag holding a name, an index kept as a String, and a selection flag, all set
 * once in the constructor, so changing the selection means creating a new instance.
 */
package com.welrarex.model.shop;

/**
 * description:title节点的模型
 */
public class TitleTagModel {
    private final String name;
    private final String index;
    private final boolean isSelect;

    public TitleTagModel(String name, String index, boolean isSelect) {
        this.name = name;
        this.index = index;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public String getIndex() {
        return index;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
