/*
 * Pairs the presenter calls the machine status screen makes (info, goods list, hardware control)
 * with the view callbacks it receives: an error message, the info bean, or the goods list.
 */
package com.welrarex.activity.machine.activity.machinestatus;

import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineStatusInfoBean;

import java.util.ArrayList;

public interface MachineStatusConstract {
    /**
     * hardwarecontrol takes its command and control type as strings; MachineStatusActivity passes
     * "0" or "1" and "1" or "2".
     */
    interface MachineStatusPresenter {
        //获取机器信息
        void getMachineInfo(String machineId);

        //获取机器商品栏列表
        void getMachineGoodsList(String machineId);

        //硬件控制
        void hardwarecontrol(String machineId,String cmdCode,String ctrlType);

    }

    interface MachineStatusView {
        //请求失败
        void onError(String msg);

        //        获取机器信息
        void getMachineInfo(MachineStatusInfoBean machineStatusInfoBean);

        //获取机器商品栏列表
        void getMachineGoodsList(ArrayList<MachineGoodsListBean> machineGoodsListBean);
    }
}
