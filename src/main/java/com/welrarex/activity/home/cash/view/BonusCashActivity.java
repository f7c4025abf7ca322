/*
 * Withdraws a bonus balance to WeChat or Alipay. onCreate reads the balance from the launching
 * intent and asks the presenter for the allowed minimum and maximum, with the spinner shown until
 * getMinmaxSuccess or getMinmaxFailed hides it. Typing is debounced on the shared handler before
 * presenter.rulAccount runs, and setViewData shows the returned reward plus the typed amount. The
 * cash button checks the amount and passes it to the presenter, and weiXinPay and aliPay forward
 * the chosen account to presenter.rollOutDialog. A 1001 activity result submits the withdrawal
 * through toCash, and a "成功" dialog moves on to CashRequestActivity 1.5 s later.
 */
package com.welrarex.activity.home.cash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.cash.presenter.BonusCashPresenter;
import com.welrarex.activity.home.cashrequest.CashRequestActivity;
import com.welrarex.model.home.MinmaxEntity;
import com.welrarex.model.home.RulAccountEntity;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

/**
 * 提现
 */
public class BonusCashActivity extends BaseActivity implements IBonusStoredView, View.OnClickListener {
    /**
     * Withdrawable balance from the "money" intent extra, 0 when the extra is absent; the cash
     * button never lets an amount above it through.
     */
    private float moneys;
    private EditText money_et;
    private ProgressBar progress_bar;
    private RelativeLayout progress_layout;
    private TextView total_tv;
    private RadioButton weixin_rb, alipay_rb;
    /**
     * Amount parsed at submit time; onActivityResult overwrites it with the field's current value
     * before sending.
     */
    private double reward;
    private BonusCashPresenter presenter;
    private final int CASH_WEICHAT = 1;//微信
    private final int CASH_ALIPAY = 2;//支付宝
    /**
     * Selected payout channel; the two row click handlers keep it in step with the radio buttons.
     */
    private int recharge_tpye = CASH_WEICHAT;//默认微信
    private String mobile;
    /**
     * Raw text of the submitted amount, forwarded unchanged to CashRequestActivity.
     */
    private String money;
    /**
     * Limits stay 0 until getMinmaxSuccess runs, so before that any positive amount fails the
     * maximum check, e.g. 5 > 0.
     */
    private float maxNum = 0;
    private float minNum = 0;

