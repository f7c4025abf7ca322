/*
 * Shows the VIP membership web page with a pay button that names the price, and sends the user on
 * to payment or registration. The price comes from the KEY_MONEY_NUM extra. When that extra is 0
 * or missing, BuyCardPresenter.getPriceNew fetches it and reports back through getPriceSuccess.
 * The click listener is attached only after a price is set. Tapping then opens VipPayActivity for
 * a logged-in user or NewRegisterActivity otherwise, passes the price text and the bFromH5 flag,
 * and closes this screen.
 */
package com.welrarex.activity.home.vip_enjoy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.buycard.presenter.BuyCardPresenter;
import com.welrarex.activity.home.buycard.view.GetPriceView;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.PayAccount;
import com.welrarex.utils.ToastUtil;

public class VipEnjoyAcitivity extends WebviewActivity implements View.OnClickListener, GetPriceView {

    public static final String KEY_MONEY_NUM = "moneyNum";
    private TextView pay_tv;

    private BuyCardPresenter presenter;
    private String money;
    private boolean bFromH5= false;

    /**
     * Passes a non-zero moneyNum to show that price at once with no network call. bFromH5 is
     * forwarded to the next screen.
     */
    public static void startActivity(Context context, String url, float moneyNum, boolean bFromH5) {
        Intent intent = new Intent(context, VipEnjoyAcitivity.class);
        intent.putExtra("url", url);
        intent.putExtra(KEY_MONEY_NUM, moneyNum);
        intent.putExtra("bFromH5", bFromH5);
        context.startActivity(intent);
    }

    /**
     * Sends no extras, so initData reads a price of 0 and fetches the price from the server.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VipEnjoyAcitivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends no bFromH5 extra, so it reads as false.
     */
    public static void startActivityForResult(Activity activity, String url, float moneyNum) {
        Intent intent = new Intent(activity, VipEnjoyAcitivity.class);
        intent.putExtra("url", url);
        intent.putExtra(KEY_MONEY_NUM, moneyNum);
        activity.startActivityForResult(intent, 4372);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_vip_enjoy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new BuyCardPresenter(this, this);
        showBackBtn();
        findView();
        // A missing extra reads as 0, so "no price given" and "price 0" are both handled by
        // fetching from the server.
        float moneyNum = getIntent().getFloatExtra(KEY_MONEY_NUM, 0);
        bFromH5 = getIntent().getBooleanExtra("bFromH5", false);
        if (moneyNum == 0) {
            if (HttpUrl.checkNetworkState(this)) {
                presenter.getPriceNew();
            } else {
                // When offline, only the toast is shown. No listener is attached, so the pay
                // button does nothing.
                ToastUtil.showShort(this, "网络未连接");
            }
        } else {
            setLisenter();
            setPayMoney(moneyNum);
        }

    }


    @Override
    public void getPriceFailed(Object object) {

    }

    void setLisenter() {
        pay_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        Intent intent = null;
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.enjoy_pay_tv) {
            // A non-empty token in the application instance counts as logged in.
            if (!TextUtils.isEmpty(LSApplication.getInstance().token)) {//登录过了
                intent = new Intent(this, VipPayActivity.class);
            } else {
                intent = new Intent(this, NewRegisterActivity.class);
            }
            intent.putExtra("bFromH5", bFromH5);
            // money is the string form written by setPayMoney, such as "99.0".
            intent.putExtra("tv_content",money);
            startActivity(intent);
            // Finished after starting the next screen, so going back skips this page.
            finish();

        }
    }

    private void findView() {
        pay_tv = (TextView) findViewById(R.id.enjoy_pay_tv);
    }


    @Override
    public void getPriceSuccess(Object object) {
        try {
            Log.e("TAG", "response = " + object);
            PayAccount payAccount = (PayAccount) object;
            setLisenter();
            // setLisenter runs before parsing. If payacount is not numeric, the
            // NumberFormatException is caught after the button is already clickable, and the label
            // and money stay unchanged. A non-PayAccount object throws ClassCastException, which
            // this catch does not handle.
            setPayMoney(Float.parseFloat(payAccount.getPayacount()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setPayMoney(float moneyNum) {
        // Float-to-string concatenation always carries a decimal part: 99f gives "99.0" and the
        // label reads "支付99.0元，开始会员之旅".
        money = "" + moneyNum;
        pay_tv.setText("支付" + moneyNum + "元，" + "开始会员之旅");
    }

    @Override
    public void getOrderSuccess() {

    }

    @Override
    public void getOrderFailed(String o) {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void payFailed(String o) {

    }


}
