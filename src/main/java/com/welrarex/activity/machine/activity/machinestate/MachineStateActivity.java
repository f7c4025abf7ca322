/*
 * Runs the vending-machine screen that opens after a machine code is scanned. The scanned code
 * goes to the backend through qrCode, and display picks the layout that fits the returned role,
 * membership, password-free flag, unpaid order and fault list. The buttons then open the door with
 * toOpenDoor, and openDoorFind polls every three seconds until the result is "1" (success) or "2"
 * (failure); on success a background service is started. Later order states arrive through the
 * MACHINE_STATE broadcast or the "replenmentState" bus event, and a finished order moves on to a
 * details screen. Shared fields such as orderState, role, machineID and unpaidOrderNo connect
 * these callbacks.
 */
package com.welrarex.activity.machine.activity.machinestate;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.machine.MachineStateService;
import com.welrarex.activity.machine.MachineStateServiceV2;
import com.welrarex.activity.machine.ReplenishmentService;
import com.welrarex.activity.machine.activity.MachineOrderDetailsActivity;
import com.welrarex.activity.machine.activity.MachineRelpenListActivity;
import com.welrarex.activity.machine.activity.PutMachineCodeActivity;
import com.welrarex.activity.machine.activity.ReplenishmentOrderActivity;
import com.welrarex.activity.machine.activity.machinestatus.MachineStatusActivity;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.machine.activity.shelfconfiguration.ShelfConfigurationActivity;
import com.welrarex.activity.machine.utils.ActivityCollector;
import com.welrarex.activity.machine.utils.AliPayUtils;
import com.welrarex.activity.machine.utils.MachineDialogUtils;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.activity.machine.view.PayPopWin;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.machine.NoVipFragmentOne;
import com.welrarex.fragment.machine.NoVipFragmentThree;
import com.welrarex.fragment.machine.NoVipFragmentTwo;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineOrderBean;
import com.welrarex.model.machine.OpenDoorFindModel;
import com.welrarex.model.machine.PayList;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.WaitDialogUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the view of MachineOpenDoorConstract. The replenish button passes this activity to
 * MachineOpenDoorImp, and getMachineState and openDoorError are the callbacks that interface
 * declares.
 */
