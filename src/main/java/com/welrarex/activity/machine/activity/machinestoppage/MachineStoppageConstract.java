/*
 * Pairs the fault-list screen with its presenter, which loads status info by machine id and
 * returns the whole bean or an error message.
 */
package com.welrarex.activity.machine.activity.machinestoppage;

import com.welrarex.model.machine.MachineStatusInfoBean;

public interface MachineStoppageConstract {
    interface MachineStoppageView {
        void getMachineStoppage(MachineStatusInfoBean machineStatusInfoBean);
        void onError(String msg);
    }

    interface MachineStoppagePresenter {
        void getMachineStoppage(String machineId);
    }
}
