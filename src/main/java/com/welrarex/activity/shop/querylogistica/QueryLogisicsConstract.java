/*
 * Contract for the logistics query screen: the presenter takes a shop order id and fetches the
 * tracking data, and the view receives the resulting LogisticsModel.
 */
package com.welrarex.activity.shop.querylogistica;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.LogisticsModel;

//查询商品物流的接口定义
interface QueryLogisicsConstract {
    public interface Presenter extends BasePresenter{
        //查询物流的方法
        void queryLogistics(String shop_orderId);
    }

    public interface View extends BaseView<Presenter>{
        //显示查询出的物流信息
        void showLogisticsModelInfo(LogisticsModel logisticsModel);
    }
}
