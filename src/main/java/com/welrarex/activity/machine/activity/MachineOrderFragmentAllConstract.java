/*
 * Contract pairing an order-list view with its presenter. The presenter queries orders by status,
 * page and page size, and confirms an order by its number. The view receives lists of OrderModel
 * along with loading and refresh signals.
 */
package com.welrarex.activity.machine.activity;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.OrderModel;

import java.util.List;

/**
 * 我的订单代理接口约束
 */
public interface MachineOrderFragmentAllConstract {
    interface View extends BaseView<Presenter>{
         void showOrderModelListData(List<OrderModel> orderModels);
         void showOrderModelListDataLoad(List<OrderModel> orderModels);
         void showLoading();
         void showRefreshOrderModel();
         void hideLoading();
    }

    interface Presenter extends BasePresenter{
        void queryOrderInfo(String status,int page,int size);
        void updateAffirmOrder(String orderNo);
    }
}
