/*
 * Payment-method screen with a black status bar. Tapping Alipay or WeChat calls the matching
 * method on PaySelectPresenterImp, and the activity implements PaySelectView so that it can
 * receive aLiPay and weChatPay calls. aLiPay takes an order string and runs the Alipay SDK's
 * blocking PayTask on a new thread. It then posts the result map to mHandler, which reads it on
 * the main thread and shows a success or failure toast. weChatPay only logs.
 */
package com.welrarex.activity.machine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.presenter.PaySelectPresenterImp;
import com.welrarex.model.alipay.AuthResult;
import com.welrarex.model.alipay.PayResult;
import com.welrarex.utils.StatusBarUtil;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PaySelectActivity extends AppCompatActivity implements View.OnClickListener,PaySelectView{

    private ImageView ivBack;
    private PaySelectPresenterImp paySelectPresenterImp;
    /**
     * Message codes for mHandler: SDK_PAY_FLAG marks a pay result map, SDK_AUTH_FLAG an
     * authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private RelativeLayout rlAlipay;
    private RelativeLayout rlWeChatPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTextColor(this,false);
        //黑色状态栏
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        setContentView(R.layout.activity_pay_select);

        initView();
        initData();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_shop_rep_state);
        ivBack.setOnClickListener(this);
        rlAlipay = (RelativeLayout) findViewById(R.id.rl_machine_alipay);
        rlAlipay.setOnClickListener(this);
        rlWeChatPay = (RelativeLayout) findViewById(R.id.rl_machine_wechat_pay);
        rlWeChatPay.setOnClickListener(this);

    }

    public void initData(){
        // The presenter gets this activity as its view; onCreate creates it before the user can
        // tap anything, so onClick always finds it set.
        paySelectPresenterImp = new PaySelectPresenterImp(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_shop_rep_state:
                finish();
                break;
            case R.id.rl_machine_alipay:
                //支付宝支付
                paySelectPresenterImp.aLiPay();
                break;
            case R.id.rl_machine_wechat_pay:
                //微信支付
                paySelectPresenterImp.weChatPay();
                break;
        }
    }


    @Override
    public void aLiPay(final String sign) {
        // payV2 blocks until the payment flow ends, so it runs off the main thread; its result
        // cannot touch views from here and is handed to mHandler instead.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectActivity.this);
                Map<String, String> result = alipay.payV2(sign, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The map travels in msg.obj and handleMessage casts it back, so only a
                // Map<String, String> should be sent with SDK_PAY_FLAG.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // Each call starts its own thread, which ends once it has posted the result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void weChatPay() {
        // Only logs; no WeChat payment is started here.
        Log.d("支付","微信支付回调");

    }

    /**
     * Built as a field initializer while the activity is created on the main thread, so it is
     * bound to that thread's looper and handleMessage can show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals accepts null, so a missing status goes to the failure
                    // toast; "9000" shows success and any other value shows failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaySelectActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Success needs both the status and the result code to match. A null auth code
                    // prints as "null" in either toast, because %s formats null that way.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(PaySelectActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaySelectActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };





}
