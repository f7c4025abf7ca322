/*
 * Runs the membership payment screen: the user picks WeChat, Alipay or bonus-balance payment and
 * confirms, and the screen delegates the network work to VipPayPresenter, which calls back through
 * IVipPayView. The launch intent supplies the price and, for a user who is still registering, the
 * registration params. A WeChat or Alipay payment hands control to an outside payment flow, and
 * onRestart reads the saved WeChat result when the user returns. A bonus payment first runs
 * gesture verification and continues in onActivityResult. The isFirst flag blocks repeated
 * submissions until the screen is restarted.
 */
package com.welrarex.activity.home.vip_pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.vip_pay.presenter.VipPayPresenter;
import com.welrarex.model.home.BonusEntity;
import com.welrarex.model.home.VipPayBonusEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.io.Serializable;
import java.util.HashMap;

public class VipPayActivity extends BaseActivity implements View.OnClickListener, IVipPayView {

    private VipPayPresenter presenter;
    private ProgressBar progress_bar;
    private RelativeLayout progress_layout;
    private RadioButton wechat_rb, aipay_rb, bonus_rb;
    private TextView pay_btn;

    /**
     * Payment codes passed to the presenter. pay_type is only ever assigned one of these
     * constants, so the == and != checks in onClick compare correctly.
     */
    private final String WECHAT_PAY = "1", ALI_PAY = "2", BONUS_PAY = "3";
    private String pay_type = WECHAT_PAY;
    /**
     * True while a tap on pay may start a payment. It is cleared once a WeChat or Alipay request
     * is sent and set again in onCreate and onRestart.
     */
    private boolean isFirst;
    private String recom;
    private RelativeLayout bonus_layout;
    private TextView recharge_tv;
    private HashMap<String, String> params;
    String money;
    private int USER_TYPE; //0为转正会员、1为注册会员
    private String mobile;
    private String password;
    private boolean bFromH5 = false;//是否从H5界面过来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before findView, because findView may call presenter.getBounsData
        // when the user is logged in.
        presenter = new VipPayPresenter(VipPayActivity.this, this);
        setContentView(R.layout.activity_vip_pay);
        findView();

        Intent intent = getIntent();

        // Price text such as "99". It is shown on the pay button, parsed as a float in
        // setBonusData and sent to bonusPay.
        money = intent.getStringExtra("tv_content");
        bFromH5 = intent.getBooleanExtra("bFromH5", false);

        String type = intent.getStringExtra("type");
        // A "registor" launch carries the mobile and password needed for automatic login after
        // payment. It marks the user as type 1 and hides the bonus option, since a user who is
        // still registering has no balance to spend. For any other type, params stays null and
        // USER_TYPE stays 0.
        if (type != null && type.equals("registor")) {
            Serializable serializable = getIntent().getSerializableExtra("params");
            params = (HashMap<String, String>) serializable;
            mobile = params.get("mobile");
            password = params.get("password");

            USER_TYPE = 1;

            bonus_layout.setVisibility(View.GONE);

        }

        pay_btn.setText("支付" + money + "元，开始会员之旅");

        isFirst = true;

