/*
 * Pairs the goods-selection screen with its presenter: the presenter loads a store's goods for a
 * machine and binds labels to a chosen item, and reports back through the four view callbacks.
 */
package com.welrarex.activity.machine.activity.selectedGoods;

import com.welrarex.model.machine.QueryGoodsBean;

import java.util.List;

public interface  MSelectedGoodsConstract {
    interface MSelectedGoodsPresenter{
        void MSelectedGoods(String storeId,String machineId);
        void labelBinding(String machineId,String orderNo,String goodsId,String goodsName,String labelList);
    }

    interface MSectedGoodsView{
        void showDisplay(List<QueryGoodsBean> listGoods);
        void onError(String message);
        void bindComplate(String message);
        void bindError(String message);
    }
}
