package com.welrarex.view.scrolltabview;

/**
 * 这是支持滑动渐变效果的Tab需要实现的功能
 * 滑动Swipey时，这个TAB需要将当前的渐变百分比传入本Tab
 * highlightPercentage
 * <p/>
 * 设置本Tab的渐变比例
 * <p/>
 * highlightPercentage
 * the percentage of hightlight
 * 渐变比例[0-100]
 */
public interface SwipeyTab {
    /**
     * Called while swiping. The value ranges from 0 to 100, not from 0 to 1.
     */
    void setHighlightPercentage(int highlightPercentage);
}
