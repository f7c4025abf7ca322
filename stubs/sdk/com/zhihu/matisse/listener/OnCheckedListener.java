/* Stand-in for the Matisse picker's OnCheckedListener (com.zhihu.matisse, not served by Maven Central). */
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    /** The "original image" switch changed. */
    void onCheck(boolean isChecked);
}
