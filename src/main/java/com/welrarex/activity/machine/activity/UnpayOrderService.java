/*
 * Polls the server every 3000 ms for the state of one purchase or restock order and relays each
 * state to UnpayOrderActivity as a local broadcast. startMyService stores the calling screen in a
 * static field and sends an intent, and onHandleIntent makes the first check. Every further check
 * is a delayed Handler message whose what field picks purchase or restock. Each result is stored
 * in orderState and either schedules the next check or calls removeHandle, which cancels pending
 * requests and messages. Polling also stops once the stored screen is destroyed.
 */
package com.welrarex.activity.machine.activity;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.OrderDetailBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 监听未完成订单状态服务
 **/
public class UnpayOrderService extends IntentService {
    /**
     * This action starts the service. Replies use UnpayOrderActivity.UNPAYORDER instead.
     */
    public static final String ACTION_MACHINE_STATE = "com.welrarex.activity.machine.activity.UnpayOrderService";

    /**
     * Static and set only by startMyService. It is used as the Context for toasts and for
     * isDestroyed checks that end polling.
     */
    public static Activity activity;
    /**
     * Message codes read by handler: SHOPPING re-runs checkOrder and REPLENMENT re-runs
     * checkRepOrder.
     */
    public static final int SHOPPING = 0;
    public static final int REPLENMENT = 1;
    private String orderNo = "";
    private String type = "";
    /**
     * Counts handled poll messages since the last broadcast and is sent as the "counter" extra,
     * then reset to 0.
     */
    public int counter = 0;//定义一个计数器
    /**
     * Holds each poll's subscription so removeHandle can cancel any request still in flight.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public UnpayOrderService() {
        super("UnpayOrderService");
    }

    /**
     * Saving ac first matters: the callbacks below read activity for toasts and lifecycle checks.
     */
    public static void startMyService(Activity ac, String orderNo, String type) {
        activity = ac;
        Intent intent = new Intent(activity, UnpayOrderService.class);
        intent.setAction(ACTION_MACHINE_STATE);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        activity.startService(intent);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the thread
     * constructing the service. Delayed messages carry the order number in obj.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            counter++;
            String orderNo = (String) msg.obj;
            switch (msg.what) {
                case SHOPPING:
                    checkOrder(orderNo);
                    break;
                case REPLENMENT:
                    checkRepOrder(orderNo);
                    break;
            }
        }
    };

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Only the first check starts here; later ones are driven by handler messages.
        final String action = intent.getAction();
        if (ACTION_MACHINE_STATE.equals(action)) {
            orderNo = intent.getStringExtra("orderNo");
            type = intent.getStringExtra("type");
            // "1" polls the purchase endpoint, and any other type polls the restock endpoint.
            if(type.equals("1")){
                checkOrder(orderNo);
            }else{
                checkRepOrder(orderNo);
            }
        }
    }

    private String orderState = "";
    /**
     * Counts error toasts shown so far. At 0 one is shown and it then becomes 1, so each service
     * instance shows at most one error toast.
     */
    private int toastNum = 0;

    /**
     * 监听未完成订单状态
     *
     * @param orderNo
     */
    private void checkOrder(final String orderNo) {
        Log.e("订单号", "" + orderNo);
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .monitorOrderState(orderNo)
                .compose(TransformUtils.<OrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<OrderDetailBean>() {

                    @Override
                    protected void onError(ApiException ex) {
                        if (toastNum == 0) {
                            Toast.makeText(activity, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            toastNum++;
                        }
                        // States 3 to 8 and 13 are final and stop polling. Anything else is polled
                        // again after 3000 ms. On error, the last known state decides, and polling
                        // also stops once the screen is destroyed.
                        if (activity.isDestroyed() || orderState.equals("13") || orderState.equals("8")||orderState.equals("7")|| orderState.equals("6")||orderState.equals("5")||orderState.equals("4")||orderState.equals("3")){
                            removeHandle();
                        } else {
                            Message msg = new Message();
                            msg.obj = orderNo;
                            msg.what = SHOPPING;
                            if (handler != null) handler.sendMessageDelayed(msg, 3000);
                            else Toast.makeText(activity, "检测订单状态已停止", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OrderDetailBean OrderDetailBean) {
                        // Stored before the stop check, so a later error can still decide by the
                        // last known state.
                        orderState = "" + OrderDetailBean.getOrderState();
                        // For example, state "2" schedules another check in 3000 ms, while "4"
                        // calls removeHandle. Either way the state is still broadcast below.
                        if (orderState.equals("13") || orderState.equals("8")||orderState.equals("7")|| orderState.equals("6")||orderState.equals("5")||orderState.equals("4")||orderState.equals("3")){
                            removeHandle();
                        } else {
                            Message msg = new Message();
                            msg.obj = orderNo;
                            msg.what = SHOPPING;
                            if (handler != null) handler.sendMessageDelayed(msg, 3000);
                            else Toast.makeText(activity, "检测订单状态已停止", Toast.LENGTH_SHORT).show();
                        }
                        //若该界面未被销毁
                        if (!activity.isDestroyed()) {
                            Intent intent = new Intent(UnpayOrderActivity.UNPAYORDER);
                            intent.putExtra("orderState", "" + orderState);
                            intent.putExtra("orderNo", "" + orderNo);
                            intent.putExtra("type", "1");
                            intent.putExtra("counter", "" + counter);
                            intent.putExtra("isCk",""+OrderDetailBean.getIsCk());
                            Log.e("会员",""+OrderDetailBean.getIsCk());
                            LocalBroadcastManager.getInstance(UnpayOrderService.this).sendBroadcast(intent);
                            // Reset only after a broadcast, so the extra counts the poll messages
                            // handled since the previous one.
                            counter = 0;
                        } else {
                            //如果界面被销毁，停止监听服务
                            removeHandle();
                        }
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * 监听补货订单状态
     *
     * @param repNo
     */
    private void checkRepOrder(final String repNo) {
        Log.e("订单号", repNo);
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .monitorReplenOrderState(repNo)
                .compose(TransformUtils.<ReplenOrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {

                    @Override
                    protected void onError(ApiException ex) {
                        if (toastNum == 0) {
                            Toast.makeText(activity, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            toastNum++;
                        }
                        if (activity.isDestroyed() || orderState.equals("13") || orderState.equals("8")||orderState.equals("7")|| orderState.equals("6")||orderState.equals("5")||orderState.equals("4")||orderState.equals("3")){
                            removeHandle();
                        } else {
                            Message msg = new Message();
                            msg.obj = orderNo;
                            msg.what = REPLENMENT;
                            if (handler != null) handler.sendMessageDelayed(msg, 3000);
                            else Toast.makeText(activity, "检测订单状态已停止", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean repleOrderBean) {
                        // The restock status is already a String, so it is stored as returned.
                        orderState = repleOrderBean.getStatus();
                        if (orderState.equals("13") || orderState.equals("8")||orderState.equals("7") || orderState.equals("6")||orderState.equals("5")||orderState.equals("4")||orderState.equals("3")){
                            removeHandle();
                        } else {
                            // The purchase path builds a new Message instead. Both are delivered
                            // the same way.
                            Message msg = Message.obtain();
                            msg.obj = repNo;
                            msg.what = REPLENMENT;
                            if (handler != null) handler.sendMessageDelayed(msg, 3000);
                            else Toast.makeText(activity, "检测订单状态已停止", Toast.LENGTH_SHORT).show();
                        }
                        //若该界面未被销毁
                        if (!activity.isDestroyed()) {
                            Intent intent = new Intent(UnpayOrderActivity.UNPAYORDER);
                            intent.putExtra("orderState", "" + orderState);
                            intent.putExtra("orderNo", "" + repNo);
                            intent.putExtra("type", "2");
                            intent.putExtra("counter", "" + counter);
                            LocalBroadcastManager.getInstance(UnpayOrderService.this).sendBroadcast(intent);
                            counter = 0;
                        } else {
                            //如果界面被销毁，停止监听服务
                            removeHandle();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 停止handler,停止监听服务
     */
    public void removeHandle() {
        // Clearing unsubscribes pending requests, so a poll still in flight delivers no later
        // callback.
        if (subscriptions != null) {
            subscriptions.clear();
        }
        // After this, subscriptions and handler are null. Any later attempt to schedule takes the
        // branch that toasts that checking has stopped.
        subscriptions = null;
        if (handler != null) {
            // A null token removes every pending message and callback, cancelling the next
            // scheduled check.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
