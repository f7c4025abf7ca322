/*
 * Declares the open-door contract: the presenter opens a machine's door by id and asks for machine
 * state, and the view receives either an error message or the resulting order.
 */
package com.welrarex.activity.machine.activity.machinestate;

import com.welrarex.model.machine.MachineOrderBean;

public interface MachineOpenDoorConstract {

    interface MachineOpenDoorPresenter {

        //门开关控制
        void staffOpenDoor(String machineId);

        //获取机器当前状态
        void getMachineState();
    }

    interface MachineOpenDoorView {

        //开门失败
        void openDoorError(String msg);

        //开门成功的订单
        void getMachineState(MachineOrderBean orderBean);
    }
}
