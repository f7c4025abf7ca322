/*
 * Pairs the debug status screen with its presenter, which fetches one machine's status by id and
 * answers through displayMachineStatus or onError.
 */
package com.welrarex.activity.machine.activity.machinestatusdebug;

import com.welrarex.model.machine.MachineStatusBean;

public interface MachineStatusDebugConstract {
    interface MachineStatusDebugView {
        void displayMachineStatus(MachineStatusBean machineStatusBean);
        void onError(String msg);
    }

    interface MachineStatusDebugPresenter {
        void getMachineStatus(String machineId);
    }
}
