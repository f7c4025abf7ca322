/*
 * Drives a cash withdrawal toward WeChat (type 1) or Alipay (type 2). hasPayword first asks the
 * server whether a payment password exists. Without one, a dialog links to PayPassWordActivity.
 * With one, the type picks between a WeChat binding check and an Alipay account dialog, each
 * ending in a call on the view. The type and the entered account are kept in fields that the
 * Handler reads when a what 111 message brings the password, so hasPayword and aliPayDiglog must
 * run before that message. toCash posts the form and reports through showDialog, while getMinmax
 * and rulAccount fetch data and hand it to the view.
 */
package com.welrarex.activity.home.cash.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.home.cash.view.IBonusStoredView;
import com.welrarex.activity.home.pay_pass.view.PayPassWordActivity;
import com.welrarex.http.home.OKHttpCallback;
import com.welrarex.http.home.OkHttpWork;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.BaseInfoEntity;
import com.welrarex.model.home.MinmaxEntity;
import com.welrarex.model.home.RulAccountEntity;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PayDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BonusCashPresenter {
    Context context;
    IBonusStoredView storedView;
    PayDialog payDialog;
    /**
     * Set by hasPayword; the handler sends it as the type parameter and adds the account only when
     * it is 2.
     */
    int cash_tpye;
    /**
     * Alipay account typed in aliPayDiglog. The handler reads it only when cash_tpye is 2, so it
     * must be set before the password message arrives.
     */
    String ailPayName;

    public BonusCashPresenter(Context context, IBonusStoredView storedView) {
        this.context = context;
        this.storedView = storedView;
    }

    /**
     * Bound to the thread that creates the presenter. payDialog hands it to PayDialog, and a what
     * 111 message is treated as the password, with obj turned into text by concatenation.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==111) {
                String password = ""+ msg.obj;
                // The amount comes from the view when the message arrives, not from the reward
                // passed earlier. For example, 100.5 is sent as "100.5" and a whole 100 as
                // "100.0".
                double money = storedView.getMoney();
                HashMap<String,String> map = new HashMap<>();
                map.put("pwd",password);
                map.put("type",""+cash_tpye);
                map.put("cash",""+money);
                if (cash_tpye==2){
                    map.put("acout",ailPayName);
                }
                toCash(map);
            }
        }

    };

    public void getMinmax() {
        OkHttpUtils.post()
                .url(HttpUrl.GET_MAX_MIN)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();

                        Gson gson = new Gson();
                        return gson.fromJson(result, MinmaxEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        storedView.getMinmaxFailed(e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        final MinmaxEntity respone = (MinmaxEntity) response;
                        // Code 0 means success. Any other code passes the entity itself to
                        // getMinmaxFailed, while transport errors pass the exception, so that
                        // callback receives either type.
                        if (respone.getCode()==0) {
                            storedView.getMinmaxSuccess(respone);
                        }else {
                            storedView.getMinmaxFailed(respone);
                        }
                    }
                });
    }

    /**
     * Shown when the server reports no payment password. The set button opens PayPassWordActivity
     * and closes the dialog; cancel only closes it.
     */
    void noPassDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopass_hint,null);
        final AlertDialog dialog = new android.app.AlertDialog.Builder(context,R.style.Dialog_Fullscreen).create();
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
     * Confirm hands off to storedView.toSecurity instead of starting the payment here.
     */
    public void rollOutDialog(double money,String text,final int type){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_roll_weixin,null);
        final AlertDialog dialog = new android.app.AlertDialog.Builder(context,R.style.Dialog_Fullscreen).create();
        dialog.setView(view);
        dialog.show();
        TextView moneyTv = (TextView) view.findViewById(R.id.roll_weixin_money_tv);
        TextView textTv = (TextView) view.findViewById(R.id.roll_weixin_name_tv);
        TextView rollType_tv = (TextView) view.findViewById(R.id.roll_type);

        // Type 1 hides the name line and its label. Any other type keeps them and labels the name
        // as an Alipay account.
        if (type==1){
            textTv.setVisibility(View.GONE);
            rollType_tv.setVisibility(View.GONE);
        }else {
            rollType_tv.setText("支付宝账号");
        }

        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storedView.toSecurity();
                dialog.dismiss();
            }
        });
        // Shown as plain double text with no currency sign, e.g. 25.0 appears as "25.0".
        moneyTv.setText(""+money);
        textTv.setText(text);

    }
    public void hasPayword(final int cash_tpye,final double reward,final String name){
        // Stored before the request so the callback and the later handler message see the same
        // type. The parameter shadows the field, hence the explicit BonusCashPresenter.this below.
        this.cash_tpye= cash_tpye;
        RequestCall call = OkHttpUtils.get()
                .url(HttpUrl.HAS_PAYWORD)
                .addHeader("Cookie", SaveInforUtils.Cookies(context))
                .build();
        new OkHttpWork(context, ErrEntity.class,call).getResult(new OKHttpCallback() {
            @Override
            public void noResult(ErrEntity entity) {
                // Code 0 means a password exists. Then type 1 checks WeChat binding, type 2 asks
                // for the Alipay account, and any other type does nothing; any nonzero code shows
                // the no-password dialog.
                if (entity.getCode()==0){
                    if (BonusCashPresenter.this.cash_tpye==1){
                        isBindWeChat(reward,name,BonusCashPresenter.this.cash_tpye);
                    }else if (BonusCashPresenter.this.cash_tpye==2){
                        aliPayDiglog(reward);
                    }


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
     * Wires a PayDialog to the handler above, which turns its password message into a toCash
     * request. The override only defers to the parent click handling.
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
     * Posts the amount as "acount" in float text, e.g. 50f becomes "50.0". Only code 0 updates the
     * view, and a noResult reply leaves it unchanged.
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

    /**
     * Sends the form built by the handler with the login cookie. Every outcome ends in
     * storedView.showDialog, with either a network message or the server's msg.
     */
    public void toCash(HashMap<String,String> hashMap){
        PostFormBuilder PostBuilder = OkHttpUtils.post()
                .url(HttpUrl.TO_CASH)
                .addHeader("Cookie", SaveInforUtils.Cookies(context));
        PostBuilder.params(hashMap).build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The raw text is returned unparsed so onResponse can try two shapes.
                String result = response.body().string();
                Log.e("fuck",result);

                return result;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                storedView.showDialog("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Object response, int id) {
                final String result = (String) response;
                try {
                    // getString throws when the reply has no data field. That moves control to the
                    // catch, where the same text is read as an ErrEntity for its message.
                    JSONObject object = new JSONObject(result);
                    String dataJson = object.getString("data");
                    Gson gson = new Gson();
                    RulAccountEntity entity = gson.fromJson(result, RulAccountEntity.class);
                    int code = entity.code;
                    storedView.showDialog(entity.msg);
                } catch (Exception e) {
                    Gson gson = new Gson();
                    ErrEntity entity = gson.fromJson(result, ErrEntity.class);
                    storedView.showDialog(entity.getMsg());
                }

            }
        });
    }

    public void isBindWeChat(final double reward,final String name,final int cash_tpye){
        // Binding state comes from user info cached under "home_infor", not from a server call. An
        // is_bound value of 1 goes straight to weiXinPay.
        BaseInfoEntity.DataBean baseinfor = (BaseInfoEntity.DataBean) SaveInforUtils.geteUserInfor(context,"home_infor", BaseInfoEntity.DataBean.class);
        if(baseinfor.getIs_bound() == 1) {
           storedView.weiXinPay(reward,name,cash_tpye);
        }else {
            //不存在弹出提示
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopass_hint,null);
            TextView dialog_text = (TextView)view.findViewById(R.id.dialog_text);
            dialog_text.setText("您没有绑定微信，请绑定");
            TextView dialog_goset = (TextView)view.findViewById(R.id.dialog_goset);
            dialog_goset.setText("去绑定");
            final AlertDialog dialog = new android.app.AlertDialog.Builder(context,R.style.Dialog_Fullscreen).create();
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
                    // Only broadcasts the bind request; the dialog stays open until cancel is
                    // pressed.
                    BaseBroadcast.SendBroadcast(context, BaseBroadcast.BINDWECHAT);
                }
            });
        }
    }

    /**
     * Empty input shows a toast and keeps the dialog open. Otherwise the account is stored for the
     * handler before storedView.aliPay is called.
     */
    public void aliPayDiglog(final double reward){
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_alipay_edit,null);
        final AlertDialog dialog = new android.app.AlertDialog.Builder(context,R.style.Dialog_Fullscreen).create();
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
                EditText ailipay_edit = (EditText)view.findViewById(R.id.ailipay_edit);
                String result = ailipay_edit.getText().toString();
                if (TextUtils.isEmpty(result)){
                    ToastUtil.showShort(context,"输入账号不能为空");
                }else {
                    ailPayName = result;
                    storedView.aliPay(reward,result,cash_tpye);
                    dialog.dismiss();
                }
            }
        });
    }
}
