package com.welrarex.activity.machine.activity;

/**
 * Callbacks from PutMachineCodeImp. Each one closes the wait dialog.
 */
public interface PutMachineCodeView {

    //设置机器编号失败 返回失败信息
    void putMachineCodeFail(String msg);

    //设置机器编号成功  返回成功信息
    void putMachineCode(String msg);
}
