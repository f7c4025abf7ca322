package com.welrarex.view.shop.goodsInfo;

/**
 * Scroll observable view
 */
public interface ObservableView {
    /**
     * 操作的view是否触顶
     *
     * @return 是否触顶
     */
    boolean isTop();

    /**
     * 操作的view是否触底
     *
     * @return 是否触底
     */
    boolean isBottom();

    /**
     * Scrolls the observed view back to its starting position.
     */
    void goTop();
}
