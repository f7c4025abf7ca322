/*
 * Drives the recharge screen. The user types an amount, chooses WeChat, Alipay or balance with
 * three radio buttons, and presses recharge. Typing is debounced for 800 ms before the presenter
 * fetches account figures, which setViewData turns into the total held in momey. WeChat and Alipay
 * go straight to the presenter's recharge. The balance option needs the agreement checkbox and a
 * payment password; the presenter's confirmation dialog then leads to gesture verification, whose
 * result arrives in onActivityResult and triggers toAcount. Each success path ends in
 * startActivity, which opens the success screen and finishes this one.
 */
package com.welrarex.activity.home.recharge.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.recharge.presenter.RechargePrensenter;
import com.welrarex.activity.home.recharge_success.RechargeSuccesActivity;
import com.welrarex.activity.home.security.view.SecurityPayActivity;
import com.welrarex.model.home.RulAccountEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

/**
 * Description:充值页面
 **/
public class RechargeActivity extends BaseActivity implements IRechargeView, View.OnClickListener {
    private EditText money_et;
    private TextView total_tv, bonus_num_tv;
    private RadioButton weixin_rb, aili_rb, bonus_rb;
    private ProgressBar progress_bar;
    private RelativeLayout progress_layout;

    private CheckBox recharge_cb;

    /**
     * Created on the main thread with the activity, so the debounced delayRun runs there.
     */
    private Handler handler = new Handler();
    private String inputs; //账变时根据addtextchangelistener 获取的输入的金额
    private float momey; //提取的余额（包含惠豆等于的余额）

    /**
     * These values double as one-based radio-button positions in changeBtn; 1 and 2 are also the
     * types the presenter's recharge acts on.
     */
    private final int RECHARGE_WEICHAT = 1, RECHARGE_ALIPAY = 2, RECHARGE_BONUS = 3;
    private RechargePrensenter prensenter;
    private int recharge_tpye = RECHARGE_WEICHAT; //默认为微信充值


    @Override
    protected String initActivityName() {
        return "RechargeActivity";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        prensenter = new RechargePrensenter(this, this);
        findView();
        init();
        // Resets the saved WeChat state to "100", a value onRestart does not act on, so a state
        // left over from an earlier payment cannot open the success screen.
        SaveInforUtils.saveWeixinState(this, "100", "");
    }

    /**
     * Both are read from SecurityFlowUtils in init. is_Pw == 1 lets the balance path show the
     * confirmation dialog, and passWord is sent as pwd after verification.
     */
    private int is_Pw;
    private String passWord;

    private void init() {
        is_Pw = SecurityFlowUtils.getInstance(this).getIs_Pw();
        passWord = SecurityFlowUtils.getInstance(this).getPassWord();
        // The first account query uses an amount of 1, so figures appear before anything is typed.
        prensenter.rulAccount(Float.parseFloat("1"));

    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
        money_et = (EditText) findViewById(R.id.recharge_money_et);
        total_tv = (TextView) findViewById(R.id.recharge_money_total_tv);
        bonus_num_tv = (TextView) findViewById(R.id.recharge_bonus_num_tv);
        weixin_rb = (RadioButton) findViewById(R.id.recharge_weixin_radio);
        aili_rb = (RadioButton) findViewById(R.id.recharge_aili_radio);
        bonus_rb = (RadioButton) findViewById(R.id.recharge_bonus_radio);
        recharge_cb = (CheckBox) findViewById(R.id.recharge_cb);


        setTextChange();

        weixin_rb.setOnClickListener(this);
        aili_rb.setOnClickListener(this);
        bonus_rb.setOnClickListener(this);

        findViewById(R.id.get_out).setOnClickListener(this); //退出
        findViewById(R.id.recharge_btn).setOnClickListener(this); //充值btn
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read each time the activity comes back to the front, for example after the WeChat app;
        // only "0" acts, and the other branches are empty.
        String state = SaveInforUtils.getWeixinState(this);
        if (state.equals("0")) { //返回成功
            startActivity();
        } else if (state.equals("-1")) { //错误
        } else if (state.equals("-2")) { //取消
        } else if (state.equals("-3")) { //发送失败
        }

        // Reset afterwards so the same state is not handled again on a later restart.
        SaveInforUtils.saveWeixinState(this, "100", "");
    }


