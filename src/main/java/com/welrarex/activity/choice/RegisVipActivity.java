/*
 * Runs a screen for becoming a paid member. It shows a ticker of generated "tail number" messages
 * and loads agreement text from the server into a dialog. Once the checkbox is ticked, submitting
 * opens a bottom payment sheet. Choosing WeChat posts an upgrade request and hands the returned
 * prepay fields to the WeChat SDK. The outcome comes back later as an RxBus "order_food" event,
 * which returns RESULT_OK to the caller and closes the screen. The ticker scrolls only between
 * onResume and onPause, and the bus subscription is released in onDestroy.
 */
package com.welrarex.activity.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.RechargeEntity;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.VerticalTextview;
import com.welrarex.view.VipDetailDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RegisVipActivity extends BaseActivity {
    private EditText et_phone;
    private LinearLayout ll_submit;
    /**
     * Taken from the "storeId" intent extra and sent with the member-info request; it is null when
     * the extra is absent.
     */
    private String storeId;
    private VerticalTextview tv_phone_gally;
    private CheckBox cb_check;
    private TextView tv_tongyi;
    /**
     * Agreement dialog, created only in getVipInfo's onNext; until then it is null, so tapping the
     * agreement text does nothing.
     */
    private VipDetailDialog dialog;
    SharedPreferences pay;
    SharedPreferences.Editor edit;
    private TextView zhifu;
    private ImageView tuichu_payment;
    private RelativeLayout weixin;
    /**
     * A new payment dialog is built each time showPaymentDialog runs; only the latest one is held
     * here.
     */
    private Dialog dialogs;
    private View inflate;
    private String isPay;
    /**
     * Kept so onDestroy can unregister exactly the subscription made in initData.
     */
    private Observable<Event> observableIsPay;

    @Override
    protected int initLayout() {
        return R.layout.activity_regis_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("成为会员");
        showBackBtn();
        storeId = getIntent().getStringExtra("storeId");
        tv_phone_gally = findViewById(R.id.tv_phone_gally);
        et_phone = findViewById(R.id.et_phone);
        cb_check = findViewById(R.id.cb_check);
        ll_submit = findViewById(R.id.ll_submit);
        tv_tongyi = findViewById(R.id.tv_tongyi);
        pay = getSharedPreferences("pay", Context.MODE_PRIVATE);
        edit = pay.edit();
        // The payment sheet opens only while the agreement box is checked; otherwise a toast is
        // shown and nothing is sent.
        ll_submit.setOnClickListener((v)->{
            if (cb_check.isChecked()) {
                showPaymentDialog();
            } else {
                ToastUtil.show(this, "需先同意会员协议", Toast.LENGTH_SHORT);
            }
        });
        /**
         * 循环数据
         */
        ArrayList<String> arrayList = new ArrayList<String>();
        // Builds 20 ticker lines, each with its own four-digit number from getFourRandom.
        for (int i = 0; i < 20; i++) {
            arrayList.add("尾号:"+getFourRandom()+"的用户邀请一位客户获得20元现金");

        }
        /**
         * 设置要循环的数据
         */
        tv_phone_gally.setTextList(arrayList);
        /**
         * 设置文字显示样式和颜色
         */
        tv_phone_gally.setText(14, 20, Color.BLACK);
        /**
         * 设置文字停留时间
         */
        tv_phone_gally.setTextStillTime(3000);
        /**
         * 设置文字动画切换时间
         */
        tv_phone_gally.setAnimTime(300);
        // Starts the async load that fills the agreement dialog; the ticker is already configured
        // by this point.
        getVipInfo();;
        tv_tongyi.setOnClickListener((v)->{
            if (dialog != null) {
                if(!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        // Payment success arrives as an event whose obj is the string "1"; any other value is
        // ignored and the screen stays open.
        observableIsPay = RxBus.get().register("order_food", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                if ("1".equals(event.obj)) {
                    Intent intent = new Intent();
                    intent.putExtra("is_ck","1");
                    // Tells the caller, with is_ck set to "1", that the upgrade finished.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    private void showPaymentDialog() {
        dialogs = new Dialog(this, R.style.BottomDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_fukuan, null);
        zhifu = inflate.findViewById(R.id.zhifu_zuizhong);
        // The displayed amount is fixed text and is not taken from any server response.
        zhifu.setText("￥"+"100");
        tuichu_payment = inflate.findViewById(R.id.tuichu_payment);
        weixin = inflate.findViewById(R.id.layout_weixin);
        dialogs.setContentView(inflate);
        Window dialogWindow = dialogs.getWindow();
        // Puts 60 pixels of padding under the content, and the full width plus bottom gravity set
        // below turn the dialog into a sheet along the screen bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 60);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogs.show();
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean weixinAvilible = isWeixinAvilible(RegisVipActivity.this);
                // Without WeChat installed, only the toast is shown. No upgrade request is sent
                // and the dialog stays open.
                if (!weixinAvilible) {
                    ToastUtil.showShort(RegisVipActivity.this, "亲！本机还没有安装微信，赶快去安装吧");
                    return;
                }
                // submit only starts an async request, so the sheet closes without waiting for the
                // server.
                submit();
                dialogs.dismiss();
            }
        });
        tuichu_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
    }

    /**
     * Posts to UPGRADE_VIP with the saved cookies. When the response code is 0, it builds a PayReq
     * from the returned fields and sends it to WeChat. The payment result itself is not handled
     * here; it arrives through the RxBus event registered in initData.
     */
    private void submit(){
        enableLoading(true);
        Class<RechargeEntity> clz = RechargeEntity.class;
        String url = HttpUrl.UPGRADE_VIP;
        Map<String, String> params = new HashMap<>();
        // The mobile field is sent only when the phone box is non-empty; a blank box sends an
        // empty parameter map.
        if(!TextUtils.isEmpty(et_phone.getText().toString())) {
            params.put("mobile", et_phone.getText().toString());
        }
        RequestCall requestCall = OkHttpUtils.post().url(url).addHeader("Cookie", SaveInforUtils.Cookies(this)).params(params).build();
        OkHttpWork work = new OkHttpWork(this, clz, requestCall);
        work.getResult(new OKHttpCallback() {
            @Override
            public void result(Object object) {
                RechargeEntity result = (RechargeEntity) object;
                // A nonzero code only clears the loading state and shows no message.
                if (result.code == 0) {
                    RechargeEntity.DataBean data = result.getData();
                    IWXAPI api = WXAPIFactory.createWXAPI(RegisVipActivity.this, data.getAppId());
                    api.registerApp(data.getAppId());
                    PayReq req = new PayReq();
                    req.appId = data.getAppId();//你的微信appid
                    req.partnerId = data.getPartnerId();//商户号
                    req.prepayId = data.getPrepayId();//预支付交易会话ID
                    req.packageValue = "Sign=WXPay";//扩展字段,这里固定填写Sign=WXPay
                    req.nonceStr = data.getNonceStr();//随机字符串
                    req.timeStamp = data.getTimeStamp();//时间戳
                    req.sign = data.getSign();//签名
                    api.sendReq(req);//发送调起微信的请求
                    LogUtil.log("-------微信支付");
                }
                // Loading is cleared for both success and nonzero codes; noResult clears it
                // separately.
                enableLoading(false);
            }

            @Override
            public void noResult(ErrEntity et) {
                enableLoading(false);
                ToastUtil.showShort(RegisVipActivity.this,et.getMsg());

            }
        });
    }
    /**
     * Draws 0 to 9999 and left-pads it with zeros to four characters. For example, 42 becomes
     * "42", which has length 2, so the loop prepends two zeros to give "0042". A fresh Random is
     * created on every call.
     */
    public String getFourRandom() {
        Random r_d = new Random();
        String randoNum = "" + r_d.nextInt(10000);// 返回[0,10000)之间的int数
        int randlength = randoNum.length();
        // 不足四位时前面补0
        if (randlength < 4) {
            for (int i = 1; i <= 4 - randlength; i++)
                randoNum = "0" + randoNum;
        }
        return randoNum;

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The ticker animates only while the screen is in the foreground; onPause stops it.
        tv_phone_gally.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tv_phone_gally.stopAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag and observable used at registration, so later payment
        // events no longer reach this finished activity.
        RxBus.get().unregister("order_food", observableIsPay);
    }

    private void getVipInfo() {
        // Without a user id, a login-jump broadcast is sent and no request is made, so the
        // agreement dialog stays null.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserUid())) {
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
        } else {
            enableLoading(true);
            CompositeSubscription subscriptions = new CompositeSubscription();
            // Requests member info with type "4" for this store; the response arrives as a raw
            // JSON string.
            Subscription subscribe = GoodsApi.getInstance().getVipInfo("4",storeId)
                    .subscribe(new ExceptionObserver<String>() {
                        @Override
                        protected void onError(ApiException ex) {
                            enableLoading(false);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(String mineModel) {
                            // Expects a JSON body whose "data" object holds a "text" string, which
                            // becomes the dialog's content.
                            JSONObject jsonObject = JSON.parseObject(mineModel);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            dialog = new VipDetailDialog(RegisVipActivity.this, R.style.MyDialog, jsonObject1.getString("text"));
                            enableLoading(false);
                        }
                    });
            subscriptions.add(subscribe);
        }
    }
    /**
     * Scans every installed package for the exact name com.tencent.mm and returns false when the
     * list is null or has no match.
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
     * Finishes with result code 4372 and is_ck set to "1", but only when isPay equals "Y".
     */
    public void isSucceed(){
            if("Y".equals(isPay)){
                Intent intent = new Intent();
                intent.putExtra("is_ck","1");
                setResult(4372,intent);
                finish();
            }
    }
}
