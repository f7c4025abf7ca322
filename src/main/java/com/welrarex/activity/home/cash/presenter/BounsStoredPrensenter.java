/*
 * Runs a password-confirmed request that posts a bonus amount to the TO_ACOUNT endpoint.
 * hasPayword asks the server whether a password exists, then shows either a link to
 * PayPassWordActivity or a confirmation of the amount. Confirming opens a PayDialog tied to the
 * handler. A what 111 message on that handler carries the password, which toAcount posts with the
 * view's current amount and type 3. The result goes to the view's success, failure or showDialog
 * callbacks, and rulAccount separately fetches account data for setViewData.
 */
package com.welrarex.activity.home.cash.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.home.cash.view.IBonusStoredView;
import com.welrarex.activity.home.pay_pass.view.PayPassWordActivity;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.RulAccountEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.PayDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class BounsStoredPrensenter {
    Context context;
    IBonusStoredView storedView;
    PayDialog payDialog;
    final int ROLL_TO_STORE = 1;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==111) {
                String password = ""+ msg.obj;
                // The amount is read from storedView.getMoney here, not from the reward given to
                // hasPayword.
                double money = storedView.getMoney();
                HashMap<String,String> map = new HashMap<>();
                map.put("pwd",password);
                map.put("reward",""+money);
                // Always type 3 here, unlike BonusCashPresenter, which sends its chosen type; a
                // reward of 30.0 goes out as "30.0".
                map.put("type","3");
                toAcount(map,money);
            }
        }

    };


    public BounsStoredPrensenter(Context context, IBonusStoredView storedView) {
        this.context = context;
        this.storedView = storedView;
    }

    /**
     * Uses the default dialog theme. Set opens PayPassWordActivity and closes; cancel only closes.
     */
    void noPassDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopass_hint,null);
        final AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.show();

        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_goset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PayPassWordActivity.class));
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirming here opens the password dialog. The amount shows with a yuan sign, e.g. 20.0 as
     * "￥20.0".
     */
    void rollOutDialog(double money){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_roll_out,null);
        final AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.show();
        TextView moneyTv = (TextView) view.findViewById(R.id.roll_out_money);

        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog();
                dialog.dismiss();
            }
        });
        moneyTv.setText("￥"+money);

    }
    public void hasPayword(final double reward){
        RequestCall call = OkHttpUtils.get()
                .url(HttpUrl.HAS_PAYWORD)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        new OkHttpWork(context, ErrEntity.class,call).getResult(new OKHttpCallback() {
            @Override
            public void noResult(ErrEntity entity) {
                // Code 0 means a password exists and the confirmation is shown. Any other code
                // leads to the no-password dialog.
                if (entity.getCode()==0){
                    rollOutDialog(reward);
                }else {
                    noPassDialog();
                }
            }

            @Override
            public void result(Object o) {

            }
        });
    }

    /**
     * Posts the handler's form with the login cookie. Code 0 passes the whole parsed entity to
     * toAccountSuccess, other codes show the server msg, and transport errors go to
     * toAccountFailed.
     */
    public void toAcount(HashMap<String,String> hashMap, final double money){
        PostFormBuilder PostBuilder = OkHttpUtils.post()
                .url(HttpUrl.TO_ACOUNT)
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        PostBuilder.params(hashMap)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        LogUtil.log("异常"+result);

                        // Parsing happens here so onResponse receives a RulAccountEntity rather
                        // than text.
                        Gson gson = new Gson();
                        return gson.fromJson(result, RulAccountEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        storedView.toAccountFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        final RulAccountEntity rulAccountEntity = (RulAccountEntity) response;
                        if (rulAccountEntity.code==0){
                            storedView.toAccountSuccess(response);
                        }else {
                            storedView.showDialog(rulAccountEntity.msg);
                        }
                    }
                });
    }

    /**
     * Each call builds a new PayDialog and replaces the field, always bound to the same handler.
     */
    void payDialog(){

        payDialog = new PayDialog(context,handler) {

            @Override
            public void onClick(View view) {
                super.onClick(view);

            }
        };
        payDialog.buildPayDialog();

    }

    /**
     * Sends the amount as float text under "acount" and updates the view only on code 0; a
     * noResult reply leaves it unchanged.
     */
    public void rulAccount(float monery){
        RequestCall call = OkHttpUtils.post()
                .url(HttpUrl.RUL_ACCOUNT)
                .addHeader("Cookie",SaveInforUtils.Cookies(context))
                .addParams("acount",monery+"")
                .build();
        OkHttpWork work = new OkHttpWork(context, RulAccountEntity.class,call);
        work.getResult(new OKHttpCallback() {

            @Override
            public void noResult(ErrEntity entity) {
            }

            @Override
            public void result(Object o) {
                RulAccountEntity entity = (RulAccountEntity)o;
                if (entity.code==0){
                    storedView.setViewData(entity.data);
                }
            }
        });
    }
}
