/*
 * Runs the order checkout screen for a cart of dishes. The cart and the store and table details
 * come from the launching intent. The cart shows in a list, and a summary view computes prices,
 * coupon, balance and points. Submitting saves the order on the server, but when neither a table
 * QR code nor a table id is known, a scanner opens first and the order is submitted once a code
 * returns. After a save, a positive amount opens a bottom-sheet WeChat payment dialog. A zero
 * amount, an "order_food" bus event or closing the sheet reports the paid state through
 * isWeChatOk, which opens the order detail screen.
 */
package com.welrarex.activity.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.PlaceOrederAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.CouponModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.PrepareOrderModel;
import com.welrarex.model.store.WeChatModel;
import com.welrarex.model.store.WeChatOkModel;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.single.store.WeChatApi;
import com.welrarex.single.store.WeChatOkApi;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.AmountDialog;
import com.welrarex.view.PlaceOrederFood;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 提交订单界面
 */
public class PlaceOrederActivity extends BaseActivity {
    public TextView tv_total_price;
    public TextView tv_total_price_title;
    private PlaceOrederAdapter adapter;
    private ListView lv_oreder;
    private PlaceOrederFood food;
    /**
     * The cart being checked out, shared by the list adapter, the summary view and the order
     * payload; a stock-shortage reply replaces it with the server's adjusted list.
     */
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> groupList;
    /**
     * Account data read from the "vip_info" preference; its is_ck value decides member pricing in
     * the summary view and in saveOrder.
     */
    private AccountModel userData;
    private TextView tv_submit, zhifu;
    private String diningNumber;
    private String qrCode;
    private String eatMode;
    private String storeId;
    /**
     * Last request payload built by saveOrder, kept so intentMealOrder can forward it to the
     * detail screen; stays null until a save is attempted.
     */
    private JSONObject jsonObject;
    /**
     * orderNo is set only when a save succeeds; until then the bus handler reports nothing.
     */
    private String orderNo, payAmount, brandName, storeName;
    private Dialog dialog;
    private ImageView tuichu_payment;
    private RelativeLayout weixin;
    private String tableId;
    private String tableNo;
    private boolean weChatOk = false;
    private String salesCategory;
    private String isAddDishOrder, orgOrderNo, remark;
    private View inflate;
    /**
     * Handle returned by the bus registration, kept so onDestroy can unregister the same
     * subscriber.
     */
    private Observable<Event> registerBuyIsPay;
    /**
     * Holds the account-info request from getUserInfo so onDestroy can cancel it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int initLayout() {
        return R.layout.activity_place_oreder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("提交订单");
        showBackBtn();
        Gson gson = new Gson();
        String json = getIntent().getStringExtra("json");
        diningNumber = getIntent().getStringExtra("diningNumber");
        eatMode = getIntent().getStringExtra("eatMode");
        storeId = getIntent().getStringExtra("storeId");
        tableNo = getIntent().getStringExtra("tableNo");
        tableId = getIntent().getStringExtra("tableId");
        salesCategory = getIntent().getStringExtra("salesCategory");
        storeName = getIntent().getStringExtra("storeName");
        brandName = getIntent().getStringExtra("brandName");
        isAddDishOrder = getIntent().getStringExtra("isAddDishOrder");
        orgOrderNo = getIntent().getStringExtra("orgOrderNo");
        qrCode = getIntent().getStringExtra("qrCode");
        Type type = new TypeToken<List<GoodsModel.GoodslistBean.GoodsTypeListBean>>() {
        }.getType();
        // The cart arrives as a JSON list under the "json" extra and is parsed with Gson into row
        // beans.
        groupList = gson.fromJson(json, type);
        String userJSON = PreferencesUtils.getSharePreStr(PlaceOrederActivity.this, "vip_info");
        userData = GsonUtils.fromJson(userJSON, AccountModel.class);
        lv_oreder = findViewById(R.id.lv_oreder);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_submit = findViewById(R.id.tv_submit);
        tv_total_price_title = findViewById(R.id.tv_total_price_title);
        adapter = new PlaceOrederAdapter(this, groupList);
        lv_oreder.setAdapter(adapter);
        food = findViewById(R.id.food);
        // is_ck is passed as text, so a numeric 1 becomes "1" for the summary view.
        food.setData(groupList, eatMode, storeId, String.valueOf(userData.getIs_ck()));
        // Row edits from the adapter: isDelete of -1 removes the row at position, any other value
        // replaces it with mData. A non-empty cart refreshes totals and sets result 820 with the
        // cart JSON so the caller can sync its own cart. An emptied cart returns -1, which is
        // RESULT_OK, and closes the screen.
        adapter.setListener((position, isDelete, mData) -> {
            if (isDelete == -1) {//说明是删除
                groupList.remove(position);
                adapter.setmData(groupList);
            } else {//说明是修改
                groupList.set(position, mData);
                adapter.setmData(groupList);
            }
            if (groupList.size() > 0) {
                food.Refresh(groupList, eatMode, storeId);
                Intent intent = new Intent();
                intent.putExtra("data", GsonUtils.toJson(groupList));
                setResult(820, intent);
            } else {
                Intent intent = new Intent();
                setResult(-1, intent);
                finish();
            }

        });
        // Loads fresh account data so the summary view and the price title reflect the current
        // balance.
        getUserInfo();
        // The button label doubles as state: the click handler compares against "提交订单", so both
        // strings must change together.
        if (TextUtils.isEmpty(qrCode) && TextUtils.isEmpty(tableId)) {
            tv_submit.setText("扫描桌号");
        } else {
            tv_submit.setText("提交订单");
        }
        // throttleFirst drops repeat taps that come within 100 ms of the first, so a double tap
        // does not submit twice.
        RxView.clicks(tv_submit).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if ("提交订单".equals(tv_submit.getText().toString())) {
                // Sums quantities over all rows; rows with 2 and 3 give totalNum "5".
                int totalCount = 0;
                for (GoodsModel.GoodslistBean.GoodsTypeListBean useDataBean : groupList) {
                    totalCount += useDataBean.getUserCount();
                }
                // Sends an empty couponId when no coupon is chosen, otherwise the coupon's
                // getMemberId value.
                String couponId = "";
                if (food.getCouponData() != null) {
                    couponId = food.getCouponData().getMemberId();
                }
                saveOrder(couponId, isAddDishOrder, orgOrderNo, String.valueOf(totalCount));
            } else {
                // Request code 1002 is matched in onActivityResult, which submits right after a
                // successful scan.
                Intent intent = new Intent(this, MachineQrCodeActivity.class);
                startActivityForResult(intent, 1002);
            }
        });
        //是否支付成功
        registerBuyIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if (event.obj instanceof String && null != event.obj) {
                    if ("1".equals(event.obj)) {//是否是1代表此单支付成功
                        if (dialog != null) {
                            dialog.setOnDismissListener(null);
                        }
                        if (orderNo != null) {
                            isWeChatOk("Y", orderNo);
                        } }else {
                        if (orderNo != null) {
                            isWeChatOk("N", orderNo);
                        }
                    }
                }
            }
        });
    }

    private void getUserInfo() {
        // Without a logged-in uid, a login broadcast is sent and no request is made.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserUid())) {
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
        } else {
            enableLoading(true);
            Subscription subscribe = GoodsApi.getInstance().getAppInfo().subscribe(new ExceptionObserver<String>() {
                @Override
                protected void onError(ApiException ex) {
                    showToast(ex.getDisplayMessage());
                    enableLoading(false);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(String mineModel) {
                    enableLoading(false);
                    Gson gson = new Gson();
                    // The response body's "result" object is parsed into AccountModel and handed
                    // to the summary view, whose isCheckMoney state then picks the price title.
                    AccountModel accountModel = gson.fromJson(
                            new JsonParser().parse(mineModel).getAsJsonObject().get("result"), AccountModel.class);
                    food.setData(accountModel);
                    if (food.isCheckMoney()) {
                        tv_total_price_title.setText("还需支付");
                    } else {
                        tv_total_price_title.setText("实付金额");
                    }

                }
            });
            subscriptions.add(subscribe);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns the code under the "result" extra. An empty code restores the scan
        // label, and any other code submits at once, with the same count and coupon rules as the
        // button.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            String string = extras.getString("result");
            qrCode = string;
            if (TextUtils.isEmpty(qrCode)) {
                tv_submit.setText("扫描桌号");
            } else {
                enableLoading(true);
                int totalCount = 0;
                for (GoodsModel.GoodslistBean.GoodsTypeListBean useDataBean : groupList) {
                    totalCount += useDataBean.getUserCount();
                }
                String couponId = "";
                if (food.getCouponData() != null) {
                    couponId = food.getCouponData().getMemberId();
                }
                saveOrder(couponId, isAddDishOrder, orgOrderNo, String.valueOf(totalCount));
            }
        } else if (requestCode == 4371 && resultCode == RESULT_OK) {
            CouponModel couponModel = (CouponModel) data.getSerializableExtra("couponModel");
            food.setCoupon(couponModel);
        } else if (resultCode == 1001) {
            finish();
        } else if (resultCode == 4372) {
            food.setData(groupList, eatMode, storeId, data.getStringExtra("is_ck"));
            getUserInfo();
        } else if (resultCode == 4377 && requestCode == 281) {
            remark = data.getStringExtra("remake");
            if (!TextUtils.isEmpty(remark)) {
                food.setRemake(remark);
            }
        }
    }


    /**
     * 生成订单
     */