public class MachineStateActivity extends BaseActivity implements View.OnClickListener,
                                                                    MachineOpenDoorConstract.MachineOpenDoorView{
    /**
     * The action that machineReceier listens for. changeUI reads the extras orderState, orderNo,
     * type, fault and counter from these broadcasts.
     */
    public static final String MACHINE_STATE = "com.welrarex.activity.machine.MachineStateService.ACTION_MACHINE_STATE";
    /**
     * The action for unpaid-order updates. The "resuleStatus" extra decides whether the payment is
     * shown as complete or the payment popup is opened again.
     */
    public static final String UNPAYUPDATE = "MACHINE_UNPAY_UPDATE";
    private TextView tvMachineStateTips, tvUserName, tvMachineOpenNovipFreeMi, tvMachineVipNomi,tvUnderLineBtn, tvMachineBtnHave100, tvMachineReplenBtn;
    private  TextView tvMachineCheckReplen, tvMachineReplenBuy;
    private TextView tvBlacklistPhone;//黑名单返回电话
    private ImageView ivBackMachine, ivTips;//返回按钮
    private LinearLayout llManager;
    private TextView tvCallService;//售后服务
    private Intent intent;
    /**
     * result holds the scanned code. It is sent to qrCode and saved under "qrCode", so a launch
     * through a link can reload the same machine. machineID and phoneNum are filled in by display.
     */
    private String result, machineID = "", storedId = "", phoneNum = "";//phoneNum是客服电话
    private View  view;
    /**
     * dialog starts as the loading dialog, but changeUI and display may replace it with fault
     * dialogs. reQrCode keeps the latest rescan dialog so onDestroy can close it. animDialog is
     * the settling animation, created the first time state "9" arrives.
     */
    private Dialog dialog , reQrCode, animDialog;//dialog为加载loading
    private int hour = 0;
    private int min = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private List<ImageView> dotsList;
    private LinearLayout llDots;
    private RelativeLayout relativeLayout, rlMainLayout , mClassifyLayout, rlMachineStateTips;
    private NoVipFragmentOne noVipFragmentOne;
    private NoVipFragmentTwo noVipFragmentTwo;
    private NoVipFragmentThree noVipFragmentThree;
    private PayPopWin payPopWin;
    /**
     * fromRep is non-null when this screen was started from the replenisher's buy button or
     * through a link; display then forces role to "0" unless it is "100". fromType becomes "1"
     * after a membership upgrade result and stops the unpaid popup from reopening. type keeps the
     * last type passed to openDoor.
     */
    private String fromRep, nickName = "亲爱的顾客", fromSelf, fromType = "0", type = "0";
    /**
     * befortime is set once, at the end of initView. Each of the three open buttons compares the
     * click time with it: for example, a click 61,000 ms later shows the timeout dialog instead of
     * opening the door.
     */
    private long befortime = 0, aftertime = 0;
    /**
     * Counts replenishment events with status "1". The timeout dialog appears only when the count
     * reaches exactly 8, and the count is never reset in this class.
     */
    private int counter = 0;
    private ImageView ivUserVip, ivStateCrown;
    private View includeReplenishment;
    private View includeVipNoMi;
    private View includeNoVipNomi;
    private View includeNoMiHava100;
    private View includeLayoutShopRestrictUsers;
    private View layoutShopHaveOpenDoor;
    private View includeNoVipFreeMi;
    private View includeLayoutMachineDynamicQuestion;
    /**
     * The bus observables are kept so that onDestroy can unregister them under the same tags they
     * were registered with.
     */
    private Observable<Event> registerBuyIsPay;
    private TextView tvOpenFreeMi;
    private TextView tvOpenFreeMiCenter;
    private TextView tvBecomeVip;
    private Observable<Event> replenEvent;
    private String orderNo;

    /**
     * Passes each machine-state broadcast to changeUI on the main thread, where receivers
     * registered with registerReceiver are called.
     */
    private BroadcastReceiver machineReceier=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == MACHINE_STATE) {
                changeUI(intent);
            }
        }
    };
    private BroadcastReceiver unPayReceier=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()==UNPAYUPDATE){
                // On "success", unpaidOrder is set to "0" so the screen no longer treats an order
                // as owing, and a dialog is shown with the unpaid order number. Any other status
                // opens the payment popup again.
                if (intent.getStringExtra("resuleStatus").equals("success")){
                    unpaidOrder="0";
                    MachineDialogUtils.showDialogUnpay(MachineStateActivity.this,"查看订单","支付成功","为了您的购物安全,请重新扫码","继续购物",unpaidOrderNo+"");
                } else {
                    popUnpayDialog("0");
                }
            }
        }
    };
    /**
     * orderState starts at "0". The back handlers treat "0" as an ended order, so leaving before
     * any door opens just finishes the activity. unpaidOrder, unpaidOrderNo and unPaidOrderAmount
     * come from display.
     */
    private String orderState = "0", unpaidOrder, unpaidOrderNo, unPaidOrderAmount;

    /**
     * Handles clicks inside the PayPopWin that popUnpayDialog creates: cancel, Alipay, WeChat Pay
     * and the link to the unpaid order.
     */
    private View.OnClickListener onItemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_pop_cancle:
                    payPopWin.dismiss();
                    break;
                case R.id.ll_freemi:
                    Log.d("弹窗","ll_freemi");
                    break;

                case R.id.ll_ailipay:
                    // Builds the Alipay order request from the unpaid order number, a subject
                    // containing the machine ID, and the amount exactly as the server gave it.
                    // aliPay then fetches the signed order string.
                    Map<String, String> params = new HashMap<>();
                    params.put("outtradeno", unpaidOrderNo+"");
                    params.put("subject", "售卖机:" + machineID);
                    params.put("totalAmount", unPaidOrderAmount + "");
                    params.put("type", "APP");
                    aliPay(params);
                    break;
                case R.id.ll_wechat_pay:
                    // WeChat Pay needs the app on the device. Without it a toast is shown and no
                    // payment request is built.
                    boolean weixinAvilible = isWeixinAvilible(MachineStateActivity.this);
                    if (weixinAvilible == false) {
                        ToastUtil.showShort(MachineStateActivity.this, "亲！您未安装微信");
                        return;
                    }
                    Map<String, String> param = new HashMap<>();
                    param.put("orderNo", unpaidOrderNo + "");
                    param.put("body", machineID + "");
                    try {
                        // Turns the yuan amount into whole cents: "12.5" becomes 1250.0 after
                        // multiplying and rounding, then "1250.0", and cutting at the dot leaves
                        // "1250". An amount that cannot be parsed skips payment without any
                        // message.
                        Double payPrice = Double.parseDouble(unPaidOrderAmount);
                        String sPayPrice = String.valueOf((double) Math.round(payPrice * 100));
                        String newAmount = sPayPrice.substring(0, sPayPrice.indexOf("."));

                        param.put("payAmount", newAmount + "");
                        param.put("type", "APP");
                        // Writes the value 4 under "wx_pay_type" before payment starts, so code
                        // that handles the WeChat result later can read which flow started it.
                        PreferencesUtils.putSharePre(MachineStateActivity.this,"wx_pay_type", 4);
                        AliPayUtils.payWechat(param, MachineStateActivity.this);
                    } catch (Exception e) {
                    }
                    break;
                // Opens the unpaid order's details, with fromState "2" to tell that screen it came
                // from the popup.
                case R.id.tv_unpay_order:
                    //点击跳转未支付订单
                    Intent intentOrder = new Intent();
                    intentOrder.setClass(MachineStateActivity.this, MachineOrderDetailsActivity.class);
                    intentOrder.putExtra("orderNo", unpaidOrderNo + "");
                    intentOrder.putExtra("fromState", "2");
                    startActivity(intentOrder);
                    break;
            }
        }
    };

    private String welcomeTip = "";
    private String ifMember = "0", role = "0";
    /**
     * Collects every Retrofit subscription made here, so onDestroy can cancel any requests still
     * running.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int initLayout() {
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The receivers are registered while the layout id is being returned, before initData
        // runs, so broadcasts sent early are still caught. onDestroy unregisters both.
        registerReceiver();
        return R.layout.activity_machine_state;
    }

    @Override
    protected void initData(Bundle bundle) {
        fromRep = getIntent().getStringExtra("fromRep");
        fromSelf = getIntent().getStringExtra("fromSelf");
        // fromSelf is set when onActivityResult relaunches this screen. Adding it to
        // ActivityCollector lets a later finishAll close it.
        if (fromSelf != null) {
            ActivityCollector.addActivity(this);
        }
        if (UserManager.getInstance().getNickName() != null) {
            nickName = UserManager.getInstance().getNickName();
        }
        intent = getIntent();
        result = intent.getStringExtra("result");
        Log.e("二维码", result + "");
        // Created before initView and before any request, because openDoor and the qrCode
        // callbacks show and close this dialog.
        dialog = WaitDialogUtils.createLoadingDialog(this, "请耐心等待");
        initView();
        initViewPager();
        initRxBusRegister();
        // With a scan result the code is looked up right away. When the screen is started again by
        // the replenisher's buy button, fromRep is set and the screen is not added to the
        // collector.
        if (result != null) {
            initMyDataV2();
            if (fromRep == null) {
                ActivityCollector.addActivity(this);
            }
        } else {
            // Started by a link, for example after Alipay signing: every collected screen is
            // closed and the code saved under "qrCode" is loaded again. A "code" of "10000" also
            // sets fromRep, so display forces the shopping role. With neither a result nor data,
            // nothing is loaded.
            if (intent.getData() != null) {
                //由外部链接唤起：关闭其余页面，在此页面继续处理
                ActivityCollector.finishAll();
                Uri uri = intent.getData();
                if (getValueByName(uri.toString(), "code").equals("10000")) {
                    fromRep = "开通免密";
                    result = (String) SharedPreferencesUtils.getParam(MachineStateActivity.this, "qrCode", "");
                    initMyDataV2();
                } else {
                    result = (String) SharedPreferencesUtils.getParam(MachineStateActivity.this, "qrCode", "");
                    initMyDataV2();
                }
            }
        }
    }

    public void initRxBusRegister() {
        // Listens for "order_food" payment events. An obj of "1" means payment is complete; any
        // other non-null obj reopens the unpaid popup.
        registerBuyIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if (event.obj != null) {
                    if ("1".equals(event.obj)) {//支付完成
                        // Acts only when there is a non-empty unpaid order number and the role is
                        // "0". The UI work is posted to the main thread, and the popup is closed
                        // if it is still showing.
                        if (unpaidOrderNo != null && !unpaidOrderNo.equals("") && role.equals("0")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    unpaidOrder = "0";
                                    tvMachineStateTips.setText("");
                                    MachineDialogUtils.unpayFinishDialog(MachineStateActivity.this,"支付成功","为了您的购物安全,请重新扫码","查看订单","继续购物",unpaidOrderNo+"");
                                    if (payPopWin.isShowing()) {
                                        payPopWin.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        // After a membership upgrade (fromType "1") the popup is not reopened.
                        // Otherwise it is shown if hidden, and the back arrow is disabled so the
                        // user must pay or cancel.
                        if (!fromType.equals("1")) {
                            if (!payPopWin.isShowing()) {
                                popUnpayDialog(role);
                            }
                            ivBackMachine.setClickable(false);
                        }
                        ivStateCrown.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Listens for replenishment order updates. Events whose obj is not "0" carry a bundle with
        // an "orderDetail" parcelable, which monitorReplenmentState reads.
        replenEvent = RxBus.get().register("replenmentState", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if (event != null && !event.obj.equals("0")){
                    Bundle bundle = event.getData();
                    monitorReplenmentState(bundle);
                }
            }
        });
    }

    /**
     * Updates the screen from a replenishment order's status and keeps the replenishment id in
     * orderNo for setClass. Each call hides the greeting, the VIP badge and the classify layout
     * first.
     */
    public void monitorReplenmentState(Bundle bundle) {
        enableLoading(false);
        ReplenOrderDetailBean replenOrderDetailBean = bundle.getParcelable("orderDetail");
        orderState = replenOrderDetailBean.getStatus();
        orderNo = replenOrderDetailBean.getReplenishmentId();
        ivTips.setImageResource(R.drawable.icon_whiteduihao);
        ivTips.setVisibility(View.VISIBLE);
        tvUserName.setVisibility(View.GONE);
        ivUserVip.setVisibility(View.GONE);
        mClassifyLayout.setVisibility(View.GONE);

        if (orderState.equals("1")) {
            tvMachineStateTips.setText("正在开门，请稍后");
            rlMachineStateTips.setVisibility(View.VISIBLE);
            // Each status "1" event adds one to counter. The eighth one shows the rescan timeout
            // dialog.
            counter++;
            if (counter == 8){
                reQrCode = MachineDialogUtils.showDialog(this,"取消","扫码开门已超时","为了您的购物安全，请重新扫码","重新扫码");
            }

        } else if (orderState.equals("2")) {
            // Once the door is open, the replenisher moves on to shelf configuration with the
            // order and machine ids. The bus subscription is removed before finish so later events
            // do not reach a finished screen.
            tvMachineStateTips.setText("门已开，请执行补货");
            Intent intentReplen = new Intent();
            intentReplen.putExtra("orderNo", orderNo);
            intentReplen.putExtra("machineId", machineID);
            intentReplen.setClass(this,ShelfConfigurationActivity.class);
            startActivity(intentReplen);
            RxBus.get().unregister("replenmentState",replenEvent);
            finish();
        } else if (orderState.equals("3")) {
            //开门失败
            SharedPreferencesUtils.setParam(this, "unpayorder", "");
            // A failed opening clears the stored "unpayorder" value before asking for a rescan.
            MachineDialogUtils.showDialog(this,"取消","开门失败","为了您的购物安全，请重新扫码","重新扫码");
        } else if (orderState.equals("7") || orderState.equals("8")) {
            //订单结束，跳转补货订单详情
            MachineDialogUtils.closeDialog(animDialog);
            // Statuses "7" and "8" end the order: the settling animation closes and setClass opens
            // the replenishment order details with type "2".
            setClass("2", orderNo);
        } else if (orderState.equals("9")) {
            // Status "9" shows the settling animation. It is created only once and shown again if
            // it was dismissed.
            tvMachineStateTips.setText("正在结算");
            if (animDialog == null){
                animDialog = MachineDialogUtils.showAnimLoading(this);
                animDialog.show();
            } else if (!animDialog.isShowing()){
                animDialog.show();
            }
        }
    }

    public String getValueByName(String url, String name) {
        int index = url.indexOf("?");
        String[] keyValue = url.substring(index + 1).split("&");
        String resultCode = "";
        for (String item : keyValue) {
            if (item.contains(name)) {
                resultCode = item.replace(name + "=", "");
                break;
            }
        }
        return resultCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Registers one receiver per action, each with its own filter.
     */
    private void registerReceiver() {
        IntentFilter filter=new IntentFilter();
        filter.addAction(MACHINE_STATE);
        registerReceiver(machineReceier,filter);
        IntentFilter filterUnpay=new IntentFilter();
        filterUnpay.addAction(UNPAYUPDATE);
        registerReceiver(unPayReceier,filterUnpay);
    }

    /**
     * Updates the screen from a MACHINE_STATE broadcast. Type "1" is a shopping order and any
     * other type is treated as replenishment, which matches how setClass chooses the details
     * screen.
     */
    private void changeUI(Intent intent) {
        enableLoading(false);
        orderState = intent.getStringExtra("orderState");
        String orderNo = intent.getStringExtra("orderNo");
        String type = intent.getStringExtra("type");
        String fault = intent.getStringExtra("fault");
        Log.e("订单状态state", orderState + ":" + orderNo);
        String counter = intent.getStringExtra("counter");
        mClassifyLayout.setVisibility(View.GONE);
        // 按钮界面改变
        if (type.equals("1")) {
            if (fault != null){
                if (fault.equals("1") || fault.equals("2")){
                    dialog = MachineDialogUtils.shppingFault(this,"取消","提示","购物过程中出现故障，无法购物，抱歉给您造成了困扰");
                }
                return;
            }
        } else {
            // For replenishment, any fault shows a dialog that leads to MachineStatusActivity for
            // this machine, and processing stops there.
            if (fault != null){
                dialog = MachineDialogUtils.findFaule(this, MachineStatusActivity.class,"提示","补货过程中出现故障", "取消", "查看机器状态",machineID,true);
                return;
            }
        }
        // Members shopping get the crown icon; everyone else gets the white check mark.
        if (type.equals("1")){
            if (ifMember.equals("0")) {
                ivTips.setImageResource(R.drawable.icon_whiteduihao);
            }else {
                ivTips.setImageResource(R.drawable.icon_vip_crown);
            }
            ivTips.setVisibility(View.VISIBLE);

        } else {
            ivTips.setImageResource(R.drawable.icon_whiteduihao);
            ivTips.setVisibility(View.VISIBLE);
        }
        tvUserName.setVisibility(View.GONE);
        ivUserVip.setVisibility(View.GONE);

        // Status "1" means the door is opening. When the service's counter extra is "8", the
        // rescan timeout dialog is shown.
        if (orderState.equals("1")) {
            tvMachineStateTips.setText("正在开门，请稍后");
            rlMachineStateTips.setVisibility(View.VISIBLE);
            if ("8".equals(counter)){
               reQrCode = MachineDialogUtils.showDialog(this,"取消","扫码开门已超时","为了您的购物安全，请重新扫码","重新扫码");
            }
        } else if (orderState.equals("2")) {
            // Status "2" means the door is open. The prompt depends on replenishment or shopping,
            // and members are also told they will be charged the member price when the door
            // closes.
            if (type.equals("2")){
                ivTips.setImageResource(R.drawable.icon_whiteduihao);
                tvMachineStateTips.setText("门已开，请执行补货");
            }else {
                if (ifMember.equals("0")){
                    ivTips.setImageResource(R.drawable.icon_whiteduihao);
                    tvMachineStateTips.setText("门已开，请放心拿取");
                }else {
                    ivTips.setImageResource(R.drawable.icon_vip_crown);
                    tvMachineStateTips.setText("门已开，请放心拿取\n关门后会自动按会员价结算");
                }
            }
            rlMachineStateTips.setVisibility(View.VISIBLE);

        } else if (orderState.equals("3")) {
            tvMachineStateTips.setText("");
            //开门失败
            SharedPreferencesUtils.setParam(this, "unpayorder", "");
            MachineDialogUtils.showDialog(this,"取消","开门失败","为了您的购物安全，请重新扫码","重新扫码");
        } else if (orderState.equals("4")) {
            // Statuses "4" to "8", "13" and any unlisted value all close the animation and leave
            // for the order details. Statuses "5" and "6" also show a toast first.
            MachineDialogUtils.closeDialog(animDialog);
            setClass(type, orderNo + "");
        } else if (orderState.equals("5")) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            MachineDialogUtils.closeDialog(animDialog);
            setClass(type, orderNo + "");
        } else if (orderState.equals("6")) {
            Toast.makeText(this, "扣款失败", Toast.LENGTH_SHORT).show();
            MachineDialogUtils.closeDialog(animDialog);
            setClass(type, orderNo + "");
        } else if (orderState.equals("7")) {
            MachineDialogUtils.closeDialog(animDialog);
            setClass(type, orderNo + "");
        } else if (orderState.equals("8")) {
            MachineDialogUtils.closeDialog(animDialog);

            setClass(type, orderNo + "");
        } else if (orderState.equals("9")) {
            tvMachineStateTips.setText("正在结算");
            if (animDialog == null){
                animDialog = MachineDialogUtils.showAnimLoading(this);
                animDialog.show();
                // The counter timeout is checked only when the animation is first created. In that
                // case the rescan dialog replaces the animation at once.
                if ("8".equals(counter)){
                   reQrCode =  MachineDialogUtils.showDialog(this,"取消","扫码开门已超时","为了您的购物安全，请重新扫码","重新扫码");
                    animDialog.dismiss();
                }
            } else if (!animDialog.isShowing()){
                animDialog.show();
            }
        } else if (orderState.equals("13")) {
            MachineDialogUtils.closeDialog(animDialog);
            setClass(type, orderNo + "");
        } else {
            MachineDialogUtils.closeDialog(animDialog);
            setClass(type, orderNo + "");
        }
    }

    /**
     * Formats a price with two decimals. For example, "12.5" becomes "12.50". A null or unparsable
     * price gives "0.0".
     */
    public static String format(String price) {
        String s = "0.0";
        try {
             Double value = Double.parseDouble(price);
             s = String.format("%.2f", value).toString();
        }catch (Exception e) {
        }
        return  s;
    }

    //显示未支付订单弹框
    private void popUnpayDialog(String role) {


        // Creates a new popup on every call and anchors it to the bottom centre of the main
        // layout. It shows the formatted unpaid amount and the link to the unpaid order.
        payPopWin = new PayPopWin(MachineStateActivity.this, onItemClickListener);
        payPopWin.showAtLocation(rlMainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        payPopWin.tvPayPrice.setText("¥" + MachineStateActivity.format( unPaidOrderAmount));
        payPopWin.tvUnpayOrder.setVisibility(View.VISIBLE);

        // The same params object dims the window to alpha 0.5 now and is set back to 1 in the
        // dismiss listener, so the screen brightens again whichever way the popup closes.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        // Cancelling the payment closes both the popup and this screen, because shopping cannot go
        // on while an order is unpaid.
        payPopWin.ivPopCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPopWin.dismiss();
                finish();
            }
        });
        getWindow().setAttributes(params);
        getWindow().setAttributes(params);
        payPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗关闭时恢复屏幕透明度
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // While the popup is not focusable, touches outside it are consumed here. It therefore
        // stays open until the user pays or cancels.
        payPopWin.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !payPopWin.isFocusable()) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Walks the installed package list and returns true as soon as the WeChat package name
     * appears. A null list gives false.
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

    /**
     * Requests the signed order string with a GET carrying params, parses the body into PayList
     * with Gson, and passes it to AliPayUtils.aLiPay. Network or parse errors show the "支付异常"
     * toast.
     */
    private void aliPay(Map<String, String> params) {
        OkHttpUtils.get().url(HttpUrl.MACHINE_GETORDERSTRING)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, PayList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(MachineStateActivity.this, "支付异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int i) {
                        PayList payList = (PayList) response;
                        AliPayUtils.aLiPay(MachineStateActivity.this, payList);
                    }
                });

    }

    /**
     * Opens the order details for type "1" or the replenishment order for type "2". fromState "1"
     * marks the source as this screen, and this screen always finishes afterwards.
     */
    private void setClass(String type, String orderNo) {
        Intent intentOrder = new Intent();
        if (type.equals("1")) {
            intentOrder.setClass(this, MachineOrderDetailsActivity.class);
        } else if (type.equals("2")) {
            intentOrder.setClass(this, ReplenishmentOrderActivity.class);
        }
        intentOrder.putExtra("orderNo", orderNo + "");
        intentOrder.putExtra("fromState", "1");
        startActivity(intentOrder);
        finish();
    }

    /**
     * Builds the pager that the machine layout shows. Only the first fragment is placed in the
     * list, so the pager and the dots have one page each. The fragment gets storedId as it is at
     * this moment, before display fills it in.
     */
    private void initViewPager() {

        //小圆点及viewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        noVipFragmentOne = NoVipFragmentOne.newInstance(storedId);
        noVipFragmentTwo = new NoVipFragmentTwo();
        noVipFragmentThree = new NoVipFragmentThree();

        fragments.add(noVipFragmentOne);
        initDots();
        FragmentManager fm = getSupportFragmentManager();
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm);
        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Colours the dot for the current page green and all the others white. The modulo
                // keeps the index inside the dot list.
                for (int j = 0; j < fragments.size(); j++) {
                    if (j == position % fragments.size()) {
                        dotsList.get(j).setImageDrawable(getResources().getDrawable(R.drawable.green_dot));
                    } else {
                        dotsList.get(j).setImageDrawable(getResources().getDrawable(R.drawable.white_dot));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds one dot per fragment, each 12 dp square with 6 dp side margins. The first dot starts
     * white, and onPageScrolled recolours the dots.
     */
    private void initDots() {
        dotsList = new ArrayList<>();
        dotsList.clear();
        llDots = (LinearLayout) findViewById(R.id.ll_dots);
        llDots.removeAllViews();
        for (int j = 0; j < fragments.size(); j++) {
            ImageView imageView = new ImageView(this);
            Drawable drawable;
            if (j == 0) {
                drawable = getResources().getDrawable(R.drawable.white_dot);
            } else {
                drawable = getResources().getDrawable(R.drawable.green_dot);
            }
            imageView.setImageDrawable(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(this, 12), dip2px(this, 12));
            params.setMargins(dip2px(this, 6), 0, dip2px(this, 6), 0);
            llDots.addView(imageView, params);
            dotsList.add(imageView);
        }

    }

    /**
     * Converts dp to pixels and rounds to the nearest value: 12 dp at density 2.75 gives 33 + 0.5
     * = 33.5, which truncates to 33.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Looks up all the views and wires their clicks. It ends by choosing the background and
     * greeting from the time of day and by starting the 60-second window in befortime, so clicks
     * are measured from when this view finished building.
     */
    private void initView() {
        llManager = (LinearLayout) findViewById(R.id.ll_manage);
        llManager.setOnClickListener(this);
        tvUserName = (TextView) findViewById(R.id.tv_machine_user_tips);
        ivUserVip = (ImageView) findViewById(R.id.iv_user_vip);
        ivStateCrown = (ImageView) findViewById(R.id.iv_state_crown);
        ivTips = (ImageView) findViewById(R.id.iv_tips);
        rlMachineStateTips = (RelativeLayout) findViewById(R.id.rl_machine_state_tips);
        tvMachineStateTips = (TextView) findViewById(R.id.tv_machine_state_tips);
        mClassifyLayout = (RelativeLayout) findViewById(R.id.relativelayout_machine);
        ivBackMachine = (ImageView) findViewById(R.id.iv_back_machine);
        ivBackMachine.setOnClickListener(this);
        tvBlacklistPhone = (TextView) findViewById(R.id.tv_blacklist_phone);
        tvBlacklistPhone.setOnClickListener(this);
        tvCallService = (TextView) findViewById(R.id.tv_call_service);
        tvCallService.setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.bg_machine_state);
        rlMainLayout = (RelativeLayout) findViewById(R.id.rl_main_layout);
        includeVipNoMi = findViewById(R.id.layout_shopping_vip_nomi);
        includeNoVipNomi = findViewById(R.id.layout_shopping_novip_nomi);
        includeNoMiHava100 = findViewById(R.id.layout_shopping_novip_nomi_have100);
        includeReplenishment = findViewById(R.id.layout_replenishment);
        //部分已开免密提示
        includeNoVipFreeMi = findViewById(R.id.layout_shopping_novip_freemi);
        includeLayoutMachineDynamicQuestion = findViewById(R.id.layout_machine_dynamic_question);
        includeLayoutShopRestrictUsers = findViewById(R.id.layout_shop_restrict_users);
        tvMachineBtnHave100 = (TextView)findViewById(R.id.tv_machine_btn_have100);
        // The main shopping button opens the door with type "1" inside the 60-second window, or
        // asks for a rescan after it. NoDoubleClickListener filters out repeated taps.
        tvMachineBtnHave100.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                aftertime = System.currentTimeMillis();
                if (aftertime - befortime > 60 * 1000) {
                    reQrCode = MachineDialogUtils.showDialog(MachineStateActivity.this, "取消", "扫码开门已超时", "为了您的购物安全，请重新扫码", "重新扫码");
                } else {
                    enableLoading(true);
                    openDoor("1");
                }
            }
        });
        tvMachineVipNomi = (TextView) findViewById(R.id.tv_machine_novip_free_mi);
        tvMachineVipNomi.setOnClickListener(this);
        layoutShopHaveOpenDoor = findViewById(R.id.layout_shop_have_open_door);
        tvUnderLineBtn = (TextView) findViewById(R.id.tv_machine_btn_go);
        tvUnderLineBtn.setOnClickListener(this);
        tvOpenFreeMi = (TextView)findViewById(R.id.tv_machine_open_free_mi);
        tvOpenFreeMi.setOnClickListener(this);
        tvOpenFreeMiCenter = (TextView)findViewById(R.id.tv_machine_open_free_mi_center);
        tvOpenFreeMiCenter.setOnClickListener(this);
        tvBecomeVip = (TextView)findViewById(R.id.tv_machine_become_vip);
        tvBecomeVip.setOnClickListener(this);
        tvMachineOpenNovipFreeMi = (TextView)findViewById(R.id.tv_machine_open_novip_free_mi);
        tvMachineOpenNovipFreeMi.setOnClickListener(this);
        tvMachineCheckReplen = (TextView)findViewById(R.id.tv_machine_check_replen);
        tvMachineCheckReplen.setOnClickListener(this);
        tvMachineReplenBuy = (TextView)findViewById(R.id.tv_machine_replen_buy);
        // Lets a replenisher shop instead: this screen is started again with the same code and
        // fromRep set, so display treats the user as role "0".
        tvMachineReplenBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                aftertime = System.currentTimeMillis();
                if (aftertime - befortime > 60 * 1000) {
                    reQrCode = MachineDialogUtils.showDialog(MachineStateActivity.this, "取消", "扫码开门已超时", "为了您的购物安全，请重新扫码", "重新扫码");
                } else {
                    startActivity(new Intent(MachineStateActivity.this,MachineStateActivity.class).putExtra("fromRep","fromRep").putExtra("result",result));
                }
            }
        });
        // Each link adds the underline flag to the paint flags it already has instead of replacing
        // them.
        tvUnderLineBtn.getPaint().setFlags(tvUnderLineBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvOpenFreeMi.getPaint().setFlags(tvOpenFreeMi.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvOpenFreeMiCenter.getPaint().setFlags(tvOpenFreeMiCenter.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvBecomeVip.getPaint().setFlags(tvBecomeVip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMachineOpenNovipFreeMi.getPaint().setFlags(tvMachineOpenNovipFreeMi.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMachineCheckReplen.getPaint().setFlags(tvMachineCheckReplen.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMachineReplenBuy.getPaint().setFlags(tvMachineReplenBuy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMachineReplenBtn = (TextView)findViewById(R.id.tv_machine_replen_btn);
        // Staff door opening goes through MachineOpenDoorImp. Its result comes back through
        // getMachineState or openDoorError, and the loading state is cleared there.
        tvMachineReplenBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //扫码超过一分钟需重新扫码
                aftertime = System.currentTimeMillis();
                if (aftertime - befortime > 60 * 1000) {
                    reQrCode = MachineDialogUtils.showDialog(MachineStateActivity.this, "取消", "扫码开门已超时", "为了您的补货安全，请重新扫码", "重新扫码");
                } else {
                    enableLoading(true);
                    MachineOpenDoorImp machineOpenDoorImp = new MachineOpenDoorImp(MachineStateActivity.this);
                    machineOpenDoorImp.staffOpenDoor(machineID);
                }
            }
        });
        // The mask view that bgAnimation fades over the background.
        view = findViewById(R.id.view_mask);
        getCurrentHour();
        befortime = System.currentTimeMillis();
    }

    /**
     * Over one second, the background scales from 1 to 1.1 around a point at 60% of its width and
     * height while fading in from half opacity. The mask fades from full to 0.4. Both keep their
     * final state.
     */
    private void bgAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.6f);
        scaleAnimation.setDuration(1000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(1000);
        AnimationSet animationSet = new AnimationSet(true);   //共享插值器
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        relativeLayout.startAnimation(animationSet);
        animationSet.setFillAfter(true);//设置动画结束后保持动画终止时的状态

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.4f);
        alphaAnimation1.setDuration(1000);
        alphaAnimation1.setFillAfter(true);
        view.setAnimation(alphaAnimation1);
        alphaAnimation1.startNow();
    }

    /**
     * Picks the background and greeting by the local hour: 6:00–6:29 and 17:00–5:59 use night,
     * 6:30–9:59 breakfast, 10:00–13:59 noon, and 14:00–16:59 afternoon. For example, 6:15 uses the
     * night background. welcomeTip starts with the nickname and its closing quote mark, and
     * display adds the opening words.
     */
    private void getCurrentHour() {
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        if (hour >= 6 && hour < 10) {
            if (hour == 6) {
                if (min >= 0 && min < 30) {
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_night));
                    welcomeTip = nickName + "”\n努力了一天，犒劳一下自己吧！";
                } else {
                    welcomeTip = nickName + "”\n美好的一天从早餐开始";
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine));
                }
            } else {
                welcomeTip = nickName + "”\n美好的一天从早餐开始";
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine));
            }
        } else if (hour >= 10 && hour < 14) {
            welcomeTip = nickName + "”\n完美午餐，请多加一点";
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_noon));
        } else if (hour >= 14 && hour < 17) {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_type1));
            welcomeTip = nickName + "”\n困了吗？叫上好友休闲一下吧！";

        } else {
            welcomeTip = nickName + "”\n努力了一天，犒劳一下自己吧！";
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_machine_night));
        }
        bgAnimation();
    }

    /**
     * Sends the scanned code to the backend on the default schedulers and adds the subscription so
     * it can be cancelled. Success goes to display. An error hides the classify layout, closes the
     * loading dialog, shows the server message with a rescan button, and plays the background
     * animation again.
     */
    private void initMyDataV2() {
        // 请求扫二维码接口
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .qrCode(result)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<QrCodeBean>() {
                    @Override
                    protected void onError(final ApiException ex) {
                        mClassifyLayout.setVisibility(View.GONE);
                        WaitDialogUtils.closeDialog(dialog);
                        reQrCode = MachineDialogUtils.showDialog(MachineStateActivity.this,"取消","提示" , "" + ex.getDisplayMessage(),"重新扫码");
                        getCurrentHour();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(QrCodeBean qrCodeBean) {
                        display(qrCodeBean);
                    }
                });
        subscriptions.add(subscription);
    }

    private void display(QrCodeBean qrCodeBean) {
        WaitDialogUtils.closeDialog(dialog);
        // Saves the lookup result and the raw code first. A relaunch through a link, for example
        // after Alipay signing, then reloads the same machine from "qrCode".
        QrCodeManager.getInstance().saveQrCodeInfo(qrCodeBean);
        //支付宝返回链接唤起时按此重新扫码
        SharedPreferencesUtils.setParam(this, "qrCode", result);

        storedId = qrCodeBean.getStoreId();
        Log.e("订单",storedId+"");
        machineID = qrCodeBean.getMachineID();
        phoneNum = qrCodeBean.getCustomerServicePhone();
        role = qrCodeBean.getRole();
        ifMember = qrCodeBean.getIfMember();
        qrCodeBean.getPaymentMethod();
        String ifNonSecretPayment = qrCodeBean.getIfNonSecretPayment();
        qrCodeBean.getIntegral();
        unpaidOrder = qrCodeBean.getIfUnpaidOrder();//为1，则有未支付订单；为0，无未支付订单
        unpaidOrderNo = qrCodeBean.getUnpaidOrderNo() + "";
        unPaidOrderAmount = qrCodeBean.getUnpaidOrderAmount();
        String unOverOrderNo = qrCodeBean.getUnOverOrderNo();
        String unOverReplenish = qrCodeBean.getUnOverReplenishmentNo();
        Log.e("订单",unOverOrderNo+","+unOverReplenish);
        // An unfinished replenishment takes priority: the replenishment service is started again
        // with that number, and all role and layout choices are skipped.
        if (unOverReplenish != null && !unOverReplenish.equals("")){
            ReplenishmentService.startMyService(this,unOverReplenish,randomCode);
        }else {
            if ((fromRep != null) && (!role.equals("100"))){
                role = "0";
            }
            Log.e("会员",ifMember+"uid:"+ UserManager.getInstance().getUserUid());

            // Roles "0" and "10" shop. A non-member without password-free payment sees the basic
            // layout. Everyone else sees the have100 layout, with a member greeting and badge or a
            // become-VIP link.
            if (role.equals("10") || role.equals("0")) {
                if ((ifMember != null && ifMember.equals("0")) && ifNonSecretPayment.equals("0") ){
                    includeNoVipNomi.setVisibility(View.VISIBLE);
                    String startWord = "欢迎“";
                    String tips = startWord + welcomeTip;
                    tvUserName.setText(tips);

                } else {
                    includeNoMiHava100.setVisibility(View.VISIBLE);
                    if (ifMember.equals("1")){
                        ivTips.setImageResource(R.drawable.icon_vip_crown);
                        ivTips.setVisibility(View.INVISIBLE);
                        tvBecomeVip.setVisibility(View.GONE);
                        ivUserVip.setVisibility(View.VISIBLE);
                        String startWord = "欢迎尊贵的路上会员“";
                        String tips = startWord + welcomeTip;
                        tvUserName.setText(tips);
                    } else {
                        tvBecomeVip.setVisibility(View.VISIBLE);
                        String startWord = "欢迎“";
                        String tips = startWord + welcomeTip;
                        tvUserName.setText(tips);
                    }
                    //判断显示密码界面还是直接开门
                    if (ifNonSecretPayment.equals("1")){
                        tvMachineBtnHave100.setText("点击开门");
                        tvOpenFreeMi.setVisibility(View.GONE);
                        tvOpenFreeMiCenter.setVisibility(View.GONE);
                        //快捷开门
                    } else {
                        tvOpenFreeMiCenter.setVisibility(View.VISIBLE);
                        tvOpenFreeMi.setVisibility(View.GONE);
                    }
                }
                // An unpaid order hides the greeting, shows an apology, opens the payment popup
                // and disables the back arrow. The user must pay before shopping.
                if (unpaidOrder.equals("1")) {
                    tvUserName.setVisibility(View.GONE);
                    ivUserVip.setVisibility(View.GONE);
                    String tips = null;
                    if (ifMember.equals("0")) {
                         tips = "欢迎“" + nickName + "”\n抱歉，您上次购物还未完成支付，\n请先完成支付，再进行购物";
                    } else {
                        ivTips.setVisibility(View.VISIBLE);
                         tips = "欢迎尊贵的路上会员“" + nickName + "”\n抱歉，您上次购物还未完成支付，\n请先完成支付，再进行购物";
                    }
                    tvMachineStateTips.setText(tips);
                    mClassifyLayout.setVisibility(View.GONE);
                    popUnpayDialog(role);
                    ivBackMachine.setClickable(false);
                }

                //故障处理
                try {
                    // The first fault at level "1" or "2" hides both shopping layouts, shows the
                    // repair icon, the service phone and the question layout, and returns, so the
                    // blacklist check below is skipped. A null fault list throws inside the loop
                    // and lands in the catch.
                    List<QrCodeBean.FaultBean> faultBeanList = qrCodeBean.getFault();
                    for (QrCodeBean.FaultBean faultBean : faultBeanList) {
                        String faultLevel = faultBean.getFaultLevel();
                        if (faultLevel.equals("1") || faultLevel.equals("2")){
                            includeNoVipNomi.setVisibility(View.GONE);
                            includeNoMiHava100.setVisibility(View.GONE);
                            ivUserVip.setImageResource(R.drawable.icon_sys_fix);
                            ivUserVip.setVisibility(View.VISIBLE);
                            //设置售后服务电话
                            tvCallService.setText(qrCodeBean.getCustomerServicePhone() + "");
                            tvUserName.setText("当前售卖机处于故障状态，无法购物，抱歉给您造成了困扰");
                            includeLayoutMachineDynamicQuestion.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } catch (Exception e) {
                    //fault字段为空的处理
                }
            } else {
                // Role "1" is the replenisher: the replenishment layout is shown, and a dialog
                // reports the number of faults, for example "当前机器出现2个故障" for two faults. Role
                // "100" gets the restricted layout and the service phone.
                if (role.equals("1")){
                    ivUserVip.setImageResource(R.drawable.icon_sys_fix);
                    includeReplenishment.setVisibility(View.VISIBLE);
                    String startWord = "欢迎“";
                    String tips = startWord + welcomeTip;
                    tvUserName.setText(tips);
                    List<QrCodeBean.FaultBean> faultBeanList = qrCodeBean.getFault();
                    if (faultBeanList != null && faultBeanList.size() > 0){
                        dialog = MachineDialogUtils.findFaule(this, MachineStatusActivity.class,"提示","当前机器出现" + faultBeanList.size() + "个故障", "取消", "查看故障",machineID,false);
                    }
                } else if (role.equals("100")){
                    includeLayoutShopRestrictUsers.setVisibility(View.VISIBLE);
                    tvBlacklistPhone.setText(qrCodeBean.getCustomerServicePhone() + "");
                }
            }
            //黑名单用户处理
            if ("100".equals(qrCodeBean.getBlackRole())){
                if ("1".equals(role)){
                    ivUserVip.setImageResource(R.drawable.icon_sys_fix);
                    includeReplenishment.setVisibility(View.VISIBLE);
                    String startWord = "欢迎“";
                    String tips = startWord + welcomeTip;
                    tvUserName.setText(tips);
                    List<QrCodeBean.FaultBean> faultBeanList = qrCodeBean.getFault();
                    if (faultBeanList != null && faultBeanList.size() > 0){
                        dialog = MachineDialogUtils.findFaule(this, MachineStatusActivity.class,"提示","当前机器出现" + faultBeanList.size() + "个故障", "取消", "查看故障",machineID,false);
                    }
                } else {
                    includeLayoutShopRestrictUsers.setVisibility(View.VISIBLE);
                    tvBlacklistPhone.setText(qrCodeBean.getCustomerServicePhone() + "");
                }
            }
        }
    }

    //2期补货
    @Override
    public void getMachineState(MachineOrderBean machineOrderBean) {
        // Called after staffOpenDoor succeeds. The replenishment order and machine are saved to
        // preferences, and openDoorFind is polled in mode "2" so that success starts
        // ReplenishmentService.
        orderNo = machineOrderBean.getOrderNo();
        Log.e("2期补货",orderNo+"");
        //开门成功后存储订单
        SharedPreferencesUtils.setParam(this, "repnum", orderNo);
        SharedPreferencesUtils.setParam(this, "machineID", machineID);
        openDoorFind("2");
    }

    @Override
    public void openDoorError(String msg) {
        // Ends the loading state. The rescan dialog is shown only when the activity is not
        // finishing, since a closing activity cannot host a new dialog.
        enableLoading(false);
        if (!isFinishing()){
            reQrCode = MachineDialogUtils.showDialogQuit(this, "取消", "提示", ""+msg, "重新扫码");
        }
    }

    private void callService(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user must still place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // States "0", "7", "8" and "13" leave at once. Otherwise the animation is closed and a
        // confirmation explains where to find the order: "我的订单" for shoppers (role "0") and "补货详情"
        // for everyone else.
        if (orderState != null && orderState.equals("8") || orderState.equals("0") || orderState.equals("7") || orderState.equals("13")) {
            //订单已结束，直接退出
            finish();
        } else {
            MachineDialogUtils.closeDialog(animDialog);
            String content;
            if (role.equals("0")){
                content = "您正在进行购物，退出后可以在“我的订单”查看本次购物详情";
            } else {
                content = "您正在进行补货，退出后可以在“补货详情”查看本次补货详情";
            }
            MachineDialogUtils.dialogShoping(this, content);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The on-screen back arrow uses the same ended states as onBackPressed. It does
            // nothing when orderState is null, and it leaves the settling animation open.
            case R.id.iv_back_machine:
                //退出售卖机扫码界面时，如果机器处于开门状态。弹出是否退出的提示框。
                if (orderState != null) {
                    if (orderState.equals("8") || orderState.equals("0") || orderState.equals("7") || orderState.equals("13")) {
                        //订单已结束，直接退出
                        finish();
                    } else {
                        String content;
                        if (role.equals("0")){
                            content = "您正在进行购物，退出后可以在“我的订单”查看本次购物详情";
                        } else {
                            content = "您正在进行补货，退出后可以在“补货详情”查看本次补货详情";
                        }
                        MachineDialogUtils.dialogShoping(this, content);
                    }
                }
                break;
            case R.id.tv_call_service:
                //联系客服电话
                callService(phoneNum);
                break;
            case R.id.tv_blacklist_phone:
                //联系黑名单客服电话
                callService(phoneNum);
                break;
            case R.id.tv_machine_check_replen:
                //查看补货记录
                startActivity(new Intent(this, MachineRelpenListActivity.class));
                break;
            case R.id.tv_machine_open_free_mi_center:
                //开通免密
                freeMi();
                break;
            case R.id.tv_machine_open_free_mi:
            case R.id.tv_machine_open_novip_free_mi:
                //开通免密
                freeMi();
                break;
            case R.id.ll_manage:
                startActivity(new Intent(this, MachineStatusActivity.class).putExtra("machineId",machineID));
                break;

            case R.id.tv_machine_become_vip:
                // The become-VIP page gets its URL and amount from the saved profile report.
                VipEnjoyAcitivity.startActivityForResult(this, SaveInforUtils.getMineMode(this).getReport().getBecome_vip_url(),SaveInforUtils.getMineMode(this).getReport().getBecome_vip_amount());
                break;
            default:
                break;
        }
    }

    /**
     * Works only when the Alipay package is installed. signContract returns sign parameters, which
     * are appended to the alipays intent URI and launched. onCompleted closes dialog; a bad URI is
     * only logged.
     */
    private void freeMi() {
        boolean installedZfb = isAppInstalled(this,"com.eg.android.AlipayGphone");
        if (installedZfb){
            Subscription subscription = RetrofitManager.getInstance().getMachineService()
                    .signContract("lscf://vendingmachine", "APP")
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new ExceptionObserver<String>() {
                        @Override
                        protected void onError(final ApiException ex) {
                            Toast.makeText(MachineStateActivity.this, "" + ex.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(String data) {
                            try {
                                Intent intent = Intent.parseUri("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="+data,Intent.URI_INTENT_SCHEME);
                                startActivity(intent);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            subscriptions.add(subscription);
        } else {
            Toast.makeText(this, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies every installed package name into a list and checks whether packageName is among
     * them. A null package list gives false.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Opens the door for replenishment with type "2". On success it saves the order and machine to
     * preferences and starts MachineStateServiceV2 to follow the door. Errors show the server
     * message with a rescan button.
     */
    private void replenOpenDoor() {
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .toOpenDoor(machineID,"1","2")
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineOrderBean>() {
                    @Override
                    protected void onError(final ApiException ex) {
                        reQrCode = MachineDialogUtils.showDialogQuit(MachineStateActivity.this, "取消", "提示", "" + ex.getDisplayMessage(), "重新扫码");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MachineOrderBean machineOrderBean) {
                        orderNo = machineOrderBean.getOrderNo();
                        //开门成功后存储订单
                        SharedPreferencesUtils.setParam(MachineStateActivity.this, "repnum", orderNo);
                        SharedPreferencesUtils.setParam(MachineStateActivity.this, "machineID", machineID);
                        // 开启开门后查询的服务
                        MachineStateServiceV2.startMyService(MachineStateActivity.this,orderNo);
                    }
                });
        subscriptions.add(subscription);
    }

    String randomCode = "";
    /**
     * Keeps type for the service started later and shows the loading dialog. It then asks the
     * backend to open machineID and starts polling in mode "1".
     */
    private void openDoor(String type) {
        this.type = type;
        dialog.show();
        Subscription subscribe = RetrofitManager.getInstance().getMachineService()
                .toOpenDoor(machineID, "1", type)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineOrderBean>() {
                    @Override
                    protected void onError(final ApiException ex) {
                        WaitDialogUtils.closeDialog(dialog);
                        reQrCode = MachineDialogUtils.showDialogQuit(MachineStateActivity.this, "取消", "提示", ex.getDisplayMessage(), "重新扫码");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MachineOrderBean machineOrderBean) {
                        WaitDialogUtils.closeDialog(dialog);
                        //开门成功后存储订单
                        if (fromRep != null){
                            ActivityCollector.finishAll();
                        }
                        orderNo = machineOrderBean.getOrderNo();
                        Log.e("订单号",orderNo);
                        // Shopping orders are saved under "unpayorder" and other types under
                        // "repnum", so each order type has its own preference key.
                        if (type.equals("1")){
                            SharedPreferencesUtils.setParam(MachineStateActivity.this, "unpayorder", orderNo);
                        }else {
                            SharedPreferencesUtils.setParam(MachineStateActivity.this, "repnum", orderNo);
                        }


                        openDoorFind("1");//开门查询接口调用
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Polls the door result for orderNo. "0" queries again after 3000 ms, so a door that takes
     * seven seconds is checked at about 0, 3, 6 and 9 s. "1" starts the shopping or replenishment
     * service according to mode, and "2" or a request error goes to openDoorError. onDestroy
     * clears the handler, which stops pending polls.
     */
    public void openDoorFind(final String mode){
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .openDooroFind(machineID,orderNo,mode)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<OpenDoorFindModel>() {
                    @Override
                    protected void onError(final ApiException ex) {
                        openDoorError("" + ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OpenDoorFindModel s) {
                        //0表示继续查，1表示开门成功，2表示开门失败
                        switch (s.getResult()){
                            case "0":
                                //循环调用此方法
                                HanlderUtils.getInstance().delayExecute(new Runnable() {
                                    @Override
                                    public void run() {
                                        openDoorFind(mode);
                                    }
                                },3000);
                                break;
                            case "1":
                                //开门成功
                                if (mode.equals("1")){
                                    //购物
                                    MachineStateService.startMyService(MachineStateActivity.this,""+type,orderNo,"0");
                                }else if (mode.equals("2")){
                                    //补货
                                    ReplenishmentService.startMyService(MachineStateActivity.this, orderNo, randomCode);
                                }
                                break;
                            case "2"://开门失败
                                openDoorError("开门失败，请重试");
                                break;
                        }
                    }
                });
        if (subscription != null){
            subscriptions.add(subscription);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rescan result containing "protect" opens PutMachineCodeActivity, and one containing
        // "machine" starts this screen again with fromSelf. Anything else shows a toast. In every
        // case all collected screens are closed.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            if (result.contains("protect")) {
                startActivity(new Intent(this, PutMachineCodeActivity.class).putExtra("result", result));
            } else if (result.contains("machine")) {
                startActivity(new Intent(this, MachineStateActivity.class).putExtra("result", result).putExtra("fromSelf", "fromSelf"));
            } else {
                Toast.makeText(this, "重新扫码的并非原售卖机", Toast.LENGTH_SHORT).show();
            }
            ActivityCollector.finishAll();
        } else if (requestCode == 4372 && resultCode == RESULT_OK) {
            //升级成功
            fromType = "1";
            reQrCode = MachineDialogUtils.showDialogQuit(MachineStateActivity.this,"退出","感谢您成为会员","现在可以购物了","重新扫码");
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // A result code of 100 reloads the machine with the code already in result.
        if (resultCode == 100) {
            initMyDataV2();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialogs, unregisters both receivers and both bus tags, and clears pending
        // handler tasks so a scheduled openDoorFind does not run against a destroyed screen.
        // Clearing subscriptions cancels any requests still running.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        MachineDialogUtils.closeDialog(reQrCode);
        MachineDialogUtils.closeDialog(animDialog);
        unregisterReceiver(unPayReceier);
        unregisterReceiver(machineReceier);
        HanlderUtils.getInstance().clearHanlder();
        RxBus.get().unregister("order_food", registerBuyIsPay);
        RxBus.get().unregister("replenmentState",replenEvent);
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = null;
    }

    /**
     * Pages are read straight from the activity's fragments list, so getCount and getItem always
     * agree with it.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only calls the parent method; the fragment manager restores an existing fragment for
            // that position instead of creating a new one.
            return super.instantiateItem(container, position);
        }
    }
}
