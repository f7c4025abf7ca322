package com.welrarex.view.wheel;

/**
 * Interface for wheel adapters
 * <li>用于展示数据Adapter</li>
 */
public interface WheelAdapter {
    /**
     * 获取Item对象
     * 
     * @param index
     * @return
     */
    public String getItem(int index);

    /**
     * Gets items count
     * 
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets maximum item length.
     * 
     * @return the maximum item length
     */
    public int getMaximumLength();
}