    private void saveOrder(String couponId, String isAddDishOrder, String orderId, String totalNum) {
        // When offline, only a toast appears and no request is sent.
        if (!HttpUrl.checkNetworkState(this)) {
            showToast("暂无网络");
        } else {
            enableLoading(true);
            GsonUtils.toJson(groupList);
            String priceType;
            // is_ck of 1 gives priceType "2" with isMember "1"; any other value gives "1" with
            // "0". String.valueOf lets this work whether is_ck is a number or text.
            if ("1".equals(String.valueOf(userData.getIs_ck()))) {
                priceType = "2";
            } else {
                priceType = "1";
            }
            // Every amount is sent as text taken from the summary view, so the server sees exactly
            // the figures shown on screen.
            jsonObject = new JSONObject();
            jsonObject.put("storeId", storeId);
            if ("1".equals(String.valueOf(userData.getIs_ck()))) {
                jsonObject.put("isMember", "1");
            } else {
                jsonObject.put("isMember", "0");
            }
            jsonObject.put("priceType", priceType);
            jsonObject.put("tableNo", tableNo);
            jsonObject.put("couponId", couponId);
            jsonObject.put("eatMode", eatMode);
            jsonObject.put("totalPrice", String.valueOf(food.getTotalPrice()));
            jsonObject.put("payAmount", String.valueOf(food.getPrice()));
            jsonObject.put("integralPay", String.valueOf(food.getUseIntegral()));
            jsonObject.put("balancePay", String.valueOf(food.getUseBalance()));
            jsonObject.put("diningNumber", diningNumber);
            jsonObject.put("isAddDishOrder", isAddDishOrder);
            jsonObject.put("orgOrderNo", orderId);
            jsonObject.put("totalNum", totalNum);
            jsonObject.put("tableId", tableId);
            jsonObject.put("qrCode", qrCode);
            // The cart list goes in as objects, and fastjson serializes the beans when
            // toJSONString runs.
            jsonObject.put("data", groupList);
            jsonObject.put("orgTotalPrice", String.valueOf(food.totalPrice()));
            jsonObject.put("vipTotalPrice", String.valueOf(food.totalVipPrice()));
            jsonObject.put("boxtotalPrice", String.valueOf(food.totalBoxPrice()));
            jsonObject.put("salesCategory", salesCategory);
            jsonObject.put("remark", remark);
            CompositeSubscription subscriptions = new CompositeSubscription();
            // The reply's "code" picks the outcome: "0" saved, "-1001" short stock, "2000" account
            // out of date, anything else shows the server message.
            Subscription subscription = GoodsApi.getInstance().saveOrder(jsonObject.toJSONString()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String sData) {
                    // This local jsonObject is the response; the field of the same name still
                    // holds the request payload.
                    JSONObject jsonObject = JSON.parseObject(sData);
                    String code = jsonObject.getString("code");
                    // On success, the result tells the caller to keep adding dishes to this order
                    // (isAddDishOrder "Y" with orgOrderNo) and returns the table data.
                    if ("0".equals(code)) {
                        String json = jsonObject.getString("data");
                        PrepareOrderModel s = GsonUtils.fromJson(json, PrepareOrderModel.class);
                        Log.d("222", "-----------");
                        Intent intent = new Intent();
                        intent.putExtra("isAddDishOrder", "Y");
                        intent.putExtra("orgOrderNo", s.getOrderNo());
                        intent.putExtra("peopleNumber", diningNumber);
                        if (!TextUtils.isEmpty(qrCode)) {
                            intent.putExtra("qrCode", qrCode);
                        }
                        intent.putExtra("tableNo", tableNo);
                        intent.putExtra("tableId", tableId);
                        setResult(-1, intent);
                        orderNo = s.getOrderNo();
                        payAmount = s.getPayAmount();
                        // payAmount is parsed as a double: "12.50" opens the payment sheet, while
                        // "0" or "0.00" reports the order paid at once and leaves the loading view
                        // to isWeChatOk.
                        if (Double.parseDouble(payAmount) > 0) {
                            showPaymentDialog(orderNo, payAmount);
                            enableLoading(false);
                        } else {
                            isWeChatOk("Y", orderNo);
                        }

                    } else if ("-1001".equals(code)) {//库存不足的商品
                        // The shortage reply carries the adjusted cart in data.repertoryList.data
                        // and the readable item list in data.errMsgList. A non-empty adjusted cart
                        // replaces groupList and the totals, and result 821 passes the cart back.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject repertoryList = data.getJSONObject("repertoryList");
                        JSONArray arrayData = repertoryList.getJSONArray("data");
                        if (arrayData != null && arrayData.size() > 0) {
                            groupList = JSON.parseArray(arrayData.toJSONString(), GoodsModel.GoodslistBean.GoodsTypeListBean.class);
                            food.Refresh(groupList, eatMode, storeId);
                        }
                        adapter.setmData(groupList);
                        Intent intent = new Intent();
                        intent.putExtra("data", GsonUtils.toJson(groupList));
                        setResult(821, intent);
                        String errMsgList = data.getString("errMsgList");
                        String content = "抱歉，您选的\n" + errMsgList;
                        AmountDialog amountDialog = new AmountDialog(PlaceOrederActivity.this, R.style.MyDialog, content);
                        // Closing the notice ends the screen with -1 only when the server left no
                        // items; otherwise the user stays to review the adjusted cart.
                        amountDialog.setListener(() -> {
                            if (arrayData == null || arrayData.size() < 1) {//如果一个商品都没有
                                Intent intent1 = new Intent();
                                setResult(-1, intent1);
                                finish();
                            }
                        });
                        amountDialog.show();
                        enableLoading(false);

                    } else if ("2000".equals(code)) {
                        // Code 2000 shows the server message and reloads the account, whose
                        // callbacks turn the loading view off.
                        showToast(jsonObject.getString("msg"));
                        getUserInfo();
                    } else {

                        String message = jsonObject.getString("msg");
                        showToast(message);
                        enableLoading(false);
                    }

                }
            });
            subscriptions.add(subscription);
        }
    }

    /**
     * 支付底部弹框
     */
    private void showPaymentDialog(String orderNo, String payAmount) {
        // Each call builds a fresh bottom sheet and stores it in the dialog field, which the bus
        // handler uses to clear its dismiss listener.
        dialog = new Dialog(this, R.style.BottomDialogStyle);

//      加载布局
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_fukuan, null);
        zhifu = inflate.findViewById(R.id.zhifu_zuizhong);
        zhifu.setText("￥" + payAmount);
        tuichu_payment = inflate.findViewById(R.id.tuichu_payment);
        weixin = inflate.findViewById(R.id.layout_weixin);
        dialog.setContentView(inflate);