    //设置账变view的监听 800毫秒后执行网络请求
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each change cancels the pending query and schedules a new one, so typing "1", "12",
            // "120" within 800 ms sends a single query for 120.
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }

            // Raw text, also parsed by the recharge button and by onActivityResult.
            inputs = s.toString();  //获取接口输入的value

            handler.postDelayed(delayRun, 800);//延迟800毫秒
        }
    };


    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在Runnable中执行输入帮助类查询
            if (!TextUtils.isEmpty(inputs)) {
                try {
                    prensenter.rulAccount(Float.parseFloat(inputs));
                } catch (NumberFormatException e) {
                    // 输入不完整时（如只有"."或"-"）不查询
                }

            }
        }
    };

    /**
     * 充值余额获取数据后界面改变
     */
    @Override
    public void setViewData(RulAccountEntity.DataBean dataBean) {

        float input;
        try {
            // The field text is read again here instead of inputs; empty or unparseable text
            // counts as 0.
            input = Float.parseFloat(money_et.getText().toString());
        } catch (NumberFormatException e) {
            input = 0;
        }

        // For example, typing 100 with a lelreward of 5.5 gives a momey of 105.5, which later goes
        // to the success screen.
        momey = input + dataBean.lelreward;
        //提取的总金额
        total_tv.setText(momey + "");

        if (dataBean.reward == 0) {
            bonus_num_tv.setText("(0元)");
        }

        bonus_num_tv.setText("(" + dataBean.reward + "元)");
    }

    @Override
    public float getMoney() {
        // Throws NumberFormatException for empty or non-numeric text.
        return Float.parseFloat(money_et.getText().toString());
    }

    @Override
    public void toAccountFailed() {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
    }

    @Override
    public void toAccountSuccess() {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
    }

    @Override
    public void startActivity() {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        // Passes momey and the launching intent's "remaining" value, or 0 if that is absent, to
        // the success screen.
        Intent intent = new Intent(this, RechargeSuccesActivity.class);

        //传递相应的数据
        intent.putExtra("momey", momey); //提交的金额
        intent.putExtra("remaining", getIntent().getFloatExtra("remaining", 0)); //传原余额

        startActivity(intent);
        // finish() removes the recharge screen, so Back does not return to it.
        finish();
    }

    @Override
    public void getPaySuccess() {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
    }

    @Override
    public void getPayFailed() {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        ToastUtil.showLong(this, "充值失败");
    }


    @Override
    public void securityVerify() {
        // Starts gesture verification through SecurityFlowUtils; its outcome comes back in
        // onActivityResult.
        SecurityFlowUtils.getInstance(this).stepVertrifyGesture(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //验证成功
        if (resultCode == 1001) {


            //提现接口
            HashMap<String, String> params = new HashMap<>();
            // passWord is the value read in init, and reward is the raw input text, so "50" is
            // sent rather than 50.0.
            params.put("pwd", passWord);
            params.put("reward", inputs + "");


            // Progress stays visible until a view callback from toAcount, or onStop, hides it.
            progress_layout.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.VISIBLE);

            prensenter.toAcount(params, Double.parseDouble(inputs));
        } else if (resultCode == 130) {
            //设置成功
            init();

        }


    }

    @Override
    protected void onStop() {
        // Hides progress when the screen is left, for example for the WeChat or Alipay app, so it
        // is not showing on return.
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_out: //退出
                finish();
                break;
            case R.id.recharge_btn: //充值按钮
                //首先判断输入框里有没有输入字符
                if (TextUtils.isEmpty(inputs)) {
                    // Only empty input is caught here; text that does not parse ends at the
                    // NumberFormatException toast below.
                    ToastUtil.showShort(this, "输入金额不能为0");
                    return;
                }
                try {
                    float money = Float.parseFloat(inputs);
                    //调度prensenter的接口区分提交
                    if (recharge_tpye != RECHARGE_BONUS) {
                        // Progress is shown after recharge is called; the presenter's
                        // getPaySuccess or getPayFailed hides it.
                        prensenter.recharge(money, recharge_tpye);
                        progress_layout.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.VISIBLE);
                    } else {//这里是余额提交
                        //弹出确定框 方法在prensenter里面 这里只是1级调转
                        if (!recharge_cb.isChecked()) {
                            ToastUtil.showShort(this, "请先同意协议");
                            return;
                        }

                        //如果设置过支付密码则弹出确定框
                        if (is_Pw == 1) {
                            // With a password set, the presenter's dialog starts the
                            // confirm-and-verify chain; otherwise the password setup screen is
                            // opened for a result.
                            prensenter.rollOutDialog(money);
                        } else { //如果没有则去设置
                            Intent intent = new Intent(this, SecurityPayActivity.class);
                            startActivityForResult(intent, 130);
                        }


                    }

                } catch (NumberFormatException e) {
                    ToastUtil.showShort(this, "输入正确金额");
                }

                break;

            case R.id.recharge_weixin_radio:
                recharge_tpye = RECHARGE_WEICHAT; //微信充值
                changeBtn(recharge_tpye);
                break;

            case R.id.recharge_aili_radio:
                recharge_tpye = RECHARGE_ALIPAY; //支付宝充值
                changeBtn(recharge_tpye);
                break;

            case R.id.recharge_bonus_radio:
                recharge_tpye = RECHARGE_BONUS; //余额支付
                changeBtn(recharge_tpye);
                break;

            default:


                break;

        }
    }

    void setTextChange() {
        money_et.addTextChangedListener(textWatcher);
    }

    void changeBtn(int type) {
        RadioButton[] radioButtons = new RadioButton[]{weixin_rb, aili_rb, bonus_rb};

        for (int i = 0; i < radioButtons.length; i++) {
            // type is one-based, so RECHARGE_ALIPAY (2) checks index 1, aili_rb, and unchecks the
            // other two.
            if (type - 1 == i) {
                radioButtons[i].setChecked(true);
            } else {
                radioButtons[i].setChecked(false);
            }

        }
        //选中余额支付方式 同意提体协议复选框弹出
        if (bonus_rb.isChecked()) {
            recharge_cb.setVisibility(View.VISIBLE);
        } else {
            recharge_cb.setVisibility(View.GONE);
        }
    }
}
