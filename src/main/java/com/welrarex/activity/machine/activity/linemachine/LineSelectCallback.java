package com.welrarex.activity.machine.activity.linemachine;

import com.welrarex.model.machine.LineListBean;

/**
 * 切换指定的线路
 */
public interface LineSelectCallback {
    /**
     * Receives the line chosen in the line popup. LineMachineActivity reloads that line's
     * machines.
     */
    public void selectedLine(LineListBean lineListBean);
}
