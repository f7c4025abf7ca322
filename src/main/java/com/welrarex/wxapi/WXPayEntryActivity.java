/*
 * Receives WeChat pay results and turns the result code into the follow-up for the payment kind
 * stored in preferences under wx_pay_type. That follow-up is a toast, RxBus posts, a member flag
 * or the order success screen, and then the screen finishes itself. The API object is made in
 * onCreate, and both onCreate and onNewIntent pass their intent to it, which calls back onReq or
 * onResp. Codes 0, -1 and -2 are treated as success, failure and cancel, matching the toast texts.
 */
package com.welrarex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welrarex.activity.shop.order.PaySuccessActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.HanlderUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Made in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The launching intent is handled at once, so a result delivered on first start reaches
        // onResp.
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests carry no payment result and are only logged.
        Log.e("howay", "=========WXPayEntryActivity  baseReq:" + new Gson().toJson(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("howay", "========WXPayEntryActivity  resp:" + new Gson().toJson(resp));
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            int errCode = resp.errCode;
            // The kind is read when the result arrives, so it has to be stored before the payment
            // request is sent.
            int wxPayType = PreferencesUtils.getSharePreInt(this, "wx_pay_type");
            // A stored kind of 0 dispatches nothing.
            if (wxPayType != 0) {
                wxPayType(wxPayType, errCode);
            }
        }
    }

    private void wxPayType(int wxPayType, final int errCode) {
        // Kinds 1 to 6 choose which events are posted; any other value matches no case, so nothing
        // is posted and finish is not called here.
        switch (wxPayType) {
            case 1://Vip会员支付
                if (errCode == 0) {
                    // The member flag is set before the refresh event is posted, so a listener
                    // that reads the flag sees it already set.
                    UserManager.getInstance().setIsHyMember(true);
                    RxBus.get().post("shop_refresh_open_the_member");
                    finish();
                } else if (errCode == -1) {
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (errCode == -2) {
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    finish();
                }
                break;
            case 2:
                if (errCode == 0) {
                    // The success screen opens after a 200 ms delay. The three order values are
                    // read from preferences when the task runs, and finish is called inside it, so
                    // this screen stays until the next one starts.
                    HanlderUtils.getInstance().delayExecute(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            String order_sn = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "wx_pay_success_order");
                            String order_money = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "wx_pay_success_money");
                            String order_id = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "wx_pay_success_order_id");
                            bundle.putString("Order_money", order_money);
                            bundle.putString("order_id", order_id);
                            bundle.putString("Order_sn", order_sn);
                            PaySuccessActivity.startActivity(WXPayEntryActivity.this, bundle);
                            finish();
                        }
                    }, 200);

                } else if (errCode == -1) {
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (errCode == -2) {
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    finish();
                }
                break;
            case 3:
                // Every result code posts an Event on order_food, with obj "1" only for code 0 and
                // "0" otherwise, so a listener always learns the outcome.
                Event event = new Event();
                if (errCode == 0) {
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    event.obj = "1";
                    RxBus.get().post("order_food", event);
                    finish();
                } else if (errCode == -1) {
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    event.obj = "0";
                    RxBus.get().post("order_food", event);
                    finish();
                } else if (errCode == -2) {
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    event.obj = "0";
                    RxBus.get().post("order_food", event);
                    finish();
                } else {
                    event.obj = "0";
                    RxBus.get().post("order_food", event);
                    finish();
                }
                break;
            case 4:
                Event event2 = new Event();
                // Uses the same order_food tag as kind 3, but a code other than 0, -1 or -2 posts
                // nothing and only finishes.
                if (errCode == 0) {
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    event2.obj = "1";
                    RxBus.get().post("order_food", event2);
                } else if (errCode == -1) {
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    event2.obj = "0";
                    RxBus.get().post("order_food", event2);
                } else if (errCode == -2) {
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    event2.obj = "0";
                    RxBus.get().post("order_food", event2);
                }
                finish();
                break;
            case 5://人力卡充值
                // Success posts both the recharge event and the member refresh event. Failure and
                // cancel each post their own event, and other codes post nothing.
                if (errCode == 0) {
                    ToastUtil.showShort(this, "支付成功");
                    RxBus.get().post("manpower_pay_success");
                    RxBus.get().post("shop_refresh_open_the_member");
                } else if (errCode == -1) {
                    ToastUtil.showShort(this, "支付失败");
                    RxBus.get().post("manpower_pay_fail");
                } else if (errCode == -2) {
                    ToastUtil.showShort(this, "支付取消");
                    RxBus.get().post("manpower_pay_cancel");
                }
                finish();
                break;
            case 6://会员卡充值
                // Mirrors kind 5, with the member_pay events in place of the manpower_pay ones.
                if (errCode == 0) {
                    ToastUtil.showShort(this, "支付成功");
                    RxBus.get().post("member_pay_success");
                    RxBus.get().post("shop_refresh_open_the_member");
                } else if (errCode == -1) {
                    ToastUtil.showShort(this, "支付失败");
                    RxBus.get().post("member_pay_fail");
                } else if (errCode == -2) {
                    ToastUtil.showShort(this, "支付取消");
                    RxBus.get().post("member_pay_cancel");
                }
                finish();
                break;
        }
    }

}