        presenter.start();
    }

    @Override
    public void setBonusData(BonusEntity.DataBean data) {
        // The bonus option is offered only when the balance covers the price. For example, a
        // reward of 50 against money "99" gives 50 < 99.0, so the radio button is hidden; a reward
        // of 120 shows it.
        recharge_tv.setText("使用收益余额支付(" + data.reward.reward + "元)");

        float money_num = Float.parseFloat(money);

        if (data.reward.reward < money_num) {
            bonus_rb.setVisibility(View.GONE);
        } else {
            bonus_rb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ErrorView() {
        finish();
    }

    @Override
    protected void onRestart() {
        // Runs when the user returns from the external payment app. The loader is hidden and
        // isFirst is reset so the user can pay again.
        super.onRestart();
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        isFirst = true;

        // Payment result saved by the WeChat flow: "0" means success, "-1" failure, and "-2" and
        // "-3" are the other outcomes handled below.
        String weixinState = SaveInforUtils.getWeixinState(this);
        if (USER_TYPE == 1) {//注册会员
            if (weixinState.equals("0")) {
                //用户支付成功后直接登录
                presenter.logon(mobile, password);

            } else if (weixinState.equals("-1")) {//用户支付失败
                progress_bar.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
            } else if (weixinState.equals("-2")) {
                progress_bar.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
            } else if (weixinState.equals("-3")) {
            }
        } else { //转正会员
            if (weixinState.equals("0")) {

                // An existing member only needs the screen closed after a successful payment.
                finishView();

            } else if (weixinState.equals("-1")) {//用户支付失败
                progress_bar.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
            } else if (weixinState.equals("-2")) {
                progress_bar.setVisibility(View.GONE);
                progress_layout.setVisibility(View.GONE);
            } else if (weixinState.equals("-3")) {
            }
        }
    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null, VipPayActivity.this, invitePrensenterComp, filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);

        wechat_rb = (RadioButton) findViewById(R.id.pay_weixin_radio);
        aipay_rb = (RadioButton) findViewById(R.id.pay_aili_radio);
        bonus_rb = (RadioButton) findViewById(R.id.pay_bonus_radio);
        TextView pay_bonus_num_tv = (TextView) findViewById(R.id.pay_bonus_num_tv);
        recharge_tv = (TextView) findViewById(R.id.recharge_tv);
        bonus_layout = (RelativeLayout) findViewById(R.id.pay_bonus_layout);

        findViewById(R.id.back).setOnClickListener(this);

        pay_btn = (TextView) findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(this);

        wechat_rb.setOnClickListener(this);
        aipay_rb.setOnClickListener(this);
        bonus_rb.setOnClickListener(this);
        pay_bonus_num_tv.setOnClickListener(this);

        // The bonus balance is requested only for a logged-in user; until setBonusData arrives,
        // the bonus text keeps its layout default.
        if (SaveInforUtils.isLgoin(this)) {
            presenter.getBounsData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_btn:
                // WeChat or Alipay: the presenter sends the order with the registration params,
                // user type and H5 flag. The loader is shown and isFirst is cleared, which turns
                // further taps into no-ops until onRestart.
                if (isFirst && pay_type != BONUS_PAY) {
                    presenter.registorVip(params, pay_type, USER_TYPE, bFromH5);
                    progress_bar.setVisibility(View.VISIBLE);
                    progress_layout.setVisibility(View.VISIBLE);
                    isFirst = false;
                    return;
                } else if (isFirst && pay_type == BONUS_PAY) {
                    // Bonus payment first needs gesture verification; the payment itself is sent
                    // from onActivityResult when verification reports 1001.
                    SecurityFlowUtils.getInstance(this).stepVertrifyGesture(this);
                }
                break;
            case R.id.pay_weixin_radio:
                pay_type = WECHAT_PAY;
                switchButton(0);
                break;
            case R.id.pay_aili_radio:
                pay_type = ALI_PAY;
                switchButton(1);
                break;
            case R.id.pay_bonus_radio:
                pay_type = BONUS_PAY;
                switchButton(2);
                break;
        }
    }

    void switchButton(int number) {
        // Checks only the button at the given index (0 WeChat, 1 Alipay, 2 bonus) and unchecks the
        // others, so the three buttons act as one group.
        RadioButton[] buttons = new RadioButton[]{wechat_rb, aipay_rb, bonus_rb};
        for (int i = 0; i < buttons.length; i++) {
            if (i == number) {
                buttons[i].setChecked(true);
            } else {
                buttons[i].setChecked(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1001 means gesture verification passed. The password it collected is
        // read back from SecurityFlowUtils and sent with the bonus payment.
        if (resultCode == 1001) {
            pwd = SecurityFlowUtils.getInstance(VipPayActivity.this).getPassWord();
            presenter.bonusPay(money, pwd, recom);
        }
    }

    private String pwd;

    @Override
    public void finishView() {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void payBonusSuccess(Object data) {
        VipPayBonusEntity vipPayBonusEntity = (VipPayBonusEntity) data;
        ToastUtil.showLong(this, vipPayBonusEntity.getMsg());
        // After the server message is shown, success follows the same path as a user-info success:
        // the loader is hidden and the screen closes.
        getUserInfoSuccess(null);

    }

    @Override
    public void payBonusFailed(Object data) {
        // An exception means the request itself failed. The screen stays open so the user can
        // retry; a server failure shows its message and closes the screen.
        if (data instanceof Exception) {
            LogUtil.log("异常" + ((Exception) data).getMessage());
            ToastUtil.showLong(this, "网络异常，请稍后重试");
            return;
        }
        VipPayBonusEntity vipPayBonusEntity = (VipPayBonusEntity) data;
        ToastUtil.showLong(this, vipPayBonusEntity.getMsg());
        finish();
    }

    @Override
    public void getUserInfoSuccess(Object data) {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void getUserInfoFailed(Object data) {
        progress_bar.setVisibility(View.GONE);
        progress_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected String initActivityName() {
        return "VipPayActivity";
    }

    @Override
    public void signEase() {
    }
}
