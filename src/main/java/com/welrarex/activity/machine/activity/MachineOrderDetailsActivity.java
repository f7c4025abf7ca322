/*
 * Shows one vending-machine order loaded by its order number, lets the user pay for it with Alipay
 * or WeChat, and decides where back navigation leads. initData reads the intent extras, fetches
 * the order through a Retrofit/Rx call, and fills the views and the fields orderState,
 * amountPrice, machineName and orderDetailModel. It also subscribes to the RxBus "order_food"
 * event, which reports payment results. The bottom button and the unpaid-exit dialog open a
 * PayPopWin whose item clicks build parameter maps and start aLiPay or the WeChat helper, and
 * payment outcomes land in payAfterUpdate, which rewrites the status on the UI thread.
 */
package com.welrarex.activity.machine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.aftersale_service.AfterSaleServiceActivity;
import com.welrarex.activity.machine.activity.machinestate.MachineStateActivity;
import com.welrarex.activity.machine.activity.mycheckout.DES;
import com.welrarex.activity.machine.activity.mycheckout.StringUtils;
import com.welrarex.activity.machine.utils.ActivityCollector;
import com.welrarex.activity.machine.utils.AliPayUtils;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.machine.view.PayPopWin;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineOrderDetailsAdapterV2;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.model.machine.OrderDetailBean;
import com.welrarex.model.machine.PayList;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 订单详情
 */

