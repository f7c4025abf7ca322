/*
 * Declares the contract between the order list screen and its presenter: the presenter loads pages
 * of orders for a tab index and confirms receipt, and the view shows the results, the loading
 * state and the actions on each order.
 */
package com.welrarex.activity.shop.orderlist;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.OrderModel;

import java.util.List;

public interface OrderPageActivityConstract {

    /**
     * Implemented by OrderPageActivity, which forwards list results to the fragment of the
     * selected tab.
     */
    interface View extends BaseView<Presenter> {


        /**
         * 显示数据列表
         */
        void showOrderModelListData(List<OrderModel> list);

        /**
         * 显示加载更多的数据列表
         */
        void showOrderModelListDataLoad(List<OrderModel> list);

        /**
         * Asks the view to refresh its current list; the activity clears the fragment and queries
         * again from page 1.
         */
        void showRefreshOrderModel();

        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 隐藏loading
         */
        void hideLoading();

        /**
         * Restarts the list at page 1, while onLoadMoreList requests the next page.
         */
        void onRefreshList();

        void onLoadMoreList();

        /**
         * 物流操作
         **/
        void queryLogisticsOperate(String order_sn);

        /**
         * 支付操作
         **/
        void PayOrderOperate(OrderModel item);

        /**
         * 确认收货
         **/
        void confirmReceiptOperate(String order_id);

        /**
         * Order status tags; fields of an interface are public static final anyway, so these
         * modifiers change nothing.
         */
        static final String TAG_ALL = "ALL";
        static final String TAG_WAIT_PAY = "WAITPAY";
        static final String TAG_WAIT_DELIVER = "WAITSEND";
        static final String TAG_WAIT_RECEIVE = "WAITRECEIVE";
        static final String TAG_COMPLETED = "FINISH";
        static final String TAG_CANCEL = "CANCEL";
        static final String TAG_REFUND = "REFUNDING";
        static final String TAG_REFUNDED = "REFUNDED";


    }

    /**
     * queryOrderInfo takes the tab index, whether the result extends the current list, and the
     * 1-based page; updateAffirmOrder takes the order id as a String.
     */
    interface Presenter extends BasePresenter {

        /**
         * 查询订单列表
         */
        void queryOrderInfo(int fragmentIndex, boolean isLoadMore, int currentPage);

        /**
         *  更新订单为已经收货
         */
        void updateAffirmOrder(String order_id);
    }

}
