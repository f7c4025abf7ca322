/*
 * Converts bonus balance into stored value. onCreate reads the balance from the intent and shows
 * it, and typing is debounced so an amount above the balance is reported and cleared. The store
 * button validates the amount and starts gesture verification. A 1001 activity result sends type
 * "3" with the password and amount through toAcount. toAccountSuccess then opens
 * CashRequestActivity with type 1.
 */
package com.welrarex.activity.home.cash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.cash.presenter.BounsStoredPrensenter;
import com.welrarex.activity.home.cashrequest.CashRequestActivity;
import com.welrarex.model.home.RulAccountEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

/**
 * 储值
 */
public class BonusStoredActivity extends BaseActivity implements IBonusStoredView{
    private EditText money_et;
    /**
     * Transferable balance from the "money" intent extra, shown once in findView and used as the
     * upper limit in both checks.
     */
    private float moneys = 0;
    private String inputs;
    /**
     * Carries only the debounce runnable.
     */
    private Handler handler = new Handler();
    /**
     * Set by the store button and reused as the amount sent in onActivityResult, so it must be
     * validated before that result arrives.
     */
    private double reward;
    private BounsStoredPrensenter prensenter;
    /**
     * Raw submitted text, passed to CashRequestActivity on success.
     */
    String money ;
    protected String initActivityName() {
        return "BonusStoredActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        moneys = getIntent().getFloatExtra("money", 0f);
        prensenter = new BounsStoredPrensenter(this, this);
        findView();
    }
    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,this,invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        money_et = (EditText) findViewById(R.id.store_money_et);
        TextView total_tv = (TextView) findViewById(R.id.store_money_total_tv);
        money_et.addTextChangedListener(textWatcher);
        total_tv.setText(moneys + "");
    }

    /**
     * Handles the back and store buttons by view id.
     */
    public void  myClick(View v){
        switch (v.getId()){
            case R.id.get_out://返回
                finish();
                break;
            case R.id.store_btn://转为储值
                money = money_et.getText().toString();
                // The checks here are empty, not a number, not positive and above the balance.
                // The debounced check in delayRun applies the same balance limit while typing.
                if (TextUtils.isEmpty(money_et.getText())) {
                    ToastUtil.showShort(this, "请输入转出金额");
                    return;
                }
                try {
                    reward = Double.parseDouble(money_et.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(this, "请输入转出金额");
                    return;
                }
                if (reward <= 0) {
                    ToastUtil.showShort(this, "转出金额不能少于0元");
                    return;
                }
                // The comparison is done in float, e.g. 0.1 cast to float equals a 0.1f balance
                // and passes.
                if ((float) reward > moneys) {
                    ToastUtil.showShort(this, "转出金额不能超出可转金额");
                    return;
                }
                // Sending happens later, in onActivityResult, when a result of 1001 comes back.
                SecurityFlowUtils.getInstance(this).stepVertrifyGesture(this);
                break;
        }
    }


    @Override
    public void toAccountSuccess(Object obj) {
        ToastUtil.showLong(this, "转为储值成功");
        // 1001 tells the caller that stored value changed.
        setResult(1001);
        Intent intent = new Intent(BonusStoredActivity.this, CashRequestActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();

    }

    @Override
    public void toAccountFailed(Object object) {
        // Only Exception objects are logged and reported; any other failure object is ignored
        // silently.
        if (object instanceof Exception) {
            LogUtil.log("异常" + ((Exception) object).getMessage());
            ToastUtil.showLong(this, "网络异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password is looked up under the stored mobile number, and "3" marks this as a
        // stored-value request.
        if (resultCode == 1001) {
            UserInfoEntity inforUser = (UserInfoEntity) SaveInforUtils.geteUserInfor(BonusStoredActivity.this, "user_get_info", UserInfoEntity.class);
            String password = SaveInforUtils.getPassWordByKey(BonusStoredActivity.this, inforUser.getData().getMobile());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("pwd", password);
            params.put("reward", reward + "");
            params.put("type", "3");
            prensenter.toAcount(params, reward);
        } else if (resultCode == 8) {
            setResult(8);
            finish();
        }
    }


    @Override
    public void setViewData(RulAccountEntity.DataBean data) {

    }

    @Override
    public double getMoney() {
        return Double.parseDouble(money_et.getText().toString());
    }

    @Override
    public void showDialog(String str) {
        PublicDialog dialog = new PublicDialog(BonusStoredActivity.this);
        dialog.setDialogView(str, 0);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.CENTER, 0, 0);

    }

    /**
     * Left empty on this screen; toAccountSuccess opens CashRequestActivity itself.
     */
    @Override
    public void startActivity(String money, int type) {

    }

    @Override
    public void weiXinPay(double reward, String money, int recharge_tpye) {

    }

    @Override
    public void aliPay(double reward, String money, int recharge_tpye) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void getMinmaxSuccess(Object object) {

    }

    @Override
    public void getMinmaxFailed(Object object) {

    }

    @Override
    public void toSecurity() {

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (delayRun != null) { //每次text改变时，删除上次的runnable

                handler.removeCallbacks(delayRun);
            }
            inputs = s.toString();
            handler.postDelayed(delayRun, 800);//发送编辑结束
        }
    };
    /**
     * Example: balance 50 and typed 60 show a toast and empty the field; the clearing edit
     * reschedules this runnable, which then sees empty text and does nothing.
     */
    private Runnable delayRun = new Runnable() { //编辑结束处理方法
        @Override
        public void run() {
            if (!TextUtils.isEmpty(inputs)) {
                float value;
                try {
                    value = Float.parseFloat(inputs);
                } catch (NumberFormatException e) {
                    return;
                }
                if (value>moneys){
                    ToastUtil.showShort(BonusStoredActivity.this,"转出金额不能超出可转金额");
                    money_et.setText("");
                }
            }
        }
    };
}
