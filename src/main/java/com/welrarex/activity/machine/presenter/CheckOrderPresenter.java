/*
 * Checks the server state of a single vending-machine order once, on construction, and shows the
 * user a dialog that matches that state. A shopping order number takes precedence. A replenishment
 * number is checked only when no order number is given and a machine id is present. Each network
 * call runs through the shared default schedulers, and its subscription is kept in a composite so
 * onDestory can cancel any request still in flight.
 */
package com.welrarex.activity.machine.presenter;

import android.app.Activity;
import android.util.Log;

import com.welrarex.activity.machine.utils.MachineDialogUtils;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.OrderDetailBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CheckOrderPresenter {
    private Activity activity;
    private String orderNo = "";
    private String repNo = "";
    /**
     * Holds each pending status request until onDestory clears and drops it.
     */
    protected CompositeSubscription subscriptions;//rx取消订阅管理器
    private String machineID;
    public CheckOrderPresenter(Activity activity, String orderNo, String repNo,String machineID) {
        Log.e("订单检测:",orderNo+";"+repNo);
        this.machineID = machineID;
        this.activity = activity;
        this.orderNo = orderNo;
        this.repNo = repNo;
        subscriptions = new CompositeSubscription();

        // An empty order number means there is no shopping order. With both numbers empty, or a
        // replenishment number but no machine id, no request is made.
        if (!orderNo.equals("")) {
            checkOrder(orderNo);
        }else if(!repNo.equals("")&&machineID!=null){
            checkRepOrderV2(repNo,machineID);
        }
    }

    //购物订单状态检测
    private void checkOrder(String orderNo) {
        Log.e("订单检测:",orderNo);
        Subscription subscription = RetrofitManager.getInstance().getMachineService().monitorOrderState(orderNo)
                .compose(TransformUtils.<OrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Request failures are ignored, so no dialog appears when the state cannot be
                    // fetched.
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // Appending an empty string turns the state into a String whatever its
                        // type, so it can be compared with the string codes below.
                        String orderState = orderDetailBean.getOrderState() + "";
                        // States 1, 2, 9 and 10 are shown as a purchase still in progress, and
                        // states 4, 5, 6 and 13 as unpaid. The dialog carries the order number and
                        // type "1" for a shopping order.
                        if (orderState.equals("1") || orderState.equals("2") || orderState.equals("9") || orderState.equals("10")) {
                            MachineDialogUtils.showMainDialog(activity, "正在购物",
                                    "检测到您正在自动售卖机购物", "取消", "立即查看", orderNo + "", "1");
                        } else if (orderState.equals("4") || orderState.equals("5") || orderState.equals("6") || orderState.equals("13")) {
                            MachineDialogUtils.showMainDialog(activity, "未支付订单",
                                    "您有一笔未支付自动售卖机订单，请支付", "取消", "立即查看", orderNo + "", "1");
                        } else {
                            // Any other state counts as paid, but the success prompt appears only
                            // when the order has at least one goods item; an empty goods list
                            // shows nothing.
                            if (orderDetailBean.getGoodsList().size() > 0) {
                                MachineDialogUtils.GoOrderDetail(activity, "支付成功",
                                        "您有一笔自动售卖机订单自动扣款成功", "取消", "立即查看", orderNo + "", "1");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //补货订单状态检测
    private void checkRepOrder(String repNo) {
        // Uses the same state groups as checkOrder, but for a replenishment order: both
        // in-progress and abnormal states open the main dialog, with type "2".
        Subscription subscription = RetrofitManager.getInstance().getMachineService().monitorReplenOrderState(repNo)
                .compose(TransformUtils.<ReplenOrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailBean) {
                        String orderState = replenOrderDetailBean.getStatus();
                        if (orderState.equals("1") || orderState.equals("2") || orderState.equals("9") || orderState.equals("10")) {
                            MachineDialogUtils.showMainDialog(activity, "正在补货",
                                    "检测到您正在执行补货", "取消", "立即查看", repNo + "", "2");
                        } else if (orderState.equals("4") || orderState.equals("5") || orderState.equals("6") || orderState.equals("13")) {
                            MachineDialogUtils.showMainDialog(activity, "补货异常",
                                    "您有一笔补货异常的订单", "取消", "立即查看", repNo + "", "2");
                        } else {
                            if (replenOrderDetailBean != null) {
                                MachineDialogUtils.GoOrderDetail(activity, "补货完成",
                                        "您有一笔补货完成的订单", "取消", "立即查看", repNo + "", "2");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Replenishment check used by the constructor. It differs from checkRepOrder in two ways: an
     * in-progress replenishment opens the replenV2 dialog with the machine id, and an abnormal one
     * goes to GoOrderDetail instead of the main dialog.
     */
    private void checkRepOrderV2(String repNo,String machineID) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().monitorReplenOrderState(repNo)
                .compose(TransformUtils.<ReplenOrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailBean) {
                        String orderState = replenOrderDetailBean.getStatus();
                        if (orderState.equals("1") || orderState.equals("2") || orderState.equals("9") || orderState.equals("10")) {
                            MachineDialogUtils.replenV2(activity, "正在补货",
                                    "检测到您正在执行补货", "取消", "立即查看", repNo + "", "2",machineID);
                        } else if (orderState.equals("4") || orderState.equals("5") || orderState.equals("6") || orderState.equals("13")) {
                            MachineDialogUtils.GoOrderDetail(activity, "补货异常",
                                    "您有一笔补货异常的订单", "取消", "立即查看", repNo + "", "2");
                        } else {
                            if (replenOrderDetailBean != null) {
                                MachineDialogUtils.GoOrderDetail(activity, "补货完成",
                                        "您有一笔补货完成的订单", "取消", "立即查看", repNo + "", "2");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
    /**
     * Unsubscribes every pending status request so no dialog opens for a torn-down activity, then
     * releases the composite.
     */
    public void onDestory() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = null;
    }


}