    /**
     * Latest field text, read by delayRun once typing pauses.
     */
    private String inputs;
    //提现成功后跳转到CashRequestActivity
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The 1001 result is set before finish so the calling screen learns a withdrawal
                // went through.
                BonusCashActivity.this.setResult(1001);
                Intent intent = new Intent(BonusCashActivity.this, CashRequestActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("type", 0);
                intent.putExtra("cash_type", recharge_tpye);
                startActivity(intent);
                finish();
            }
        }
    };
    /**
     * Alipay account name set by aliPay and sent as "acout" only for Alipay withdrawals.
     */
    private String aliyName;
    protected String initActivityName() {
        return "BonusCashActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        moneys = getIntent().getFloatExtra("money", 0f);
        presenter = new BonusCashPresenter(this, this);
        findView();
        presenter.getMinmax();
        progress_bar.setVisibility(View.VISIBLE);
        progress_layout.setVisibility(View.VISIBLE);

        // Mobile is cached here because onActivityResult uses it as the key for the saved
        // password.
        UserInfoEntity inforUser = (UserInfoEntity) SaveInforUtils.geteUserInfor(this, "user_get_info", UserInfoEntity.class);
        mobile = inforUser.getData().getMobile();

    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,this,invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        money_et = (EditText) findViewById(R.id.cash_money_et);
        total_tv = (TextView) findViewById(R.id.cash_money_total_tv);
        weixin_rb = (RadioButton) findViewById(R.id.cash_weixin_radio);
        alipay_rb = (RadioButton) findViewById(R.id.cash_aili_radio);
        // The radio buttons ignore direct taps, so a choice goes only through the rlyt_ali and
        // rlyt_weixin rows, which set recharge_tpye as well.
        alipay_rb.setClickable(false);
        weixin_rb.setClickable(false);
        findViewById(R.id.rlyt_ali).setOnClickListener(this);
        findViewById(R.id.rlyt_weixin).setOnClickListener(this);
        findViewById(R.id.get_out).setOnClickListener(this);
        findViewById(R.id.cash_btn).setOnClickListener(this);
        money_et.addTextChangedListener(textWatcher);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.get_out:
                finish();
                break;
            //提现
            case R.id.cash_btn:
                // Checks run in order: empty, not a number, not positive, above balance, below
                // minimum, above maximum; the first failure shows a toast and stops.
                if (TextUtils.isEmpty(money_et.getText())) {
                    ToastUtil.showShort(this, "请输入提现金额");
                    return;
                } else {
                    money = money_et.getText().toString();
                }
                try {
                    reward = Double.parseDouble(money_et.getText()
                            .toString());
                } catch (Exception e) {
                    ToastUtil.showShort(this, "请输入正确的金额");
                    return;
                }

                if (reward <= 0) {
                    ToastUtil.showShort(this, "转出金额不能少于0元");
                    return;
                }

                // The double amount is compared with the decimal form of the float balance.
                if (reward > Double.parseDouble(Float.toString(moneys))) {
                    ToastUtil.showShort(this, "转出金额不能超过可提现金额");
                    return;
                }
                if (reward < minNum) {
                    ToastUtil.showShort(this, "转出金额不能少于" + minNum + "元");
                    return;
                }
                if (reward > maxNum) {
                    ToastUtil.showShort(this, "转出金额不能大于" + maxNum + "元");
                    return;
                }

                // The stored WeChat name is passed so the presenter can tell whether an account is
                // bound.
                UserInfoEntity inforUser = (UserInfoEntity) SaveInforUtils.geteUserInfor(BonusCashActivity.this, "user_get_info", UserInfoEntity.class);
                String s = inforUser.getData().getWxname();

                if (recharge_tpye == CASH_WEICHAT) {
                    presenter.isBindWeChat(reward,  s,recharge_tpye);
                } else if (recharge_tpye == CASH_ALIPAY) {
                    presenter.aliPayDiglog(reward);

                }


                break;
            //微信
            case R.id.rlyt_weixin:
                recharge_tpye = CASH_WEICHAT;
                alipay_rb.setChecked(false);
                weixin_rb.setChecked(true);
                break;
            //支付宝
            case R.id.rlyt_ali:
                recharge_tpye = CASH_ALIPAY;
                alipay_rb.setChecked(true);
                weixin_rb.setChecked(false);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //微信（type=1）支付宝(type=2)
        if (resultCode == 1001) {
            String password = SaveInforUtils.getPassWordByKey(BonusCashActivity.this, mobile);
            reward = getMoney();
            HashMap<String, String> params = new HashMap<>();
            params.put("pwd", password);
            params.put("type", recharge_tpye + "");
            params.put("cash", reward + "");
            if (recharge_tpye == CASH_ALIPAY) {
                params.put("acout", aliyName);
            }
            presenter.toCash(params);
        } else if (resultCode == 8) {
            setResult(8);
            finish();
        }
    }

    //start页面转到CashRequestActivity
    @Override
    public void startActivity(String money, int type) {
        Intent intent = new Intent(this, CashRequestActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @Override
    public double getMoney() {
        return Double.parseDouble(money_et.getText().toString());
    }

    @Override
    public void setViewData(RulAccountEntity.DataBean data) {
        // Example: lelreward 10 and typed 5.5 show "15.5".
        float number = Float.parseFloat(money_et.getText().toString());
        float tatal = data.lelreward + number;
        total_tv.setText(tatal + "");
    }

    @Override
    public void showDialog(String str) {
        PublicDialog dialog = new PublicDialog(BonusCashActivity.this);
        dialog.setDialogView(str, 0);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.CENTER, 0, 0);
        // Only the exact text "成功" schedules the switch to CashRequestActivity; any other text
        // just shows the dialog.
        if (str.equals("成功")) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 1500);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void getMinmaxSuccess(Object obj) {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        // The result object is expected to be a MinmaxEntity, and its values become the submit
        // limits.
        MinmaxEntity entity = (MinmaxEntity) obj;
        minNum = entity.getData().getMin();
        maxNum = entity.getData().getMax();
    }

    @Override
    public void getMinmaxFailed(Object object) {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        ToastUtil.showLong(this, "网络错误");
    }

    @Override
    public void weiXinPay(double reward,final String money,final  int recharge_tpye) {
        // The account name arrives in the money parameter and goes to the confirm dialog as is.
        presenter.rollOutDialog(reward,money,recharge_tpye);
    }

    @Override
    public void aliPay(double reward, String name,final int recharge_tpye) {
        aliyName = name;
        presenter.rollOutDialog(reward,name,recharge_tpye);
    }

    @Override
    public void toAccountSuccess(Object obj) {

    }

    @Override
    public void toAccountFailed(Object object) {

    }

    @Override
    public void toSecurity() {
        SecurityFlowUtils.getInstance(this).stepVertrifyGesture(this);
    }

    /**
     * Parse failures such as "." are swallowed, so only text that parses as a number reaches
     * presenter.rulAccount.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(inputs)) {
                try {
                    presenter.rulAccount(Float.parseFloat(inputs));
                }catch (Exception e){

                }
            }
        }
    };
    private TextWatcher textWatcher  = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit cancels the pending run and reschedules it, so rulAccount fires only after
            // 800 ms without typing.
            if(delayRun != null) { //每次text改变时，删除上次的runnable
                handler.removeCallbacks(delayRun);
            }
            inputs = s.toString();
            handler.postDelayed(delayRun,800);//发送编辑结束
        }
    };
}
