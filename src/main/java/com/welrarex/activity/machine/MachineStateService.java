/*
 * Polls an order's state every 3 seconds and broadcasts each answer as an Intent, for either a
 * purchase or a replenishment order. startMyService stores the caller Activity and origin in
 * static fields and starts the service. onHandleIntent makes the first request. A non-final
 * response or an error then posts a delayed message to a private HandlerThread, whose handler
 * makes the next request. Polls share the last orderState, the once-only toastNum and the static
 * counter. removeHandle ends the loop: it cancels subscriptions, drops pending messages and quits
 * the thread's Looper.
 */
package com.welrarex.activity.machine;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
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
 * 轮询service —— 每隔 3秒请求接口，拿到状态，通过广播发布出去
 */
public class MachineStateService extends IntentService {

    /**
     * Set on the start Intent and checked in onHandleIntent; Intents with any other action are
     * ignored.
     */
    public static final String ACTION_MACHINE_STATE = "com.welrarex.activity.machine.MachineStateService";
    /**
     * SHOPPING and REPLENTMENT are the msg.what codes that MyHandler switches on to pick which
     * request to repeat.
     */
    public static final int SHOPPING = 0; //购物代码
    public static final int REPLENTMENT = 1;  //补货代码
    /**
     * Counts handler-driven requests since the last broadcast and is reset after each broadcast.
     * Example: the first request fails, the retry at counter 1 fails, and the retry at counter 2
     * succeeds, so the broadcast carries "2".
     */
    public static int counter = 0;  //切订单详情的计数


    /**
     * looper and handler belong to the background thread built in createHandler; removeHandle
     * nulls handler, and later polls check for that null so they stop scheduling.
     */
    private Looper looper;
    private MyHandler handler;

    /**
     * Static, so the Activity from the latest startMyService call is the one every poll uses for
     * toasts and isDestroyed checks.
     */
    public static Activity myContext;

    /**
     * Every request adds its subscription here; removeHandle clears the set and then nulls it.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stays "" until the first response; the error path reads it too, so an error before any
     * response counts as not final.
     */
    private String orderState = "";  //订单状态
    /**
     * Once raised to 1, later errors in this service instance only log and no longer toast.
     */
    private int toastNum = 0;

    public static String from = "0";

    /**
     * 启动服务
     *
     * @param context
     * @param whichTypeTask "1" 为购买，其他为补货
     * @param orderNo
     */
    public static void startMyService(Activity context, String whichTypeTask, String orderNo, String fromWhere) {
        // Both static fields are overwritten on every start, so a second start redirects all
        // running polls to the new Activity.
        myContext = context;
        from = fromWhere;
        Intent intent = new Intent(context, MachineStateService.class);
        intent.setAction(ACTION_MACHINE_STATE);
        // Appending "" turns a null type into the string "null", which onHandleIntent treats as
        // replenishment rather than crashing.
        intent.putExtra("type", whichTypeTask + "");
        intent.putExtra("orderNo", orderNo);
        context.startService(intent);
    }

