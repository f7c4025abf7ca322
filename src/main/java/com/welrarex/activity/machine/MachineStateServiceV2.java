/*
 * Polls a replenishment order's status every 3 seconds and publishes each answer on RxBus instead
 * of a broadcast. startMyService stores the Activity statically and starts the service.
 * onHandleIntent makes the first request. While the status is not final, a response or an error
 * queues the next one through handlerSendMsg on a private HandlerThread. Each answer goes through
 * sendOrderMsg, which packs the current orderState and counter fields into an Event. removeHandle
 * stops the loop and releases the thread.
 */
package com.welrarex.activity.machine;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.widget.Toast;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 轮询service —— 每隔 3秒请求接口，拿到状态，通过rxBus发布出去
 */
public class MachineStateServiceV2 extends IntentService {

    /**
     * Only Intents carrying this action start a poll in onHandleIntent.
     */
    public static final String ACTION_MACHINE_STATE = "com.welrarex.activity.machine.MachineStateServiceV2";

    public static final int REPLENTMENT = 1;  //补货代码

    private Looper looper;
    private MyHandler handler;

    public static Activity myContext;

    private String orderState = "";  //订单状态
    private int toastNum = 0;
    /**
     * RxBus tag; ReplenishmentService posts under the same string, so one subscriber receives
     * events from both services.
     */
    private String replenmentState = "replenmentState";

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Per-instance and never reset after publishing; it only wraps from 11 back to 0, so it counts
     * handler-driven polls since start.
     */
    public int counter = 0;   //切订单详情的计数


    /**
     * 启动服务
     *
     * @param context
     */
    public static void startMyService(Activity context, String orderNo) {
        // Overwritten on every start, so toasts and liveness checks follow the newest Activity.
        myContext = context;
        Intent intent = new Intent(context, MachineStateServiceV2.class);
        intent.setAction(ACTION_MACHINE_STATE);
        intent.putExtra("orderNo", orderNo);
        context.startService(intent);
    }

    public MachineStateServiceV2() {
        super("MachineStateServiceV2");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        createHandler();
    }

    private void createHandler() {
        // 创建HandlerThread实例对象
        HandlerThread thread = new HandlerThread("ReplenmentThread", Process.THREAD_PRIORITY_BACKGROUND);
        // 必须先开启子线程
        thread.start();
        // 子线程准备好之后，获取该子线程的Looper
        looper = thread.getLooper();
        // 根据Looper实例化Handler
        handler = new MyHandler(looper);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_MACHINE_STATE.equals(action)) {
                String orderNo = intent.getStringExtra("orderNo");
                // Makes one request and returns; later polls come from MyHandler.
                handleReplenRequest(orderNo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //补货任务
    public void handleReplenRequest(final String orderNo) {
        Subscription subscription = RetrofitManager
                .getInstance()
                .getMachineService()
                .monitorReplenOrderState(orderNo)
                .compose(TransformUtils.<ReplenOrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        if (toastNum == 0) {
                            Toast.makeText(myContext, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            toastNum++;
                        }
                        // Only an error on exactly the eighth poll stops here. Example: polls 1 to
                        // 7 fail and retry, then poll 8 fails and the thread is released, so
                        // handlerSendMsg below finds a null handler.
                        if (counter == 8) {
                            removeHandle();
                        }

                        // States 2 to 8 and 13 are final. The empty start value is not, so an
                        // error before any response retries in 3 seconds while the screen lives.
                        if (!myContext.isDestroyed() && !(orderState.equals("13") || orderState.equals("8") || orderState.equals("7")
                                || orderState.equals("6") || orderState.equals("5") || orderState.equals("4")
                                || orderState.equals("3") || orderState.equals("2"))) {
                            handlerSendMsg(orderNo);
                        } else {
                            //销毁任务线程 （最终态）
                            removeHandle();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailBean) {
                        // Here "2" is final as well, unlike the replenishment check in
                        // MachineStateService.
                        orderState = replenOrderDetailBean.getStatus() + "";

                        // Publishing and rescheduling both require a live Activity.
                        if (!myContext.isDestroyed()) {
                            //通过rxBus发布订单详情
                            sendOrderMsg(orderNo);

                            if (!(orderState.equals("13") || orderState.equals("8") || orderState.equals("7")
                                    || orderState.equals("6") || orderState.equals("5") || orderState.equals("4")
                                    || orderState.equals("3") || orderState.equals("2"))) {

                                handlerSendMsg(orderNo);
                            } else {
                                //销毁任务线程（最终态）
                                removeHandle();
                            }
                        } else {
                            //销毁任务线程（异常）
                            removeHandle();
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * Reads the orderState and counter fields at call time, so it must run after onNext has stored
     * the new status.
     */
    public void sendOrderMsg(String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        bundle.putString("orderNo", orderNo);
        // counter is published as an int here, where MachineStateService sends it as a string
        // extra.
        bundle.putInt("counter", counter);
        Event event = new Event();
        event.obj = "1";  //title 其实是   0失败  1成功
        event.setData(bundle);
        RxBus.get().post(replenmentState, event);
    }

    /**
     * Does nothing once removeHandle has nulled the handler, which is how final states stop the
     * loop.
     */
    public void handlerSendMsg(String orderNo) {
        Message msg = new Message();
        msg.obj = orderNo;
        msg.what = REPLENTMENT;
        if (handler != null) {
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    //释放资源
    public void removeHandle() {
        // Also nulls looper after quitting, so a repeated call skips the quit; counter keeps its
        // value.
        if (subscriptions != null)
            subscriptions.clear();
        subscriptions = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (looper != null) {
            looper.quit();
            looper = null;
        }
    }

    /**
     * Runs on the background Looper and only handles REPLENTMENT; other codes are ignored.
     */
    private final class MyHandler extends Handler {

        private MyHandler instance;

        public MyHandler(Looper looper) {

            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            String order = (String) msg.obj;
            // Incremented before the request, so the request it triggers publishes the new count.
            counter++;
            if (counter > 10) {
                counter = 0;
            }
            switch (msg.what) {
                case REPLENTMENT:
                    handleReplenRequest(order);
                    break;
                default:
                    break;
            }

        }
    }
}
