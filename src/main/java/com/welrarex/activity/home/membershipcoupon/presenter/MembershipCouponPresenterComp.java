/*
 * Drives the refreshing member card code screen. getCardData fetches the card and starts a 60
 * second CountDownTimer that reports the remaining seconds to the view each second. When the timer
 * finishes it resets the counter, fetches the card again and asks the view to poll for a new
 * order, which the view does through startGetOrder. Card refresh and order polling therefore
 * repeat every cycle until stopSleep cancels the timer and sets sleepStopped.
 */
package com.welrarex.activity.home.membershipcoupon.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.welrarex.activity.home.membershipcoupon.view.MembershipCouponView;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CardEntity;
import com.welrarex.model.home.NewOrderEntity;
import com.welrarex.model.home.NewOrderfiveEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MembershipCouponPresenterComp {

    Context mContext;
    MembershipCouponView membershipCouponView;
    /**
     * Seconds left in the current cycle, shared by onTick, which lowers it, and onFinish, which
     * puts it back to 60.
     */
    int time = 60;
    private CountDownTimer sleepTtimer;
    /**
     * Set by stopSleep and cleared by getCardData; a card result that arrives while it is set
     * neither restarts the timer nor updates the view.
     */
    private boolean sleepStopped;

    public MembershipCouponPresenterComp(Context context, MembershipCouponView membershipCouponView) {

        this.mContext = context;
        this.membershipCouponView = membershipCouponView;

        // 60000 ms in total with a 1000 ms interval: the first tick lowers time from 60 to 59, and
        // the view shows 59s.
        sleepTtimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time--;
                membershipCouponView.setTime(time);
            }

            @Override
            public void onFinish() {
                time = 60;
                getCardData();
                // The next cycle begins only when this card fetch returns, since the timer is
                // restarted in its result callback.
                membershipCouponView.getOrder();
            }
        };
    }

    public void stopSleep() {
        sleepStopped = true;
        sleepTtimer.cancel();
    }

    /**
     * 获取二维码
     */
    public void getCardData() {
        sleepStopped = false;
        RequestCall requestCall = OkHttpUtils.get()
                .url(HttpUrl.CARDCODE)
                .addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .build();
        new OkHttpWork(mContext, CardEntity.class, requestCall).getResult(new OKHttpCallback() {
            @Override
            public void result(Object data) {
                CardEntity cardEntity = (CardEntity) data;
                if (sleepStopped) {
                    return;
                }
                // The timer starts on every result, whatever its code, unless stopSleep has run.
                // The first successful fetch starts the 60 second cycle.
                sleepTtimer.start();
                //使用代码生成二维码
                membershipCouponView.setVipCardInfo(cardEntity.getData());

            }

            @Override
            public void noResult(ErrEntity data) {

            }
        });

    }

    public void startGetOrder() {

        OkHttpUtils
                .post()
                .url(HttpUrl.NEW_ORDER)
                .addHeader("Cookie", SaveInforUtils.Cookies(mContext))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once and the target class is picked by its code: -53
                        // parses as NewOrderfiveEntity, and any other code as NewOrderEntity.
                        String str = response.body().string();
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        LogUtil.log("新的订单" + str + code);
                        Gson gson = new Gson();
                        if (code == -53) {
                            return gson.fromJson(str, NewOrderfiveEntity.class);
                        } else {
                            return gson.fromJson(str, NewOrderEntity.class);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        membershipCouponView.getOrderFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                        // 先判断response instanceof NewOrderEntity 还是instanceof NewOrderfiveEntity
                        if (response instanceof NewOrderEntity) {
                            NewOrderEntity newOrderEntity = (NewOrderEntity) response;
                            if (newOrderEntity.getCode() == 0) {
                                membershipCouponView.getOrderSuccess(newOrderEntity);
                            } else {
                                membershipCouponView.getOrderFailed(newOrderEntity);
                            }
                        } else {
                            NewOrderfiveEntity newOrderfiveEntity = (NewOrderfiveEntity) response;
                            membershipCouponView.getOrderFailed(newOrderfiveEntity);
                        }


                    }
                });
    }

}
