package com.welrarex.activity.knowledge.tiktok;

/**
 * Callbacks for a paged list: setup finished, page released, page settled.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成调用的方法
     */
    void onInitComplete();

    /**
     * 释放view
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 滑动完毕后的当前view
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position, boolean isBottom);

}
