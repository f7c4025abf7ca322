/*
 * Pairs the presenter and view for label binding during replenishment: presenter calls either
 * relay events to the view or send network requests whose results arrive back through the view's
 * methods, including the order-state bean.
 */
package com.welrarex.activity.machine.activity.bindlabel;

import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.rx.Event;

public class BindLabelConstract {
    interface BindLabelPresenter{
        void startMyService();
        void refresh(Event event);
        void onError(Event event);
        //更新补货
        void updateReplen(String orderNo, String machineNo, String randomCode);

        //监听订单状态
        void checkReplenOrderState(String orderNo);
    }

    public interface BindingLabelView{
        void startMyService();
        void refreshUi(Event event);
        void onError(Event event);
        void onError(String s);

        //监听订单状态
        void checkReplenOrderState(ReplenOrderDetailBean bean);
    }
}