public class MachineOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action that unPayReceier handles; the intent is expected to carry a "resuleStatus"
     * extra.
     */
    public static final String UNPAYUPDATE = "MACHINE_UNPAY_UPDATE";
    private ImageView imageViewBack;
    private TextView tvGoodsPrice, tvGoodsNum, tvCouponNum, tvOrderSave, tvOrderintegral, tvConcession, tvMachineOrderName, tvMachineOrderState,
            tvMachineOrderTime, tvMachineOrderNumber, tvPayAmount, tvOrderBalanceReduce;
    /**
     * Static, so every instance shares it; the Alipay worker thread sets it to true on status 9000
     * and false otherwise, and onDestroy resets it to false.
     */
    public static boolean isBtnPay = false;//是否扫码支付成功
    /**
     * Taken from the loaded order when it has a machine name and sent as "subject" (Alipay) or
     * "body" (WeChat); it stays empty if the order has none.
     */
    private String machineName = "";

    private TextView tvBottom, tvOrderBottomSave, tvRestart, tvReShopping, tvAftersale;
    private ImageView ivOrderCrown;
    private RelativeLayout rlOrderSave, rlOrderIntegral, rlOrderBalance, rlErrorNet, rlOrderCoupon;
    private NestedScrollView scrollView;
    private LinearLayout llBlank, llConcession;
    private RelativeLayout rlBottom;
    /**
     * Handle returned by RxBus.register; onDestroy passes it back to unregister so the bus stops
     * delivering to this screen.
     */
    private Observable<Event> registerBuyIsPay;
    private RelativeLayout rlOrderMain;
    /**
     * Recreated on every iniPayPop call; the item click handler dismisses it after starting a
     * payment.
     */
    private PayPopWin payPopWin;
    /**
     * String form of the server order state. The code labels "7" completed, "6" deduction failed,
     * "5" payment failed and "4" pending, and it treats "6", "5", "4", "3" and "13" as payable. It
     * stays empty until the first load, and a successful payment sets it to "7" locally.
     */
    private String orderState = "";// 订单状态
    /**
     * The back handling treats "2" as entry from the order list; null makes back simply finish
     * this screen.
     */
    private String fromState = "";// 扫码进入 还是 订单列表进入
    /**
     * Pay amount from the server; iniPayPop overwrites it with its two-decimal form before showing
     * it.
     */
    private String amountPrice = "";// 支付钱的总数
    private RecyclerView recyclerView;
    private MachineOrderDetailsAdapterV2 machineOrderDetailsAdapter;
    /**
     * Most recent loaded order, null until the first onNext; the after-sale button and both pay
     * items read it.
     */
    private OrderDetailBean orderDetailModel;
    private String orderNo = "";

    @Override
    protected int initLayout() {
        // Paints the status bar black before the base class inflates the returned layout.
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        return R.layout.activity_machine_order_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen so ActivityCollector.finishOrderAll can close it together with the
        // other order screens.
        ActivityCollector.addOrderActivity(this);
        // Must run before initData() because the response handler writes into the views found
        // here.
        initView();
        orderNo = getIntent().getStringExtra("orderNo");
        fromState = getIntent().getStringExtra("fromState");
        // Without an "orderNo" extra no request is made and the layout keeps its initial state.
        if (orderNo != null) {
            initData();
        }

        // Payment results arrive on the "order_food" tag: a String "1" means success and any other
        // String means failure; payloads that are not Strings, including null, are ignored.
        registerBuyIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if (event.obj instanceof String && event.obj != null) {
                    if ("1".equals(event.obj)) {//支付成功
                        payAfterUpdate(true);
                    } else {
                        payAfterUpdate(false);
                    }
                }
            }
        });


    }

    /**
     * Registers unPayReceier for UNPAYUPDATE broadcasts on this activity.
     */
    private void registerReceiver() {
        IntentFilter filterUnpay = new IntentFilter();
        filterUnpay.addAction(UNPAYUPDATE);
        registerReceiver(unPayReceier, filterUnpay);
    }


    private void initView() {
        // Resets the "unpayorder" preference to an empty string each time the views are set up.
        SharedPreferencesUtils.setParam(this, "unpayorder", "");
        rlErrorNet = findViewById(R.id.rl_error_net);
        tvRestart = findViewById(R.id.tv_restart);
        tvRestart.setOnClickListener(this);

        llBlank = findViewById(R.id.ll_blank);
        tvReShopping = findViewById(R.id.tv_re_shopping);
        tvReShopping.setOnClickListener(this);

        scrollView = findViewById(R.id.sv_shopping_detail);
        rlBottom = findViewById(R.id.rl_bottom);
        rlOrderMain = findViewById(R.id.rl_main_order);
        recyclerView = findViewById(R.id.rv_order_detail);
        // The outer NestedScrollView scrolls the whole page, so the list neither scrolls nor
        // handles nested scrolling itself.
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        // Vertical scrolling is turned off in the layout manager as well, so all rows lay out
        // inside the page scroll.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {//线性布局
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        imageViewBack = findViewById(R.id.iv_back_order);
        imageViewBack.setOnClickListener(this);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsNum = findViewById(R.id.tv_goods_num);
        ivOrderCrown = findViewById(R.id.iv_order_crown);
        tvMachineOrderName = findViewById(R.id.tv_machine_order_name);

        tvMachineOrderState = findViewById(R.id.tv_machine_order_state);
        tvMachineOrderTime = findViewById(R.id.tv_machine_order_time);
        tvMachineOrderNumber = findViewById(R.id.tv_machine_order_number);
        tvCouponNum = findViewById(R.id.tv_Coupon_num);
        tvOrderSave = findViewById(R.id.tv_order_save);
        tvOrderintegral = findViewById(R.id.tv_order_integral);
        tvConcession = findViewById(R.id.tv_Concession);
        tvPayAmount = findViewById(R.id.tv_pay_amount);
        tvOrderBalanceReduce = findViewById(R.id.tv_order_balanceReduce);

        tvBottom = findViewById(R.id.tv_bottom);
        // NoDoubleClickListener drops rapid repeat taps, so one press opens at most one pay popup.
        tvBottom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the pay popup only for the payable states; for example, after a successful
                // payment the state is "7", so nothing opens.
                if (orderState != null && orderState.equals("6") || orderState.equals("5")
                        || orderState.equals("4") || orderState.equals("3") || orderState.equals("13")) {
                    iniPayPop();
                }
            }
        });//底部支付按钮
        tvOrderBottomSave = findViewById(R.id.tv_order_bottom_save);
        rlOrderCoupon = findViewById(R.id.rl_order_Coupon);
        rlOrderSave = findViewById(R.id.rl_order_save);
        rlOrderIntegral = findViewById(R.id.rl_order_integral);
        rlOrderBalance = findViewById(R.id.rl_order_balance);
        llConcession = findViewById(R.id.ll_Concession);

        tvAftersale = findViewById(R.id.tv_aftersale);
        tvAftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the order has loaded does nothing.
                if (orderDetailModel == null) {
                    return;
                }
                startActivity(new Intent(MachineOrderDetailsActivity.this, AfterSaleServiceActivity.class)
                        .putExtra("goods", orderDetailModel.getGoodsList()));
            }
        });//售后服务


    }

    /**
     * Requests the order through monitorOrderState on the default schedulers and adds the
     * subscription to subscriptions, so onDestroy can clear it. It is called at startup and again
     * from the retry button.
     */
    private void initData() {

        final Subscription subscription =
                RetrofitManager.getInstance().getMachineService()
                        .monitorOrderState(orderNo)
                        .compose(TransformUtils.<OrderDetailBean>defaultSchedulers())
                        .subscribe(new ExceptionObserver<OrderDetailBean>() {
                            @Override
                            protected void onError(ApiException ex) {
                                // Shows the network error layout with the server message; its
                                // tv_restart button hides it and calls this method again.
                                rlErrorNet.setVisibility(View.VISIBLE);
                                Toast.makeText(MachineOrderDetailsActivity.this, ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(final OrderDetailBean orderDetailModel) {
                                rlErrorNet.setVisibility(View.GONE);

                                // Stored before the goods check, so the after-sale button has the
                                // order even when the goods list is empty.
                                MachineOrderDetailsActivity.this.orderDetailModel = orderDetailModel;
                                // A missing or empty goods list switches to the blank view and
                                // leaves amountPrice and orderState at their previous values.
                                if (orderDetailModel.getGoodsList() != null && orderDetailModel.getGoodsList().size() != 0) {
                                    // The adapter receives the isCk value as a String;
                                    // concatenating with "" turns a null value into "null".
                                    machineOrderDetailsAdapter = new MachineOrderDetailsAdapterV2(orderDetailModel.getGoodsList(), MachineOrderDetailsActivity.this, orderDetailModel.getIsCk() + "");
                                    recyclerView.setAdapter(machineOrderDetailsAdapter);

                                    if (null != orderDetailModel.getMachineName()) {
                                        machineName = orderDetailModel.getMachineName();
                                        tvMachineOrderName.setText("" + machineName);
                                    }
                                    amountPrice = orderDetailModel.getPayAmount();
                                    // Concatenation turns the state into a String; a null state
                                    // becomes "null", which matches none of the branches below.
                                    orderState = orderDetailModel.getOrderState() + "";//订单状态
                                    if (orderDetailModel.getIsCk() != null && orderDetailModel.getIsCk().equals("1")) {
                                        ivOrderCrown.setVisibility(View.VISIBLE);//龙卡订单标签
                                    } else {
                                        ivOrderCrown.setVisibility(View.GONE);//龙卡订单标签
                                    }

                                    // States other than 7, 6, 5 and 4 (for example 3 or 13) keep
                                    // the label and bottom-button text from the layout.
                                    if (orderState.equals("7")) {
                                        tvMachineOrderState.setText("已完成");
                                        tvBottom.setVisibility(View.INVISIBLE);//底部
                                        tvMachineOrderState.setTextColor(getResources().getColor(R.color.machine_color_theme));
                                    } else if (orderState.equals("6")) {
                                        tvMachineOrderState.setText("扣款失败");
                                        tvMachineOrderState.setTextColor(getResources().getColor(R.color.light_red));
                                        tvBottom.setText("再次支付");
                                    } else if (orderState.equals("5")) {
                                        tvMachineOrderState.setText("支付失败");
                                        tvMachineOrderState.setTextColor(getResources().getColor(R.color.light_red));
                                        tvBottom.setText("再次支付");
                                    } else if (orderState.equals("4")) {
                                        tvMachineOrderState.setText("待支付");
                                        tvMachineOrderState.setTextColor(getResources().getColor(R.color.light_red));
                                        tvBottom.setText("去支付");
                                    }
                                    tvMachineOrderTime.setText("下单时间:" + orderDetailModel.getOrderTime());
                                    tvMachineOrderNumber.setText("订单编号:" + orderDetailModel.getOrderNo());

                                    if (null != orderDetailModel.getGoodsPrice()) {
                                        // format renders two decimals, e.g. a goods price of 12.5
                                        // is shown as "总价:¥12.50".
                                        tvGoodsPrice.setText("总价:¥" + MachineOrderDetailsActivity.format(orderDetailModel.getGoodsPrice() + ""));
                                    }
                                    tvGoodsNum.setText("共" + orderDetailModel.getGoodsNum() + "件");

                                    // Each reduction row shows only when its value is present and
                                    // not exactly "0"; a value of "0.00" is not equal to "0", so
                                    // it shows as "-¥0.00".
                                    if (null != orderDetailModel.getCouponReduce() && !orderDetailModel.getCouponReduce().equals("0")) {
                                        tvCouponNum.setText("-¥" + MachineOrderDetailsActivity.format(orderDetailModel.getCouponReduce() + ""));
                                        rlOrderCoupon.setVisibility(View.VISIBLE);//优惠券
                                    } else {
                                        rlOrderCoupon.setVisibility(View.GONE);
                                    }
                                    if (null != orderDetailModel.getMemberReduce() && !orderDetailModel.getMemberReduce().equals("0")) {
                                        tvOrderSave.setText("-¥" + MachineOrderDetailsActivity.format(orderDetailModel.getMemberReduce() + ""));
                                        tvOrderBottomSave.setText("会员节省 -¥" + MachineOrderDetailsActivity.format(orderDetailModel.getMemberReduce()));//底部显示
                                        rlOrderSave.setVisibility(View.VISIBLE);//会员专享
                                        tvOrderBottomSave.setVisibility(View.VISIBLE);
                                    } else {
                                        rlOrderSave.setVisibility(View.GONE);//会员专享
                                        tvOrderBottomSave.setVisibility(View.GONE);
                                    }
                                    if (null != orderDetailModel.getIntegralReduce() && !orderDetailModel.getIntegralReduce().equals("0")) {
                                        tvOrderintegral.setText("-¥" + MachineOrderDetailsActivity.format(orderDetailModel.getIntegralReduce()));
                                        rlOrderIntegral.setVisibility(View.VISIBLE);//积分
                                    } else {
                                        rlOrderIntegral.setVisibility(View.GONE);//积分
                                    }
                                    if (null != orderDetailModel.getBalanceReduce() && !orderDetailModel.getBalanceReduce().equals("0")) {
                                        tvOrderBalanceReduce.setText("-¥" + MachineOrderDetailsActivity.format(orderDetailModel.getBalanceReduce()));
                                        rlOrderBalance.setVisibility(View.VISIBLE);//余额
                                    } else {
                                        rlOrderBalance.setVisibility(View.GONE);//余额
                                    }

                                    if (null != orderDetailModel.getDiscountPrice() && !orderDetailModel.getDiscountPrice().equals("0")) {
                                        tvConcession.setText("-¥" + MachineOrderDetailsActivity.format(orderDetailModel.getDiscountPrice()));
                                        llConcession.setVisibility(View.VISIBLE);
                                    } else {
                                        llConcession.setVisibility(View.GONE);//折扣优惠
                                    }
                                    if (null != orderDetailModel.getPayAmount()) {
                                        tvPayAmount.setText("实付金额:¥" + MachineOrderDetailsActivity.format(orderDetailModel.getPayAmount()));
                                    }
                                } else {
                                    // With no goods, the detail and bottom bar are hidden and the
                                    // blank view is shown, which back navigation then treats as a
                                    // return to the home screen.
                                    scrollView.setVisibility(View.GONE);
                                    rlBottom.setVisibility(View.GONE);
                                    llBlank.setVisibility(View.VISIBLE);

                                }

                            }
                        });
        // subscriptions is a field initialised at construction, so it exists even though it is
        // declared further down.
        subscriptions.add(subscription);
    }

    /**
     * Builds a new popup on each call, anchors it to the bottom centre of rlOrderMain, dims the
     * activity window to alpha 0.5, and restores alpha 1 when the popup is dismissed.
     */
    private void iniPayPop() {

        payPopWin = new PayPopWin(MachineOrderDetailsActivity.this, onItemClickListener);
//				显示窗口
        payPopWin.showAtLocation(rlOrderMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

        if (amountPrice != null) {//判断金额是否为空
            // format falls back to "0.0" for unparseable text, so a bad amount shows as "¥0.0";
            // reformatting an already formatted value such as "12.50" leaves it unchanged.
            amountPrice = MachineOrderDetailsActivity.format(amountPrice);
        }
        payPopWin.tvPayPrice.setText("¥" + amountPrice);
        //设置payPopWin背景半透明开始
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The same LayoutParams object is captured by the dismiss listener below, which sets alpha
        // back on it.
        params.alpha = 0.5f;

        // The popup's unpaid-order notice is hidden on this screen.
        payPopWin.tvUnpayOrder.setVisibility(View.GONE); //支付界面隐藏此字段
        getWindow().setAttributes(params);
        getWindow().setAttributes(params);
        //当弹出PopupWindow的时候，背景半透明，当关闭PopupWindow的时候，恢复亮度
        payPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window brightness once the popup closes.
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }

    //微信或支付宝支付成功之后刷新
    public void payAfterUpdate(final boolean orderPayState) {
        // Callers include the Alipay worker thread, the RxBus subscriber and the broadcast
        // receiver, so all view changes are posted with runOnUiThread. On success it toasts, marks
        // the order completed, hides the bottom button and sets orderState to "7". On failure it
        // shows the pending label and "去支付" but leaves orderState unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {//更新ui操作
                if (orderPayState) {
                    Toast.makeText(MachineOrderDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    tvMachineOrderState.setText("已完成");
                    tvMachineOrderState.setTextColor(getResources().getColor(R.color.machine_color_theme));
                    tvBottom.setVisibility(View.INVISIBLE);
                    orderState = "7";
                } else {//支付失败
                    tvMachineOrderState.setText("待支付");
                    tvBottom.setText("去支付");
                }
            }
        });
    }

    /**
     * Maps the "resuleStatus" extra to a UI update: "success" calls payAfterUpdate(true) and any
     * other value calls payAfterUpdate(false).
     */
    private BroadcastReceiver unPayReceier = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (UNPAYUPDATE.equals(intent.getAction())) {
                if (UNPAYUPDATE.equals(intent.getAction())) {
                    if (intent.getStringExtra("resuleStatus").equals("success"))
                        payAfterUpdate(true);
                    else
                        payAfterUpdate(false);
                }
            }
        }
    };

    //金额格式转化
    public static String format(String price) {
        // Parses the text as a double and formats it with "%.2f" in the default locale; for
        // example, "3" becomes "3.00". Any parse failure, including null or empty input, returns
        // "0.0" instead.
        String s = "0.0";
        try {
            Double value = Double.parseDouble(price);
            s = String.format("%.2f", value).toString();
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Sends a GET with the given params to MACHINE_GETORDERSTRING and parses the JSON body into
     * PayList with Gson inside parseNetworkResponse. onResponse then hands the returned data
     * string to the Alipay SDK on a new thread, because payV2 blocks until the payment flow ends.
     */
    private void aLiPay(Map params) {
        OkHttpUtils.get()
                .url(HttpUrl.MACHINE_GETORDERSTRING)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The response body is read once here and handed to Gson; onResponse
                        // receives the parsed PayList.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, PayList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {//签名接口异常返回时
                        // Any failure of the signing request only shows a retry toast; the
                        // screen's order state is not changed.
                        Toast.makeText(MachineOrderDetailsActivity.this, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {//接口请求成功时，获取返回json字符串，解析并使用
                        PayList payList = (PayList) response;
                        // The data field is passed unchanged to payV2 as the order string.
                        final String orderSign = payList.getData();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(MachineOrderDetailsActivity.this);
                                // Blocking call, which is why this runnable runs on its own thread
                                // and not on the callback thread.
                                Map<String, String> result = alipay.payV2(orderSign, true);
                                PayResult payResult = new PayResult(result);
                                payResult.getResult();
                                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                                String resultStatus = payResult.getResultStatus();
                                // The code treats only status "9000" as success; every other
                                // status is reported as a failure.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    payAfterUpdate(true);//ui线程操作
                                    // These fields are written from the worker thread right after
                                    // the UI update is posted.
                                    isBtnPay = true;

                                    orderState = "7";
                                } else {
                                    payAfterUpdate(false);
                                    isBtnPay = false;
                                }
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Handles taps inside PayPopWin; NoDoubleClickListener drops quick repeat taps so a payment is
     * not started twice.
     */
    private View.OnClickListener onItemClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_cancle:
                    Log.d("弹窗", "iv_pop_cancle");
                    payPopWin.dismiss();
                    break;

                case R.id.ll_ailipay:
                    // Alipay request fields; the total amount is sent as the server's pay-amount
                    // string, not in cents.
                    Map<String, String> params = new HashMap<>();
                    params.put("outtradeno", "" + orderDetailModel.getOrderNo());//订单号
                    params.put("subject", "" + machineName);//商品名字
                    params.put("totalAmount", "" + orderDetailModel.getPayAmount());//总金额
                    params.put("type", "APP");//类型

                    // A random 10-character string is sent in plain text along with the
                    // DES-encrypted form of its rearranged copy. If encryption throws, both keys
                    // are left out and the request is still sent.
                    String random = StringUtils.getRandomString(10);//获取随机10位数字母字符
                    String change = StringUtils.changeSeat(random);//换位
                    try {
                        String randompwd = DES.encryptDES(change);//加密
                        params.put("randomname", random);
                        params.put("randompwd", randompwd);
                    } catch (Exception e) {
                    }
                    aLiPay(params);//支付宝支付方法
                    payPopWin.dismiss();

                    break;

                case R.id.ll_wechat_pay:
                    // WeChat request fields; unlike Alipay, the amount here is sent in cents.
                    Map<String, String> param = new HashMap<>();
                    param.put("orderNo", "" + orderDetailModel.getOrderNo());//订单号
                    param.put("type", "APP");//类型
                    param.put("body", "" + machineName);//商品名字

                    String random1 = StringUtils.getRandomString(10);//获取随机10位数字母字符
                    String change1 = StringUtils.changeSeat(random1);//换位
                    try {
                        String randompwd = DES.encryptDES(change1);//加密
                        param.put("randomname", random1);
                        param.put("randompwd", randompwd);
                        //总金额，单位为分
                        Double payPrice = Double.parseDouble(orderDetailModel.getPayAmount());
                        String sPayPrice = String.valueOf((double) Math.round(payPrice * 100));
                        String newAmount = sPayPrice.substring(0, sPayPrice.indexOf("."));
                        param.put("payAmount", "" + newAmount);
                        // Stores 4 under "wx_pay_type" before the WeChat call is made.
                        PreferencesUtils.putSharePre(MachineOrderDetailsActivity.this, "wx_pay_type", 4);
                        AliPayUtils.payWechat(param, MachineOrderDetailsActivity.this);
                    } catch (Exception e) {
                        // Any exception in the block above, such as a non-numeric pay amount,
                        // lands here and payWechat is not called; the popup is still dismissed.
                        Toast.makeText(MachineOrderDetailsActivity.this, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                    payPopWin.dismiss();
                    break;

                // This option only logs and leaves the popup open.
                case R.id.ll_freemi:
                    Log.d("弹窗", "ll_freemi");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Collects the order requests so onDestroy can cancel the ones still pending.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static flag so the next instance starts with false.
        isBtnPay = false;
        RxBus.get().unregister("order_food", registerBuyIsPay);
        // Clearing unsubscribes pending requests, so a late response does not touch the views of a
        // destroyed screen.
        if (subscriptions != null) subscriptions.clear();
        subscriptions = null;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Mirrors onBackPressed; the only difference is the message in the completed-order
            // dialog.
            case R.id.iv_back_order:
                // Without a fromState extra the screen just finishes instead of closing every
                // order screen.
                if (fromState != null) {
                    if (llBlank.getVisibility() == View.VISIBLE) {//没有商品返回首页
                        ActivityCollector.finishOrderAll();
                    } else {
                        if (fromState.equals("2")) {
                            //从列表进入
                            ActivityCollector.finishOrderAll();
                        } else {

                            if (orderState != null && orderState.equals("7")) {
                                showOrderDialogFinish(this, "提示", "点击“继续购物”重新扫码", "直接退出", "继续购物");
                            } else {
                                showOrderDialog(this, "提示", "您的订单还未支付，可能会影响您以后的购物，是否退出", "支付", orderState);
                            }
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_re_shopping:
                // Request code 111 is shared with showOrderDialogFinish and checked in
                // onActivityResult.
                startActivityForResult(new Intent(this, MachineQrCodeActivity.class), 111);
                break;
            case R.id.tv_restart:
                // Hides the error layout and re-runs the order request.
                rlErrorNet.setVisibility(View.GONE);
                initData();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Decision order: no fromState finishes only this screen; a blank view or fromState "2"
        // closes all order screens. Otherwise a completed order gets the finish dialog and any
        // other state gets the unpaid dialog.
        if (fromState != null) {
            if (llBlank.getVisibility() == View.VISIBLE) {//没有商品返回首页
                ActivityCollector.finishOrderAll();
            } else {
                if (fromState.equals("2")) {
                    //从列表进入
                    ActivityCollector.finishOrderAll();
                } else {

                    if (orderState != null && orderState.equals("7")) {
                        showOrderDialogFinish(this, "提示", "订单已完成", "直接退出", "继续购物");
                    } else {
                        showOrderDialog(this, "提示", "您的订单还未支付，可能会影响您以后的购物，是否退出", "支付", orderState);
                    }
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the code-scan request (111) are handled; the scanned text
        // comes from the "result" extra.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // A result containing "protect" opens PutMachineCodeActivity, and one containing
            // "machine" opens MachineStateActivity; the first match wins.
            if (result.contains("protect")) {//货机码
                startActivity(new Intent(this, PutMachineCodeActivity.class).putExtra("result", result));
            } else if (result.contains("machine")) {//机器码
                startActivity(new Intent(this, MachineStateActivity.class).putExtra("result", result));
            }

//            取消订单刷新，等于主界面，不进入详情界面
            ActivityCollector.finishOrderAll();


        }
    }

    /**
     * Unpaid-exit dialog. Cancel dismisses it and closes all order screens; confirm opens the pay
     * popup and dismisses the dialog only for payable states. For any other state, confirm does
     * nothing and the dialog stays, since it cannot be cancelled.
     */
    public Dialog showOrderDialog(Activity activity, String title, String content, String confirm, final String orderState) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View customView = View.inflate(activity, R.layout.dialog_order_tips, null);
        // Unlike showOrderDialogFinish, the cancel button keeps the text from the layout.
        TextView tvCancle = customView.findViewById(R.id.tv_cancle);

        TextView tvTitle = customView.findViewById(R.id.tv_title);
        tvTitle.setText("" + title);
        TextView tvContent = customView.findViewById(R.id.tv_content);
        tvContent.setText("" + content);

        TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("" + confirm);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityCollector.finishOrderAll();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the orderState passed in when the dialog was built, not the field's value
                // at the moment of the tap.
                if (orderState != null && orderState.equals("6") || orderState.equals("5")
                        || orderState.equals("4") || orderState.equals("3") || orderState.equals("13")) {
                    iniPayPop();
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(customView);
        dialog.show();
        WindowManager wm = activity.getWindowManager();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        // The width comes from the screen height, e.g. a 1920-pixel-tall display gives a dialog
        // 768 pixels wide.
        params.width = (int) (d.getHeight() * 0.4); // 宽度设置为屏幕高度的0.4
        dialog.getWindow().setAttributes(params);
        // Set after show, so back and outside taps cannot dismiss the dialog and the user must
        // choose a button.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Completed-order dialog; the cancel label comes from the concle argument. Cancel closes all
     * order screens, while confirm opens the scanner with request code 111 without dismissing the
     * dialog, and onActivityResult then closes the order screens after a successful scan.
     */
    public Dialog showOrderDialogFinish(Activity activity, String title, String content, String concle, String confirm) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View customView = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tvCancle = customView.findViewById(R.id.tv_cancle);
        tvCancle.setText(concle);
        TextView tvTitle = customView.findViewById(R.id.tv_title);
        tvTitle.setText("" + title);
        TextView tvContent = customView.findViewById(R.id.tv_content);
        tvContent.setText("" + content);

        TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("" + confirm);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                取消订单刷新，等于主界面，不进入详情界面
                ActivityCollector.finishOrderAll();
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MachineOrderDetailsActivity.this, MachineQrCodeActivity.class), 111);
            }
        });

        dialog.setContentView(customView);
        dialog.show();
        WindowManager wm = activity.getWindowManager();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        params.width = (int) (d.getHeight() * 0.4); // 宽度设置为屏幕高度的0.4
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Receiver that shows a fixed toast through the given Handler whenever it gets a broadcast.
     */
    public class PayReceiver extends BroadcastReceiver {
        private final Handler handler;     // Handler used to execute code on the UI thread

        public PayReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // The toast is posted to the handler's thread and not shown directly in onReceive.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Toast from broadcast receiver", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