    public MachineStateService() {
        super("MachineStateService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The handler must exist before onHandleIntent runs, because the first response schedules
        // the next poll on it.
        createHandler();
    }

    /**
     * HandlerThread.getLooper blocks until the started thread has prepared its Looper, so the
     * handler is never built on a null Looper.
     */
    private void createHandler() {
        // 创建HandlerThread实例对象
        HandlerThread thread = new HandlerThread("ShoppingThread", Process.THREAD_PRIORITY_BACKGROUND);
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
                String whichTypeTask = intent.getStringExtra("type");
                String orderNo = intent.getStringExtra("orderNo");
                // Only the exact string "1" selects the purchase request; every other value polls
                // as replenishment.
                if (whichTypeTask.equals("1")) {
                    //先请求购买
                    handleRequest(orderNo);
                } else {
                    //先请求补货
                    handleReplenRequest(orderNo);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // IntentService destroys itself once onHandleIntent returns, which happens right after the
        // first subscribe; polling goes on in the handler thread, which only removeHandle quits.
        Log.e("服务销毁", "--->");
    }


    //购买任务
    public void handleRequest(final String orderNo) {
        // Makes one status request; repeats come from MyHandler calling this method again with the
        // same order number.
        Subscription subscription = RetrofitManager
                .getInstance()
                .getMachineService()
                .monitorOrderState(orderNo)
                .compose(TransformUtils.<OrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<OrderDetailBean>() {


                    @Override
                    protected void onError(ApiException ex) {
                        Log.e("次数", toastNum + "");
                        if (toastNum == 0) {
                            Toast.makeText(myContext, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            toastNum++;
                        }
                        // For a purchase, states 3 to 8 and 13 are final. Any other value,
                        // including the empty start value, schedules another try in 3 seconds,
                        // unless the screen is destroyed.
                        if (!myContext.isDestroyed() && !(orderState.equals("13") || orderState.equals("8") || orderState.equals("7")
                                || orderState.equals("6") || orderState.equals("5") || orderState.equals("4")
                                || orderState.equals("3"))) {
                            Message msg = Message.obtain();
                            msg.obj = orderNo;
                            msg.what = SHOPPING;
                            // After removeHandle the handler is null, so a late error schedules
                            // nothing.
                            if (handler != null) {
                                handler.sendMessageDelayed(msg, 3000);
                            }
                        } else {
                            //销毁任务线程
                            removeHandle();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // Stored in the field before any check, so a later onError sees the state
                        // of the last successful poll.
                        orderState = orderDetailBean.getOrderState() + "";

                        Log.e("订单状态检测", "" + orderState);

                        // The next poll is queued before the broadcast, so a state such as "1"
                        // keeps polling while "5" stops it. The fault check below can still cancel
                        // the queued poll.
                        if (!(orderState.equals("13") || orderState.equals("8") || orderState.equals("7")
                                || orderState.equals("6") || orderState.equals("5") || orderState.equals("4")
                                || orderState.equals("3"))) {
                            Message msg = Message.obtain();
                            msg.obj = orderNo;
                            msg.what = SHOPPING;
                            if (handler != null) {
                                handler.sendMessageDelayed(msg, 3000);
                            }
                        } else {
                            //销毁任务线程
                            removeHandle();
                        }

                        // Broadcasts are sent only while the Activity lives; a destroyed Activity
                        // also stops polling.
                        if (!myContext.isDestroyed()) {
                            // The action string differs from ACTION_MACHINE_STATE; receivers must
                            // register for this literal.
                            Intent intent = new Intent("com.welrarex.activity.machine.MachineStateService.ACTION_MACHINE_STATE");
                            // A fault is still broadcast with the state, but removeHandle drops
                            // the poll that was just queued above.
                            if (orderDetailBean.getFault() != null) {
                                intent.putExtra("fault", orderDetailBean.getFault() + "");
                                //销毁任务线程
                                removeHandle();
                            }
                            intent.putExtra("orderState", orderState + "");
                            intent.putExtra("orderNo", orderNo + "");
                            intent.putExtra("type", "1");
                            intent.putExtra("counter", counter + "");
                            sendBroadcast(intent);
                            // Reset only after a successful broadcast, so counter measures polls
                            // since the last delivered answer.
                            counter = 0;
                        } else {
                            //销毁任务线程
                            removeHandle();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //补货任务
    public void handleReplenRequest(final String orderNo) {
        // Replenishment variant: unlike the purchase path, it broadcasts first and decides on the
        // next poll afterwards, and it tags the Intent with type "2".
        Subscription subscription = RetrofitManager
                .getInstance()
                .getMachineService()
                .monitorReplenOrderState(orderNo)
                .compose(TransformUtils.<ReplenOrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.e("次数", toastNum + "");
                        if (toastNum == 0) {
                            Toast.makeText(myContext, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            toastNum++;
                        }
                        // Unlike the check in onNext below, state "2" is also final here, so an
                        // error after a "2" response stops polling; so does a destroyed screen.
                        if (!myContext.isDestroyed() && !(orderState.equals("13") || orderState.equals("8") || orderState.equals("7")
                                || orderState.equals("6") || orderState.equals("5") || orderState.equals("4")
                                || orderState.equals("3") || orderState.equals("2"))) {
                            Message msg = new Message();
                            msg.obj = orderNo;
                            msg.what = REPLENTMENT;
                            if (handler != null) {
                                handler.sendMessageDelayed(msg, 3000);
                            }
                        } else {
                            //销毁任务线程
                            removeHandle();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailBean) {
                        // The status field of this bean, not an order-state field, feeds the same
                        // orderState used by both paths.
                        orderState = replenOrderDetailBean.getStatus() + "";

                        if (!myContext.isDestroyed()) {
                            Intent intent = new Intent("com.welrarex.activity.machine.MachineStateService.ACTION_MACHINE_STATE");
                            if (replenOrderDetailBean.getFault() != null) {
                                intent.putExtra("fault", replenOrderDetailBean.getFault());
                                //销毁任务线程
                                removeHandle();
                            }
                            intent.putExtra("orderState", orderState + "");
                            intent.putExtra("orderNo", orderNo + "");
                            intent.putExtra("type", "2");
                            intent.putExtra("counter", counter + "");
                            sendBroadcast(intent);
                            counter = 0;
                        } else {
                            //销毁任务线程
                            removeHandle();
                        }


                        // State "2" is not final here, so it keeps polling. If the Activity was
                        // destroyed above, the handler is already null and nothing is queued.
                        if (!(orderState.equals("13") || orderState.equals("8") || orderState.equals("7")
                                || orderState.equals("6") || orderState.equals("5") || orderState.equals("4")
                                || orderState.equals("3"))) {

                            Message msg = new Message();
                            msg.obj = orderNo;
                            msg.what = REPLENTMENT;
                            if (handler != null) {
                                handler.sendMessageDelayed(msg, 3000);
                            }
                        } else {
                            //销毁任务线程
                            removeHandle();
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    //销毁任务线程
    public void removeHandle() {
        // Clearing unsubscribes any request still in flight before the field is nulled.
        if (subscriptions != null)
            subscriptions.clear();
        subscriptions = null;
        counter = 0;
        if (handler != null) {
            // A null token removes every pending poll message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (looper != null) {
            // Quitting ends the background thread; looper is not nulled, so a second call quits it
            // again.
            looper.quit();
        }
    }

    /**
     * Runs on the background Looper, so each repeated request starts from that thread.
     */
    private final class MyHandler extends Handler {

        private MyHandler instance;

        public MyHandler(Looper looper) {

            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Increments before the request it triggers, so that request's broadcast reports it.
            // Past 10 it wraps to 0: the eleventh consecutive poll without a broadcast reports
            // "0".
            counter++;
            if (counter > 10) {
                counter = 0;
            }
            // The order number travels in msg.obj, so one handler can repeat polls for whichever
            // order the message names.
            String order = (String) msg.obj;
            switch (msg.what) {
                case SHOPPING:
                    handleRequest(order);
                    break;
                case REPLENTMENT:
                    handleReplenRequest(order);
                    break;
                default:
                    break;
            }

        }
    }
}