//      获取弹框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Adds 60 px of bottom padding to the decor view so the full-width sheet sits clear of the
        // screen edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 60);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//      设置弹框的宽度为手机屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
//      底部居中显示
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
        // A dismissal before the payment is reported marks the order as unpaid ("N") and opens the
        // order detail. That includes the close icon, back, and touches outside the sheet.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isWeChatOk("N", orderNo);
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay type is written to preferences before any request, even when WeChat
                // turns out to be missing.
                PreferencesUtils.putSharePre(PlaceOrederActivity.this, "wx_pay_type", 3);
                enableLoading(true);
                boolean weixinAvilible = isWeixinAvilible(PlaceOrederActivity.this);
                // A missing WeChat install shows a toast and sends no payment request.
                if (!weixinAvilible) {
                    ToastUtil.showShort(PlaceOrederActivity.this, "亲！本机还没有安装微信，赶快去安装吧");
                    enableLoading(false);
                    return;
                }
                CompositeSubscription subscriptions = new CompositeSubscription();
                // Fetches prepay data for this order and amount, then sends a PayReq built from it
                // to the WeChat app. The payment outcome is not handled here; this screen learns
                // of it only through the "order_food" event or a dismissal.
                Subscription subscribe = WeChatApi.getInstance().queryWeChats(storeId, orderNo, payAmount)
                        .subscribe(new ExceptionObserver<WeChatModel>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(WeChatModel weChatModel) {
                                WeChatModel.PayResultBean payResult = weChatModel.getPayResult();
                                IWXAPI api = WXAPIFactory.createWXAPI(PlaceOrederActivity.this, payResult.getAppId());
                                api.registerApp(payResult.getAppId());
                                PayReq req = new PayReq();
                                req.appId = payResult.getAppId();
                                req.partnerId = payResult.getMchId();
                                req.prepayId = payResult.getPrepay_id();
                                // The app-pay request of the WeChat SDK takes the fixed package
                                // value "Sign=WXPay".
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = payResult.getNonceStr();
                                req.timeStamp = payResult.getTimeStamp();
                                req.sign = payResult.getPaySign();
                                api.sendReq(req);
                                enableLoading(false);
                            }

                            // A failed prepay request only hides the loading view; the sheet stays
                            // open so the user can retry or close it.
                            @Override
                            protected void onError(ApiException ex) {
                                enableLoading(false);

                            }
                        });
                subscriptions.add(subscribe);
            }
        });
        tuichu_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener set above, so closing the sheet reports the order
                // as unpaid.
                dialog.dismiss();
            }
        });
    }

    /**
     * 上报订单是否已支付，并跳转到订单详情
     */
    public void isWeChatOk(String isPay, String orderNo) {
        // Reports isPay ("Y" or "N") for the order to the server, parses the reply's "data" into
        // WeChatOkModel and opens the detail screen. On failure it only hides the loading view and
        // does not navigate.
        enableLoading(true);
        CompositeSubscription subscriptionss = new CompositeSubscription();
        Subscription subscribes = WeChatOkApi.getInstance().WeChatOkList(storeId, orderNo, isPay)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        enableLoading(false);
                    }

                    @Override
                    public void onNext(String s) {
                        Gson gson = new Gson();
                        String data = JSON.parseObject(s).getString("data");
                        WeChatOkModel weChatOkModel = gson.fromJson(data, WeChatOkModel.class);
                        intentMealOrder(weChatOkModel);
                        enableLoading(false);
                    }
                });
        subscriptionss.add(subscribes);
    }

    /**
     * Uses the orderNo field, not the caller's argument, together with the saved payload, store
     * and brand names and eatMode. It also passes the member price difference and the coupon face
     * value, which is 0 when no coupon is chosen.
     */
    private void intentMealOrder(WeChatOkModel weChatOkModel) {
        Intent intent = new Intent(this, MealOrderDetailActivity.class);
        intent.putExtra("weChatOkModel", weChatOkModel);
        if (jsonObject != null) {
            String s = jsonObject.toJSONString();
            intent.putExtra("obj", s);
        }
        intent.putExtra("storeName", storeName);
        intent.putExtra("brandName", brandName);
        intent.putExtra("submit", "s");
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("eatMode", eatMode);
        intent.putExtra("memberDifference", food.DifferencePrice());
        double youhuijuan = 0;
        if (food.getCouponData() != null) {
            // getFaceAmount is parsed as a double, so "5" becomes 5.0.
            youhuijuan = Double.parseDouble(food.getCouponData().getFaceAmount());
        }
        intent.putExtra("youhuijuan", youhuijuan);
        startActivityForResult(intent, 1006);
    }


    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("order_food", registerBuyIsPay);
        subscriptions.unsubscribe();
    }
}
