/*
 * Polls a replenishment order every 3 seconds and publishes every result, success or failure, on
 * RxBus under the "replenmentState" tag. onHandleIntent stores the order number and random code
 * from the start Intent and calls rooling, which makes one request. Errors post a failure event
 * and always queue a retry. Responses post the full detail bean, stop on status "7" or "8" or when
 * falg is set, and otherwise queue the next poll. ServiceHandler runs each queued poll on a
 * private HandlerThread.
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
import androidx.annotation.Nullable;
import android.util.Log;

import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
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
public class ReplenishmentService extends IntentService {

    public static final String ACTION_MACHINE_STATE = "com.welrarex.activity.machine.ReplenishmentService";
    /**
     * msg.what code that ServiceHandler maps back to rooling.
     */
    private static final int REPLENMENT = 2;  //补货代码

    private Looper looper;
    private ReplenishmentService.ServiceHandler handler;
    private String orderNo;
    private String randomCode;
    /**
     * Static; set on every start and cleared in onDestroy.
     */
    private static Activity activity;
    private String replenmentState = "replenmentState";
    /**
     * Static, so any caller can set it. Any nonzero value stops polling at the next successful
     * response, and removeHandle sets it back to 0.
     */
    public static int falg = 0;  //非0时停止轮询

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 启动服务
     *
     * @param context
     */
    public static void startMyService(Activity context, String orderNo, String randomCode) {
        activity = context;
        Intent intent = new Intent(context, ReplenishmentService.class);
        intent.setAction(ACTION_MACHINE_STATE);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("randomCode", randomCode);
        context.startService(intent);
    }

    public ReplenishmentService() {
        super("ReplenishmentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createHandler();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        orderNo = intent.getStringExtra("orderNo");
        randomCode = intent.getStringExtra("randomCode");
        Log.e("补货--》", "服务开启");
        // Only the first request runs on the IntentService worker; the rest run on the handler
        // thread.
        rooling(orderNo);
    }

    //创建handler
    private void createHandler() {
        // 创建HandlerThread实例对象
        HandlerThread thread = new HandlerThread("ReplenishThread", Process.THREAD_PRIORITY_BACKGROUND);
        // 必须先开启子线程
        thread.start();
        // 子线程准备好之后，获取该子线程的Looper（要想让HandlerThread有作用就得使用此方法）
        looper = thread.getLooper();
        // 根据Looper实例化Handler
        handler = new ReplenishmentService.ServiceHandler(looper);
    }

    /**
     * One status request per call; both callbacks publish an RxBus event before deciding on the
     * next poll.
     */
    private void rooling(final String orderNo) {
        Subscription subscription = RetrofitManager
                .getInstance()
                .getMachineService()
                .monitorReplenOrderState(orderNo)
                .compose(TransformUtils.<ReplenOrderDetailBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<ReplenOrderDetailBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.e("补货--》error", ex.getDisplayMessage());
                        //给关注的人发送事件
                        String code = ex.getCode() + "";
                        String exMsg = ex.getDisplayMessage();

                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        bundle.putString("exMsg", exMsg);

                        Event event = new Event();
                        // "0" marks a failure event whose bundle has code and exMsg, while success
                        // events carry the detail bean.
                        event.obj = "0";  //title 其实是   0失败  1成功
                        event.setData(bundle);

                        RxBus.get().post(replenmentState, event);

                        //开始轮询
                        Message msg = handler.obtainMessage();
                        msg.what = REPLENMENT;
                        msg.obj = orderNo;
                        handler.sendMessageDelayed(msg, 3000);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReplenOrderDetailBean replenOrderDetailBean) {
                        //给关注的人发送事件
                        Event event = new Event();
                        event.obj = "1";  //title 其实是   0失败  1成功
                        Bundle bundle = new Bundle();
                        // The whole bean is sent as a Parcelable, so subscribers read every field,
                        // not just the status.
                        bundle.putParcelable("orderDetail", replenOrderDetailBean);
                        event.setData(bundle);

                        RxBus.get().post(replenmentState, event);

                        // "7" and "8" are the only statuses that end polling here.
                        if (replenOrderDetailBean.getStatus().equals("7") ||
                                replenOrderDetailBean.getStatus().equals("8")) {
                            //销毁任务线程
                            removeHandle();
                        }
                        if (falg != 0) {
                            removeHandle();
                        }
                        //继续轮询
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = REPLENMENT;
                            msg.obj = orderNo;
                            handler.sendMessageDelayed(msg, 3000);
                        }
                        // Runs after the loop is stopped; a final status also clears the "repnum"
                        // preference to "".
                        if (replenOrderDetailBean.getStatus().equals("7") || replenOrderDetailBean.getStatus().equals("8")) {
                            //如果是终态 清除缓存
                            SharedPreferencesUtils.setParam(ReplenishmentService.this, "repnum", "");
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    //销毁任务线程
    public void removeHandle() {
        if (subscriptions != null)
            subscriptions.clear();
        subscriptions = null;
        if (handler != null) {
            // falg is reset only inside this branch, so a call after the handler is gone leaves a
            // set flag in place.
            falg = 0;
            handler.removeCallbacksAndMessages(null);
            handler = null;
            if (looper != null)
                looper.quit();
        }
    }

    @Override
    public void onDestroy() {
        // Runs soon after onHandleIntent returns, so the static Activity is cleared while polling
        // may still continue.
        activity = null;
        super.onDestroy();
    }


    /**
     * Attached to the background Looper; only REPLENMENT messages trigger a poll, and other codes
     * are ignored.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPLENMENT:
                    String obj = (String) msg.obj;
                    rooling(obj);
                    break;
                default:
                    break;
            }
        }
    }
}
