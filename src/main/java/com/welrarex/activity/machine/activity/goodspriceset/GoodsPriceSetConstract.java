/*
 * Contract between the price-setting screen and its presenter. The presenter requests machine
 * info, the goods list and a price update, and the view receives each result or an error message.
 */
package com.welrarex.activity.machine.activity.goodspriceset;

import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineStatusInfoBean;

import java.util.List;

public interface GoodsPriceSetConstract {
    interface GoodsPriceSetView {

        void getMachineInfo(MachineStatusInfoBean machineFaultBeans);

        void getMachineGoodsList(List<MachineGoodsListBean> machineFaultBeans);

        void goodsPriceComplete();

        /**
         * Called both when the goods-list load fails and when a price save fails. The activity
         * tells the two apart by whether the goods list has arrived.
         */
        void goodsPriceError(String massage);
    }

    interface GoodsPriceSetPresenter{

        void getMachineInfo(String machineId);

        void getMachineGoodsList(String machineId);

        /**
         * prices is the bracketed price list built by GoodsPriceSetActivity.savePrice.
         */
        void changeGoodsPrice(String machineId, String prices);

    }
}
